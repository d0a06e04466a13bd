// Stand-in for the Agora camera-capture module (CameraVideoManager); no camera is opened.
package io.agora.capture.video.camera;

import android.content.Context;

public class CameraVideoManager {
    private final Context context;

    public CameraVideoManager(Context context) {
        this.context = context;
    }
}
