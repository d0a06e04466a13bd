// Stand-in for the NetEase NIM IM SDK: the pending result of a service call; the stand-in never completes it.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    public void setCallback(RequestCallback<T> callback) {
    }
}
