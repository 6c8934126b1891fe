/*
 * Shows seven bars from the intercom_anim_view layout and animates them as a staggered wave while
 * a flag stays set. Every constructor inflates the same layout, binds the seven bars and adds the
 * layout filling this frame, so the fields are set whichever constructor the framework calls. A
 * caller runs startAnim from a coroutine, which sets mStartAnim and walks the bars, starting one
 * vertical-scale animator per bar; stopAnim clears the flag so the walk skips any bars not yet
 * reached.
 */
package com.hs.smart.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenlenia.lsapp.bitdogbro.common.R
import kotlinx.coroutines.delay

class IntercomAnimView: FrameLayout {

    private val line1: View
    private val line2: View
    private val line3: View
    private val line4: View
    private val line5: View
    private val line6: View
    private val line7: View

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot false so the root can be added below with explicit
        // match-parent layout params (-1, -1).
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.intercom_anim_view, this, false)
        line1 = inflate.findViewById(R.id.line1)
        line2 = inflate.findViewById(R.id.line2)
        line3 = inflate.findViewById(R.id.line3)
        line4 = inflate.findViewById(R.id.line4)
        line5 = inflate.findViewById(R.id.line5)
        line6 = inflate.findViewById(R.id.line6)
        line7 = inflate.findViewById(R.id.line7)
        addView(inflate, LayoutParams(-1, -1))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.intercom_anim_view, this, false)
        line1 = inflate.findViewById(R.id.line1)
        line2 = inflate.findViewById(R.id.line2)
        line3 = inflate.findViewById(R.id.line3)
        line4 = inflate.findViewById(R.id.line4)
        line5 = inflate.findViewById(R.id.line5)
        line6 = inflate.findViewById(R.id.line6)
        line7 = inflate.findViewById(R.id.line7)
        addView(inflate, LayoutParams(-1, -1))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.intercom_anim_view, this, false)
        line1 = inflate.findViewById(R.id.line1)
        line2 = inflate.findViewById(R.id.line2)
        line3 = inflate.findViewById(R.id.line3)
        line4 = inflate.findViewById(R.id.line4)
        line5 = inflate.findViewById(R.id.line5)
        line6 = inflate.findViewById(R.id.line6)
        line7 = inflate.findViewById(R.id.line7)
        addView(inflate, LayoutParams(-1, -1))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.intercom_anim_view, this, false)
        line1 = inflate.findViewById(R.id.line1)
        line2 = inflate.findViewById(R.id.line2)
        line3 = inflate.findViewById(R.id.line3)
        line4 = inflate.findViewById(R.id.line4)
        line5 = inflate.findViewById(R.id.line5)
        line6 = inflate.findViewById(R.id.line6)
        line7 = inflate.findViewById(R.id.line7)
        addView(inflate, LayoutParams(-1, -1))
    }

    /**
     * Checked before each bar is started; clearing it does not cancel animators that are already
     * running.
     */
    var mStartAnim: Boolean = false

    suspend fun startAnim(lifecycleScope: LifecycleCoroutineScope) {
        mStartAnim = true
        start(lifecycleScope)
    }

    // Pulses each line in turn, 200 ms apart
    private suspend fun start(lifecycleScope: LifecycleCoroutineScope) {
        val arrayList = listOf<View>(
            line1,
            line2,
            line3,
            line4,
            line5,
            line6,
            line7
        )
        // Seven iterations match the seven entries in arrayList, so index it is always in range.
        // With the flag held, bars start at 0, 200, … 1200 ms, and the call returns after about
        // 1400 ms because the delay also follows the last bar.
        repeat(7) {
            // Once the flag is cleared, the remaining iterations do nothing and skip their delay,
            // so the call returns at once.
            if (mStartAnim) {
                val view = arrayList[it]
                view.visibility = VISIBLE

                val objectAnimator =
                    ObjectAnimator.ofFloat(view, SCALE_Y, 1.0F, 5.0F, 1.0F)
                objectAnimator.apply {
                    duration = 700
                    addListener(IntercomAnimViewStartListener(it, arrayList, this@IntercomAnimView,lifecycleScope))
                    start()
                }
                delay(200)
            }
        }
    }

    /**
     * Only clears the flag; bars already shown keep their visibility, and any running scale
     * animation plays on.
     */
    fun stopAnim(){
        mStartAnim = false
    }
}
