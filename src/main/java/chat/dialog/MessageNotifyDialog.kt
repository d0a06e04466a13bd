/*
 * Shows a short banner at the top of the screen for an incoming chat message, with a sound, the
 * sender's avatar and name, and a text preview. Callers go through showIfAllowed, which filters by
 * the current screen, the app's background state, the message and some config values, and builds a
 * dialog only for text, image and video messages. Constructing the dialog binds its views and
 * starts the sound, the user lookup and a 3-second auto-dismiss. show then pins the window to the
 * top without dimming and lets touches outside pass through. A tap opens the peer chat; an upward
 * swipe of more than 50 pixels dismisses.
 */
package chat.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.media.AsyncPlayer
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.nim.InitDataStore
import app.rtc.RtcManager
import app.event.EventReporter
import app.util.StringUtils
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils
import app.util.ActivityUtils
import app.util.AppUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.UrlTracker
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.uikit.contact.BeCallActivity
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.room.VRoomActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.netease.nim.helper.UserInfoHelper
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 弹出im通知
 */
class MessageNotifyDialog(
    mContext: Context,
    private val recent: RecentContact
) : Dialog(mContext, R.style.ImNotifyTheme) {
    var avatarView: ImageView? = null
    var nameView: TextView? = null
    var contentView: TextView? = null
    private var player: AsyncPlayer? = null
    /**
     * Y positions at press and release, compared in onTouchEvent to tell a swipe from a tap.
     */
    var downY = 0f
    var upY = 0f
    /**
     * Order matters: setupWindow sets the content view before bindViews looks up its views, and
     * showNotification writes into those views.
     */
    init {
        setupWindow()
        bindViews()
        showNotification()
    }
    companion object {
        private val TAG: String = MessageNotifyDialog::class.java.simpleName
        /**
         * Returns the dialog it showed, or null when any filter rejects the message. It rejects
         * the chat, room, picture-picker and call screens, and also rejects the message when the
         * app is in the background.
         */
        fun showIfAllowed(mContext: Context, recentContact: RecentContact): MessageNotifyDialog? {
            if (mContext is IMActivity) {
                return null
            }
            if (mContext is VRoomActivity) {
                return null
            }
            if (mContext is PictureSelectorTransparentActivity) {
                return null
            }
            if (mContext is PictureSelectorSupporterActivity) {
                return null
            }
            if (mContext is ICallActivity) {
                return null
            }
            if (mContext is BeCallActivity) {
                return null
            }
            if (BasicApplication.getInstance().isInBackground) {
                return null
            }
            val attachment = recentContact.attachment
            if (attachment is ImageAttachment) {
                // An image attachment with this display name is never announced.
                if (ObjectUtils.isNotEmpty(attachment) && attachment.displayName == "hy_market_loading") {
                    return null
                }
            }
            // initModel is force-unwrapped here and below, so it must already be loaded. Messages
            // from the system notify contact are skipped.
            if (recentContact.contactId == InitDataStore.getInstance().initModel!!.systemNotifyId) {
                return null
            }

            // Suppresses the banner if any rechargeUrl entry passes containsAnyWhitelisted, or if
            // any secureDomain entry fails containsAllWhitelisted.
            if (ObjectUtils.isNotEmpty(InitDataStore.getInstance().initModel!!.configCollection)) {
                if (ObjectUtils.isNotEmpty(InitDataStore.getInstance().initModel!!.configCollection!!.rechargeUrl)) {
                    val urlValue = InitDataStore.getInstance().initModel!!.configCollection!!.rechargeUrl!!
                    for (url in urlValue) {
                        if (UrlTracker.containsAnyWhitelisted(url)) {
                            return null
                        }
                    }
                }
                if (ObjectUtils.isNotEmpty(InitDataStore.getInstance().initModel!!.configCollection!!.secureDomain)) {
                    val secureDomain = InitDataStore.getInstance().initModel!!.configCollection!!.secureDomain!!
                    for (url in secureDomain) {
                        if (!UrlTracker.containsAllWhitelisted(url)) {
                            return null
                        }
                    }
                }
            }
            // Other message types, or a context that is no longer alive, fall through to null.
            if (ActivityUtils.isContextAlive(mContext)) {
                when (recentContact.msgType) {
                    MsgTypeEnum.text, MsgTypeEnum.image, MsgTypeEnum.video -> {
                        val dialog = MessageNotifyDialog(mContext, recentContact)
                        dialog.show()
                        return dialog
                    }
                    else -> {}
                }
            }
            return null
        }
    }

    /**
     * player is created in the constructor, so the force-unwrap holds. The sound always stops.
     * super.dismiss runs only when the context's activity is reported alive.
     */
    override fun dismiss() {
        player!!.stop()
        if (!AppUtils.isActivityAlive(context)) {
            return
        }
        super.dismiss()
    }
    /**
     * 查找 context 对应的 Activity
     */
    private fun getActivity(context: Context): Activity? {
        // Unwraps ContextWrapper layers recursively until it reaches an Activity. It returns null
        // for a context that wraps none, such as the application context.
        return when (context) {
            is Activity -> {
                context
            }
            is ContextWrapper -> {
                getActivity(context.baseContext)
            }
            else -> null
        }
    }

    private fun showNotification()  {
        player = AsyncPlayer(TAG)
        // Plays the bundled raw sound once (looping false) on the ring stream. AsyncPlayer plays
        // on its own thread, so this call does not block.
        val uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.im_msg)
        player!!.play(context, uri, false, AudioManager.STREAM_RING)
        // The lookup may finish after the host activity has finished, so view updates are skipped
        // then. If the context resolves to no activity, the updates still run. On failure, the
        // layout's default avatar and name remain.
        UserInfoHelper.getUser(recent.contactId, object : UserInfoHelper.FetchUserInfoListener {
            override fun success(userInfo: NimUserInfo) {
                val activity = getActivity(context)
                if (activity != null) {
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                }
                ImageLoader.loadFaceUrl(avatarView!!, userInfo.avatar)
                nameView!!.text = userInfo.name
            }
            override fun failed(msg: String) {}
        })
        // Image and video messages show a localized placeholder instead of their raw content.
        var content = recent.content
        if (recent.msgType === MsgTypeEnum.image) {
            content = ViewUtils.getStringById(R.string.im_image)
        }else if (recent.msgType === MsgTypeEnum.video) {
            content = ViewUtils.getStringById(R.string.im_video)
        }
        contentView!!.text = content
        // The Handler posts to the constructing thread's looper. After 3000 ms it stops the sound
        // and dismisses the dialog if it is still showing.
        Handler().postDelayed({
            player?.stop()
            if (isShowing) {
                dismiss()
            }
        }, 3000)
    }

    private fun setupWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.item_messgae_notify)
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }
    private fun bindViews() {
        avatarView = findViewById(R.id.avatar_view)
        nameView = findViewById(R.id.name_view)
        contentView = findViewById(R.id.content_view)
    }
    /**
     * Does nothing while RtcManager reports audio off, and does nothing for session types other
     * than P2P. For a P2P session with a contact id, it reports the click, opens that chat and
     * dismisses.
     */
    private fun openChat() {
        if (RtcManager.getOrCreate()!!.isAudioOff){
            return
        }
        if (recent.sessionType === SessionTypeEnum.P2P) {
            if (StringUtils.isBlank(recent.contactId)) {
                return
            }
            EventReporter.getInstance()
                .reportEvent("E00221", "click", recent.contactId)
            IMActivity.Launcher.start(context, recent.contactId)
            dismiss()
        }
    }
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = motionEvent.y
                Logger.logDebug(TAG, "start_y" + downY)
            }
            MotionEvent.ACTION_UP -> {
                upY = motionEvent.y
                Logger.logDebug(TAG, "end_y"+upY)
                // 上滑超过50像素时关闭弹窗，否则打开聊天
                if (upY < downY){
                    // Example: a press at 300 and a release at 240 give -60, which dismisses. A
                    // release at 270 gives -30, and like any downward or zero move it opens the
                    // chat.
                    if (upY - downY < -50){
                        dismiss()
                        return super.onTouchEvent(motionEvent)
                    }
                }
                openChat()
            }
        }
        return super.onTouchEvent(motionEvent)
    }
    /**
     * The layout attributes are applied after super.show. Assigning flags replaces every existing
     * window flag with FLAG_NOT_TOUCH_MODAL, so touches outside the banner reach the window behind
     * it.
     */
    override fun show() {
        if (!AppUtils.isActivityAlive(context)) {
            return
        }
        super.show()
        val attributes = window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setDimAmount(0F)
        window!!.attributes = attributes
    }
}
