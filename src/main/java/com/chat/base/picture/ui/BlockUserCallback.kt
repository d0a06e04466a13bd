/*
 * Reacts to the result of a block or unblock request sent from the picture browser. A successful
 * block (action 0) shows a toast, returns RESULT_OK with a "blockStatus" extra and closes the
 * browser, while a successful unblock only shows a toast. Any failure logs the code, shows the
 * server message and closes the browser.
 */
package com.chat.base.picture.ui

import android.app.Activity
import android.content.Intent

import app.network.MessageListCallback

import com.chat.base.R
import com.chat.base.data.model.common.NullModel

import app.util.Logger

import app.ui.common.ViewUtils

class BlockUserCallback(private val action: Int, private val activity: BrowserPicActivity) :
    MessageListCallback<NullModel>() {

    override fun onSuccess(model: NullModel?) {
        // isBlock is 0 only for action 1, but the extra is written only on the action 0 path, so
        // "blockStatus" always carries 1.
        var isBlock = 1
        if (action == 1) {
            isBlock = 0
        }
        if (action == 0) {
            ViewUtils.showToast(ViewUtils.getStringById(R.string.block_success))

            val intent = Intent()
            intent.putExtra("blockStatus", isBlock)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            ViewUtils.showToast(ViewUtils.getStringById(R.string.unblock_success))
        }
    }

    override fun onFailure(code: Int, msg: String) {
        Logger.logWarning(BrowserPicActivity.TAG, "-->blackUser onFailure: code=$code,msg=$msg")
        ViewUtils.showToast(msg)
        activity.finish()
    }
}
