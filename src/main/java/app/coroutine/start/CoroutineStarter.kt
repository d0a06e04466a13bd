/*
 * Starts coroutines by sending their first resumption through the context's interceptor, so the
 * body runs on the dispatcher that context supplies rather than straight away in the caller. Both
 * helpers wrap the start in a try block. Any throwable raised while starting goes to the given
 * completion instead of reaching the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine.start

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * 协程启动器对象
 * 
 * 提供协程启动的工具方法。
 * 
 */
object CoroutineStarter {
    /**
     * 启动协程
     * 
     * 以分发的方式恢复该续体（通过 resumeCancellableWith）。
     * 启动过程中抛出的异常交给 [completion]。
     * 
     * @param completion 启动失败时接收异常的续体
     */
    internal fun Continuation<Unit>.startCoroutine(completion: Continuation<*>) {
        try {
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    /**
     * 创建并以分发的方式启动协程（通过 resumeCancellableWith）。
     * 启动过程中抛出的异常交给 [completion]。
     * 
     * @param receiver 接收者对象
     * @param completion 协程完成时的回调
     * @param onCancellation 取消时的回调（可选）
     */
    internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // createCoroutineUnintercepted builds the coroutine with completion as its final
            // continuation. intercepted then wraps it for the context's dispatcher, and
            // onCancellation is passed on to the cancellable resume.
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }
}
