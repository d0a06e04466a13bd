package app.event

import android.text.TextUtils
import app.util.Logger
import java.io.IOException
import kb.b_2
import kb.dw_2
import kb.ev_2
import wb.by
import wb.cx_2

/**
 * Handles the upload result by logging only; nothing is retried or rethrown.
 */
internal class UploadCallback : ev_2 {
    override fun az(call: kb.dw_2, e: IOException) {
        Logger.logWarning(EventReporter.TAG, "-->record upload onError：" + e.message)
    }

    override fun by(call: dw_2, response: b_2) {
        // Non-success responses are logged with their status and the body is not read.
        if (!response.i()) {
            Logger.logWarning(EventReporter.TAG, "-->record upload onFailure：" + response.k())
            return
        }
        //获取返回正文
        val body = response.az()
        val res = body!!.l()
        // An empty body is treated as nothing to check.
        if (TextUtils.isEmpty(res)) {
            return
        }
        try {
            val jo = cx_2(res)
            // Success is logged only when the body holds a code field equal to 200.
            if (jo.ir("code")) {
                if (200 == jo.dw("code")) {
                    Logger.logDebug(EventReporter.TAG, "-->record upload onSuccess")
                }
            }
        } catch (e: by) {
            e.printStackTrace()
        }
    }
}
