// Stand-in for the Agora RTC SDK (RtcEngine): joins and leaves channels locally, reporting through the event handler (the other side: io.agora.rtm.SignallingServer); no media flows.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine engine;
    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    public static synchronized void destroy() {
        engine = null;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        // as the SDK does, the join is reported later, not from inside this call
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (channelName.equals(channel)) {
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
                io.agora.rtm.SignallingServer.joined(handler, optionalUid);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            io.agora.rtm.SignallingServer.left(handler);
            // Here onLeaveChannel runs inside this call, before it returns, whereas the SDK
            // reports the leave later.
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    /** A view for a remote user's video (stays blank in the stand-in). */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        return true;
    }
}
