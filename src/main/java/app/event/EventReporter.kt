/*
 * Sends analytics events by wrapping a tag, a page and optional data in a ClickModel. The model is
 * serialized with GsonUtils and posted as JSON to GoogleConfig.REPORT_URL, with headers built from
 * CommonParams. The request runs asynchronously, and UploadCallback only logs the outcome.
 * getInstance builds one shared instance with double-checked locking. extraData lives in the
 * companion, so every report that is not a JSON object reuses the same map.
 */
package app.event

import android.text.TextUtils
import app.config.GoogleConfig
import app.util.GsonUtils
import app.util.StringUtils
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.sys.ClickModel
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class EventReporter {
    private val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    init {
        // Each construction replaces the companion map. Through getInstance this happens once.
        extraData = HashMap()
    }

    public companion object {
        val TAG=EventReporter::class.java.simpleName
        private var instance:EventReporter?=null

        /**
         * This map is shared, so it is cleared and refilled on each reportEvent call that is not a
         * JSON object.
         */
        private var extraData: MutableMap<String, String>? = null

        /**
         * 单例模式
         * @return EventReporter
         */
        fun getInstance():EventReporter{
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
            // JSON object text is parsed so it is sent as nested structure, not as a quoted string.
            if (StringUtils.isJsonObjectOrArray(data) && data!!.trimStart().startsWith("{")) {
                val nData = JSONObject(data!!)
                sendModel(ClickModel(eventPage, valueTag, nData))
            } else {
                if (extraData != null) {
                    // Clearing the map first means it holds only the "data" key of the current
                    // event.
                    extraData!!.clear()
                }
                extraData?.put("data", data as String)
                sendModel(ClickModel(eventPage, valueTag, extraData))
            }
        } else {
            // Null or blank data sends the model with no extra payload.
            sendModel(ClickModel(eventPage, valueTag, null))
        }
    }

    /**
     * The roomId parameter carries the JSON text built by sendModel, and that text is the whole
     * request body.
     */
    private fun uploadRecord(roomId: String) {
        // 1、构造公共参数
        val headerBuilder = Headers.Builder()
        headerBuilder.add("token", orEmpty(CommonParams.token))
        // The device id is added without passing through orEmpty, unlike the other header values.
        headerBuilder.add("did", CommonParams.deviceId)
        headerBuilder.add("appId", orEmpty(CommonParams.appId))
        headerBuilder.add("productId", orEmpty(CommonParams.productId))
        headerBuilder.add("vcode", orEmpty(CommonParams.verCode))
        headerBuilder.add("ver", orEmpty(CommonParams.verName))
        headerBuilder.add("dtype", orEmpty(CommonParams.deviceType))
        headerBuilder.add("channel", orEmpty(CommonParams.channelId))
        headerBuilder.add("apiVersion", orEmpty(CommonParams.vertype))
        headerBuilder.add("country", orEmpty(CommonParams.country))
        headerBuilder.add("sysLanguage", orEmpty(CommonParams.language))
        headerBuilder.add("accept-language", orEmpty(CommonParams.appLanguage))
        // The timestamp is epoch milliseconds written as a decimal string and set per request.
        val timestamp = System.currentTimeMillis().toString()
        headerBuilder.add("timestamp", timestamp)

        //构造请求body
        val requestBody = roomId.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        //生成okhttp的request对象
        val request = Request.Builder()
            .url(GoogleConfig.REPORT_URL)
            .headers(headerBuilder.build())
            .post(requestBody)
            .build()

        //执行异步任务
        httpClient.newCall(request).enqueue(UploadCallback())
    }

    /**
     * Any model goes through Gson serialization before upload; callers can use this path to skip
     * the data handling in reportEvent.
     */
    fun sendModel(eventInfo: ClickModel?) {
        val data: String = GsonUtils.GsonToString(eventInfo)
        uploadRecord(data)
    }
}
