package app.call

import android.content.DialogInterface
import app.activity.ActivityManager
import app.nim.InitDataStore
import session.UserSessionManager
import app.util.ObjectUtils
import chat.dialog.MessageNotifyDialog
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 最近联系人消息的弹窗提醒
 */
class RecentContactNotifier {

    /**
     * Queue of contacts waiting for a dialog; each call adds at most one.
     */
    private val pendingContacts = mutableListOf<RecentContact>()

    /**
     * Open dialogs in the order they were shown; entries can be null when no activity was on top.
     */
    private val dialogs = mutableListOf<MessageNotifyDialog?>()

    fun onRecentContacts(recentContacts: List<RecentContact>) {
        val messages = ArrayList(recentContacts)

        //im消息通知是否启用，1：启用
        val enableMessageDialog = InitDataStore.getInstance().initModel!!.initConfig!!.imEnableNotice
        // Only the value "1" enables these dialogs.
        if (enableMessageDialog != "1") {
            return
        }

        val it = messages.iterator()
        // 去除当前登陆用户
        while (it.hasNext()) {
            val one = it.next()
            // Drops contacts whose sender is the signed-in user, so a user is not told about their
            // own messages.
            if (one.fromAccount == UserSessionManager.getInstance().getUserInfo()!!.imId) {
                it.remove()
            }
        }

        if (ObjectUtils.isEmpty(messages) || messages.size <= 0) {
            return
        }

        // Only the last remaining contact of the batch is queued.
        pendingContacts.add(messages[messages.size - 1])

        showNext()
    }

    fun showNext() {
        if (pendingContacts.size <= 0) {
            return
        }

        val activity = ActivityManager.getInstance()!!.getTopActivity()
        // With no top activity a null entry is still recorded and the contact is dropped from the
        // queue.
        val dialog: MessageNotifyDialog? = if (activity != null) MessageNotifyDialog.showIfAllowed(activity, pendingContacts[0]) else null

        dialog?.setOnDismissListener { di ->
            removeDialog(dialog, di)
        }

        dialogs.add(dialog)

        // Reaching five dialogs dismisses the oldest; its dismiss listener then removes it from
        // the list.
        if (dialogs.size == 5) {
            dialogs[0]?.dismiss()
        }

        pendingContacts.removeAt(0)

        if (pendingContacts.size <= 0) {
            return
        }

        // Recurses until the queue is empty, making one dialog per pending contact.
        showNext()
    }

    private fun removeDialog(dialog: MessageNotifyDialog?, di: DialogInterface) {
        dialogs.remove(dialog)
    }

    companion object {

        private var instance: RecentContactNotifier? = null

        /**
         * Lazily creates one shared instance using double-checked locking.
         */
        fun getInstance(): RecentContactNotifier? {
            if (instance == null) {
                synchronized(RecentContactNotifier::class.java) {
                    if (instance == null) {
                        instance = RecentContactNotifier()
                    }
                }
            }
            return instance
        }
    }
}
