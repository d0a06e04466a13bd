/*
 * Runs suspend blocks directly on the calling thread up to their first suspension, with no
 * dispatch. startUndispatched hands the outcome to a completion continuation and installs that
 * completion's thread context for the length of the call. startUndispatchedOrReturn runs a block
 * with a scope coroutine as its continuation. It turns the scope's completion state into a
 * returned value, COROUTINE_SUSPENDED, or a thrown cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine.start

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.recoverStackTrace
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * 非分发执行器对象
 * 
 * 用于执行协程在当前线程中立即运行，而不重新分发。
 * 
 */
object UndispatchedRunner {
    /**
     * 在当前线程中直接运行协程（不重新分发）
     * 
     * 协程在当前线程中运行，直到其第一个挂起点。
     * 调用期间线程上下文更新为 [completion] 的上下文。
     * 未挂起时用结果恢复 [completion]，抛出的异常同样交给它。
     * 
     * @param receiver 接收者对象
     * @param completion 协程完成时的回调
     */
    internal fun <R, T> (suspend R.() -> T).startUndispatched(
        receiver: R,
        completion: Continuation<T>
    ) {
        // All later resumes go through the value returned by probeCoroutineCreated, so debug
        // probes see this coroutine's completion.
        val wrappedCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The value returned here is passed back to restoreThreadContext in the finally block,
            // so the thread context is restored whether the body returns or throws.
            val oldValue = updateThreadContext(context, null)
            try {
                // Casting the suspend lambda to a plain two-argument function calls its compiled
                // form directly, with the continuation as the extra argument; it returns either
                // the result or COROUTINE_SUSPENDED.
                @Suppress("UNCHECKED_CAST")
                (this as (R, Continuation<T>) -> Any?).invoke(receiver, wrappedCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            wrappedCompletion.resumeWith(Result.failure(e))
            return
        }
        // After a suspension the coroutine resumes wrappedCompletion itself later, so only a
        // direct result is delivered here.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            wrappedCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * 直接运行块并返回结果
     * 
     * 以 [scope] 作为续体在当前线程中运行 [block]。
     * 挂起或仍需等待时返回 COROUTINE_SUSPENDED；异常结束时抛出其原因（启用时恢复堆栈）。
     * 
     * @param scope 作用域协程实例
     * @param receiver 接收者对象
     * @param block 要执行的代码块
     * @return 执行结果
     */
    internal fun <T, R> startUndispatchedOrReturn(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
        // Attach to the parent job before the body runs.
        // (kotlinx-coroutines 1.6+: ScopeCoroutine attaches to the parent job when it is built)
        val result = try {
            @Suppress("UNCHECKED_CAST")
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, scope)
        } catch (e: Throwable) {
            // A throwing body becomes an exceptional state so it follows the same completion path
            // as a normal result.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // makeCompletingOnce moves the scope toward completion; if children are still running it
        // returns COMPLETING_WAITING_CHILDREN and the caller is told to suspend.
        val state = scope.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            val uCont = scope.uCont
            // With stack recovery enabled and a scope continuation that is a stack frame, the
            // cause is rethrown with the caller's frames recovered.
            if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) {
                throw recoverStackTrace(cause, uCont)
            }
            throw cause
        }

        // unboxState unwraps an internal incomplete-state box so the plain value is returned.
        return state.unboxState()
    }
}
