/*
 * Handles the result of an event upload on OkHttp's callback thread and only logs it. A network
 * failure logs the exception message. A non-successful HTTP status logs the code and closes the
 * response. A successful response is read as JSON, and a debug line is logged only when its "code"
 * field is 200.
 */
package app.event

import android.text.TextUtils
import app.util.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

internal class UploadCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.logWarning(EventReporter.TAG, "-->record upload onError：" + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing here releases the connection, because this branch never reads the body.
        if (!response.isSuccessful) {
            Logger.logWarning(EventReporter.TAG, "-->record upload onFailure：" + response.code)
            response.close()
            return
        }
        //获取返回正文
        val body = response.body
        // string() reads the whole body and closes it.
        val res = body!!.string()
        if (TextUtils.isEmpty(res)) {
            return
        }
        try {
            val jo = JSONObject(res)
            if (jo.has("code")) {
                // A missing "code" field or any value other than 200 passes silently.
                if (200 == jo.getInt("code")) {
                    Logger.logDebug(EventReporter.TAG, "-->record upload onSuccess")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
