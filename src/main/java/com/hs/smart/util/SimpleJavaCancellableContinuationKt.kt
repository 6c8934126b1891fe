/*
 * Lets a plain callback stand where a CancellableContinuation is expected, delivering the resumed
 * value to an onComplete override. Real work happens only in resumeWith, cancel and the state
 * flags; the other resume and cancellation hooks are empty, and the tryResume variants return
 * null. With a LifecycleOwner, destroying that owner cancels the object, and a result that comes
 * later is dropped instead of passed on.
 */
package com.hs.smart.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hs.smart.log.LogUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi

open class SimpleJavaCancellableContinuationKt<T> : CancellableContinuation<T> {
    private var mCancelled = false
    private var mCompleted = false
    private var mActive = true;

    /**
     * Receives the success value, or null for a failed result, since resumeWith uses getOrNull, so
     * a failure looks the same as a null success.
     */
    open fun onComplete(result: T?) {
    }

    constructor()

    constructor(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

                // Only ON_DESTROY has DESTROYED as its target state; the checks skip cancelling
                // once a result has arrived or cancel has already run.
                if (event.targetState == Lifecycle.State.DESTROYED
                    && isActive
                    && !isCompleted
                ) {
                    LogUtils.d("取消协程 ${event.targetState}")
                    this@SimpleJavaCancellableContinuationKt.cancel(RuntimeException("Job not done, bug activity finish"))
                }
            }
        })
    }

    /**
     * Only flips the flags; no handler runs, and the flag takes effect when resumeWith checks
     * mCancelled.
     */
    override fun cancel(cause: Throwable?): Boolean {
        mCancelled = true
        mActive = false
        return false
    }

    override val context: CoroutineContext
        get() = GlobalScope.coroutineContext

    override val isActive: Boolean
        get() = mActive

    override val isCancelled: Boolean
        get() = mCancelled

    override val isCompleted: Boolean
        get() = mCompleted

    @InternalCoroutinesApi
    override fun completeResume(token: Any) {

    }

    @InternalCoroutinesApi
    override fun initCancellability() {

    }

    override fun invokeOnCancellation(handler: CompletionHandler) {

    }

    override fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?) {

    }

    override fun CoroutineDispatcher.resumeUndispatched(value: T) {

    }

    override fun CoroutineDispatcher.resumeUndispatchedWithException(exception: Throwable) {

    }

    override fun resumeWith(result: Result<T>) {
        // Completion is recorded before the cancel check, so isCompleted becomes true even when
        // the result is dropped.
        mCompleted = true
        if (mCancelled) return
        onComplete(result.getOrNull())
    }

    @InternalCoroutinesApi
    override fun tryResume(value: T, idempotent: Any?): Any? {
        return null
    }

    @InternalCoroutinesApi
    override fun tryResume(
        value: T,
        idempotent: Any?,
        onCancellation: ((cause: Throwable) -> Unit)?
    ): Any? {
        return null
    }

    @InternalCoroutinesApi
    override fun tryResumeWithException(exception: Throwable): Any? {
        return null
    }
}
