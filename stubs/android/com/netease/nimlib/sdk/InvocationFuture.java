// Stand-in for the NetEase NIM IM SDK: the pending result of a service call; the local IM service completes it at once.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private boolean done;
    private T result;
    private int failCode;

    /** A future that succeeded with the given result. */
    public static <T> InvocationFuture<T> success(T result) {
        InvocationFuture<T> future = new InvocationFuture<>();
        future.done = true;
        future.result = result;
        return future;
    }

    /** A future that failed with the given code (as the SDK's ResponseCode). */
    public static <T> InvocationFuture<T> failure(int code) {
        InvocationFuture<T> future = new InvocationFuture<>();
        future.done = true;
        future.failCode = code;
        return future;
    }

    /** Reports the result to the callback (right away: the local service answers synchronously). */
    public void setCallback(RequestCallback<T> callback) {
        // Unfinished futures never call back here; the SDK's do once done.
        if (!done || callback == null) {
            return;
        }
        if (failCode == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(failCode);
        }
    }
}
