// Stand-in for the Agora RTM SDK (not served): io.agora.rtm.ResultCallback.
package io.agora.rtm;

/** Outcome of an asynchronous RTM call. */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
