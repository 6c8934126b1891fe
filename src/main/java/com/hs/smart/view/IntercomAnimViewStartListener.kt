package com.hs.smart.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens to the pulse of bar index of an IntercomAnimView. When the last bar's pulse ends and the
 * animation is still on, the round starts again; once it is off, each bar hides after its pulse.
 */
class IntercomAnimViewStartListener(
    private val index: Int,
    private val views: List<View>,
    private val intercomAnimView: IntercomAnimView,
    private val lifecycleScope: LifecycleCoroutineScope
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!intercomAnimView.mStartAnim) {
            views[index].visibility = View.INVISIBLE
            return
        }
        if (index == views.size - 1) {
            lifecycleScope.launch {
                intercomAnimView.startAnim(lifecycleScope)
            }
        }
    }
}
