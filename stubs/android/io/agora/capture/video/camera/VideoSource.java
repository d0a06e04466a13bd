// Stand-in for the Agora camera-capture module's RTC video source (frames of CameraVideoManager to RtcEngine); pushes no frames.
package io.agora.capture.video.camera;

import io.agora.rtc.mediaio.IVideoSource;

public class VideoSource implements IVideoSource {
}
