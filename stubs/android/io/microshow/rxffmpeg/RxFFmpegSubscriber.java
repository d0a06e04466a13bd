// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served only by JitPack): a command's listener.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Long> {
    @Override
    public void onNext(Long progressTime) {
        // Reports a fixed 100, unlike RxFFmpeg, which passes ffmpeg's running progress.
        onProgress(100, progressTime);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable error) {
        onError(error.getMessage());
    }

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
