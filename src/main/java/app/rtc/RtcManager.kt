/*
 * Keeps one process-wide Agora RtcEngine together with a few call-state flags. initRtcEngine
 * creates the engine once, reading the app id from InitDataStore and passing the
 * RtcEventDispatcher in as the engine's event handler, so listeners added through addListener sit
 * on that handler object. The encoder, broadcast, join and leave methods do nothing to the engine
 * until initRtcEngine has succeeded. release destroys the engine so that the next initRtcEngine
 * builds a fresh one. Callers set the flags themselves; leaveRoom clears inChannel and
 * videoEnabled but leaves audioOff and muted as they were.
 */
package app.rtc

import android.util.Log
import app.nim.InitDataStore
import app.util.Logger
import com.chat.base.basic.BasicApplication
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 *RTC 管理类
 * 这里为单例类
 *
 */
class RtcManager private constructor() {
    /**
     * 判断是否已经在通话中
     */
    private var inChannel = false

    /**
     * 判断成员是否开启了视频（是否为语音聊天）
     */
    private var videoEnabled = false

    /**
     * 是否发送静音<br></br>
     * 即：麦克风状态：开、关
     */
    private var audioOff = false

    /**
     * 扬声器开启状态
     */
    private var muted = false
    /**
     * Built in the init block before any engine exists and handed to RtcEngine.create, so the
     * engine keeps this same dispatcher through every later addListener and removeListener call.
     */
    private val listeners: RtcEventDispatcher

    /**
     * RTC SDK引擎
     */
    private var rtcEngine: RtcEngine? = null

    /**
     * RTC引擎
     *
     * @return
     */
    fun getRtcEngine(): RtcEngine? {
        return rtcEngine
    }

    /**
     * 初始化RTC引擎
     */
    fun initRtcEngine() {
        // Repeated calls keep the first engine; once release has set the field back to null, the
        // next call creates a new one.
        if (rtcEngine == null) {
            try {
                //初始化声网SDK
                val agoraAppId =
                    InitDataStore.getInstance().initModel!!.initConfig!!.agoraAppId
                // A missing initModel or initConfig makes the !! throw inside the try, so it
                // reaches the catch just like an SDK failure.
                rtcEngine = RtcEngine.create(
                    BasicApplication.getInstance(), agoraAppId,
                    listeners
                )
            } catch (e: Exception) {
                Logger.logWarning(TAG, "-->initRtcEngine error：" + e.message)
                // The error is logged and rethrown with its stack trace, so rtcEngine stays null
                // and the caller receives the failure instead of a half-built engine.
                throw RuntimeException(
                    "NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(
                        e
                    )
                )
            }
        }
    }

    /**
     * 设置视频编码器的配置参数
     */
    fun setVideoEncoderConfig() {
        if (getRtcEngine() != null) {
            // Fixed profile of 640x360 at 15 fps with standard bitrate, locked to portrait; called
            // before initRtcEngine it has no effect.
            val configuration =
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
            getRtcEngine()!!.setVideoEncoderConfiguration(configuration)
        }
    }

    /**
     * 视频直播连麦（增值服务）
     */
    fun enableVideoBroadcast() {
        // The steps run in this order: enable video, set the live-broadcasting profile, then take
        // the broadcaster role.
        if (getRtcEngine() != null) {
            //开启视频功能
            getRtcEngine()!!.enableVideo()
            /*Set the channel profile. The method call sets the user role(audience or broadcaster) as well as the channel profile.
                Different profiles favor different optimization strategies,
                such as smooth video  broadcast or low latency.*/
            getRtcEngine()!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) //直播模式

            /* 不同于屏幕共享（作为主播），成为观众时，需要调用 setClientRole 切换角色。*/
            getRtcEngine()!!.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        }
    }


    /**
     * 加入指定频道，所有人都处于同一个频道的用户，
     * 可以相互通话，多个用户加入同一个频道，可以群聊：
     * 如果频道不存在，可以通过此方法创建，
     *
     * @param channel 频道名称（可自定义，可以理解为房间名）
     * @param token   用户密钥（token）
     * @param uid     用户 ID（这个 ID 设置用户为本地用户）
     */
    fun joinChannel(
        channel: String,
        token: String,
        uid: Int
    ) {
        // The SDK takes the token before the channel, the reverse of this method's parameter
        // order, and null as the optional info string.
        if (getRtcEngine() != null) {
            /* Allows a user to join a channel.*/
            getRtcEngine()!!.joinChannel(
                token, channel, null, uid
            )
        }
    }

    /**
     * 离开频道
     */
    fun leaveRoom() {
        Logger.logDebug(TAG, "-->rtc leaveRoom")
        if (getRtcEngine() != null) {
            getRtcEngine()!!.leaveChannel()
        }
        // The flags are cleared even when no engine exists, so a leave after release still resets
        // the call state.
        inChannel = false
        videoEnabled = false
    }

    fun addListener(listener: RtcEventListener?) {
        listeners.addHandler(listener!!)
    }

    fun removeListener(listener: RtcEventListener?) {
        listeners.removeHandler(listener!!)
    }

    /**
     * These flags reflect nothing read from the engine; each getter returns what the matching
     * setter or leaveRoom last stored.
     */
    val isInChannel: Boolean
        get() = inChannel


    fun setInChannel(inChannel: Boolean) {
        this.inChannel = inChannel
    }

    val isVideoEnabled: Boolean
        get() = videoEnabled


    fun setVideoEnabled(videoEnabled: Boolean) {
        this.videoEnabled = videoEnabled
    }

    val isAudioOff: Boolean
        get() = audioOff


    fun setAudioOff(audioOff: Boolean) {
        this.audioOff = audioOff
    }

    val isMuted: Boolean
        get() = muted

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    init {
        inChannel = false
        videoEnabled = false
        audioOff = false
        muted = false
        listeners = RtcEventDispatcher()
    }

    /**
     * 释放资源
     */
    fun release() {
        if (null != rtcEngine) {
            RtcEngine.destroy()
            rtcEngine = null
        }
    }

    /** Raised while the outgoing-call screen is open (ICallActivity). */
    var isSwitchMofe: Boolean = false

    companion object {
        private var instance: RtcManager? = null

        private val TAG = RtcManager::class.java.simpleName
        /**
         * Creates the manager on the first call and returns that same instance afterwards, so the
         * result is never null in practice.
         */
        fun getOrCreate(): RtcManager? {
            if (instance == null) {
                instance = RtcManager()
            }
            return instance
        }
    }
}
