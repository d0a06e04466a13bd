// Stand-in for the Agora camera-capture module (CameraVideoManager); no camera is opened.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

/**
 * No camera opens: the settings are only stored and the listener never hears of frames or errors,
 * where the real manager captures into the preview.
 */
public class CameraVideoManager {
    private final Context context;
    private int width;
    private int height;
    private int frameRate;
    private int facing;
    private int mirrorMode;
    private TextureView localPreview;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private boolean capturing;

    public CameraVideoManager(Context context) {
        this.context = context;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setLocalPreview(TextureView preview) {
        this.localPreview = preview;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.stateListener = listener;
    }

    /** Marks capture started; the stand-in delivers no frames. */
    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        boolean wasCapturing = capturing;
        capturing = false;
        if (wasCapturing && stateListener != null) {
            stateListener.onCameraClosed();
        }
    }
}
