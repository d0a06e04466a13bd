package app.event

import android.text.TextUtils
import app.config.GoogleConfig
import app.util.GsonUtils
import app.util.StringUtils
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.sys.ClickModel
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kb.a_2
import kb.ri_2
import kb.uf_2
import kb.wd_2
import kb.za_2
import za.kp_2

/**
 * Posts tracking events as JSON over an HTTP client with 30-second timeouts.
 */
class EventReporter {
    private val httpClient: kb.wd_2 =
        wd_2.by()
            .dw(30, TimeUnit.SECONDS)
            .ev(30, TimeUnit.SECONDS)
            .by()

    /**
     * Each new instance replaces the shared extraData map, so creating one outside getInstance
     * discards the old map.
     */
    init {
        extraData = HashMap()
    }

    public companion object EventReporterCompanion{
        val TAG=EventReporter::class.java.simpleName
        private var instance:EventReporter?=null

        /**
         * Shared by all instances and reused on every plain-text event rather than rebuilt.
         */
        private var extraData: MutableMap<String, String>? = null

        /**
         * 单例模式
         * @return EventReporter
         */
        fun getInstance():EventReporter{
            // Double-checked locking; the outer check skips the lock once the instance exists.
            if (instance == null) {
                synchronized(EventReporter::class.java) {
                    if (instance == null) {
                        instance = EventReporter()
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * Returns the input unchanged when non-empty and an empty string when empty.
     */
    fun orEmpty(str: String): String {
        return if (TextUtils.isEmpty(str)) {
            ""
        } else str
    }

    /**
     * 触发埋点事件上报
     */
    fun reportEvent(
        valueTag: String?,
        eventPage: String?,
        data: String?
    ) {
        if (StringUtils.isNotBlank(data)) {
            // JSON text is parsed so it is sent as nested structure, not as a quoted string.
            if (StringUtils.isJsonObjectOrArray(data)) {
                val nData = kp_2(data!!)
                sendModel(ClickModel(eventPage, valueTag, nData))
            } else {
                // The shared map is cleared first so values from an earlier event never leak into
                // this one.
                if (extraData != null) {
                    extraData!!.clear()
                }
                extraData?.put("data", data as String)
                sendModel(ClickModel(eventPage, valueTag, extraData))
            }
        } else {
            // Blank or null data still sends the event, just with no payload.
            sendModel(ClickModel(eventPage, valueTag, null))
        }
    }

    /**
     * Despite its name, roomId carries the serialized event JSON used as the request body.
     */
    private fun uploadRecord(roomId: String) {
        // 1、构造公共参数
        val headerBuilder = ri_2.az_2()
        headerBuilder.az("token", orEmpty(CommonParams.token))
        // The only header not passed through orEmpty.
        headerBuilder.az("did", CommonParams.deviceId)
        headerBuilder.az("appId", orEmpty(CommonParams.appId))
        headerBuilder.az("productId", orEmpty(CommonParams.productId))
        headerBuilder.az("vcode", orEmpty(CommonParams.verCode))
        headerBuilder.az("ver", orEmpty(CommonParams.verName))
        headerBuilder.az("dtype", orEmpty(CommonParams.deviceType))
        headerBuilder.az("channel", orEmpty(CommonParams.channelId))
        headerBuilder.az("apiVersion", orEmpty(CommonParams.vertype))
        headerBuilder.az("country", orEmpty(CommonParams.country))
        headerBuilder.az("sysLanguage", orEmpty(CommonParams.language))
        headerBuilder.az("accept-language", orEmpty(CommonParams.appLanguage))
        // Milliseconds since epoch, taken when the request is built, not when sent.
        val timestamp = System.currentTimeMillis().toString()
        headerBuilder.az("timestamp", timestamp)

        //构造请求body
        val requestBody = a_2.dw(
            uf_2.dw("application/json; charset=utf-8"),
            roomId
        )

        //生成okhttp的request对象
        val request = za_2.az_2()
            .hs(GoogleConfig.REPORT_URL)
            .dw(headerBuilder.ev())
            .fu(requestBody)
            .by()

        //执行异步任务
        httpClient.by(request).fu(UploadCallback())
    }

    /**
     * Serializes the model to JSON and uploads it asynchronously; failures are only logged.
     */
    fun sendModel(eventInfo: ClickModel?) {
        val data: String = GsonUtils.GsonToString(eventInfo)
        uploadRecord(data)
    }
}
