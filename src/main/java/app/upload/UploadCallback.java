package app.upload;

import app.network.MessageListCallback;

/**
 * Listener of a file upload (WebViewModel.uploadFiles): the body's progress in percent while it is
 * sent (ProgressRequestBody), then the server's answer; a failure of either kind goes to onError.
 */
public abstract class UploadCallback<T> extends MessageListCallback<T> {

    public abstract void onProgress(int progress);

    public abstract void onError(int code, String errorMsg);

    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }
}
