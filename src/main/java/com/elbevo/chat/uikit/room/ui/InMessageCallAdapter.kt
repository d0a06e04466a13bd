/*
 * Binds IMMessage rows for the call screen's chat list. Outgoing messages load the signed-in
 * user's face from UserSessionManager and hide the translation views. For incoming messages, the
 * code parses a LocalExpInfo from the message's local extension. A non-blank translation shows it
 * and resizes rl_bubble to the wider of the two texts; otherwise the plain layout shows
 * iv_self_avatar. Incoming avatars come from faceUrl, which callers set on the adapter.
 */
package com.elbevo.chat.uikit.room.ui

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.entity.LocalExpInfo
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.util.DisplayUtils
import app.util.GsonUtils
import app.util.StringUtils
import app.ui.common.ImageLoader
import session.UserSessionManager
import com.elbevo.chat.R

// 聊天adapter
class InMessageCallAdapter(private val mContext: Context) : BaseQuickAdapter<IMMessage?, BaseViewHolder>(R.layout.item_call_chat_text) {

    /**
     * Avatar URL for incoming messages; it starts null and must be set before rows bind, since
     * showPlainBubble and showTranslation both load it.
     */
    var faceUrl: String?=null

    override fun convert(holder: BaseViewHolder, msg: IMMessage?) {
        // The item type allows null entries; such a row returns before any view is touched.
        msg ?: return
        val iv_avatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tv_content = holder.getView<TextView>(R.id.tv_content)
        val rl_bubble = holder.getView<View>(R.id.rl_bubble)
        val tv_gg_text = holder.getView<TextView>(R.id.tv_gg_text)
        val iv_self_avatar = holder.getView<ImageView>(R.id.iv_self_avatar)

        tv_content.text = msg.content

        if (msg.direct == MsgDirectionEnum.Out) {// 自己的消息
            showSelfAvatar(iv_avatar, tv_gg_text, rl_bubble, iv_self_avatar)
        } else {// 别人的消息
            var localExpInfo:LocalExpInfo?=null
            if (msg.localExtension != null)
                // The translation comes from a JSON string stored under the localExpInfo key of
                // the local extension; only a non-blank translationMsg switches to the translated
                // layout.
                localExpInfo = GsonUtils.fromJson(msg.localExtension["localExpInfo"] as String?, LocalExpInfo::class.java)
            if (localExpInfo != null && StringUtils.isNotBlank(localExpInfo.translationMsg)) {
                showTranslation(iv_avatar, tv_gg_text, rl_bubble, iv_self_avatar,localExpInfo.translationMsg)
                adjustBubbleWidth(tv_gg_text, rl_bubble, tv_content)
            }else{
                showPlainBubble(iv_avatar, tv_gg_text, rl_bubble, iv_self_avatar)
            }
        }
    }

    /**
     * Measures both texts with UNSPECIFIED specs, so each reports its full natural width rather
     * than one limited by the parent. Example: a 180 px translation and 240 px content give
     * rl_bubble a width of 240 px, a height of 1 dp and 15 dp margins above and below.
     */
    private fun adjustBubbleWidth(tv_gg_text: TextView, rl_bubble: View, tv_content: TextView) {

        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tv_gg_text.measure(widthMeasureSpec, heightMeasureSpec)
        val ggwidth = tv_gg_text.measuredWidth

        val widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tv_content.measure(widthMeasureSpec1, heightMeasureSpec1)
        val contentwidth = tv_content.measuredWidth

        val width = Math.max(ggwidth, contentwidth)

        // These are LinearLayout params, so rl_bubble is expected to sit inside a LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(
            width,
            DisplayUtils.dpToPx(mContext,1f)
        )
        layoutParams.setMargins(0,DisplayUtils.dpToPx(mContext,15f),0,DisplayUtils.dpToPx(mContext,15f))
        rl_bubble.layoutParams = layoutParams
    }

    /**
     * Each of the three helpers sets all three visibilities, so a recycled row does not keep the
     * previous message's layout.
     */
    private fun showPlainBubble(imageView: ImageView, tv_gg_text: TextView, rl_bubble: View, iv_self_avatar: ImageView) {
        ImageLoader.loadFaceUrl(imageView, faceUrl)
        tv_gg_text.visibility = View.GONE
        rl_bubble.visibility = View.GONE
        iv_self_avatar.visibility = View.VISIBLE
    }

    private fun showTranslation(imageView: ImageView,
                                tv_gg_text: TextView,
                                rl_bubble: View,
                                iv_self_avatar: ImageView,
                                translationMsg: String) {
        ImageLoader.loadFaceUrl(imageView, faceUrl)
        tv_gg_text.visibility = View.VISIBLE
        tv_gg_text.text = translationMsg
        rl_bubble.visibility = View.VISIBLE
        iv_self_avatar.visibility = View.GONE
    }

    private fun showSelfAvatar(imageView: ImageView,
                               tv_gg_text: TextView,
                               rl_bubble: View,
                               iv_self_avatar: ImageView) {
        val userSessionManager = UserSessionManager.getInstance()
        val userInfoModel = userSessionManager.userInfo

        // userInfo is asserted non-null, so binding an outgoing message throws unless user info
        // has already been stored in UserSessionManager.
        ImageLoader.loadFaceUrl(imageView, userInfoModel!!.face)
        tv_gg_text.visibility = View.GONE
        rl_bubble.visibility = View.GONE
        iv_self_avatar.visibility = View.GONE
    }

}
