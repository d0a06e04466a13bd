/*
 * Binds each PerNewModel row of the item_popular_new list: an online status badge, the avatar, a
 * VIP marker, the nickname and at most one tag image. convert runs on every bind, including
 * recycled rows, so each view it touches is set again on each branch the data reaches. How the
 * avatar loads depends on the signed-in user's VIP flag from UserSessionManager. Non-VIP viewers
 * get a blurred, tinted image when a face URL is present, and VIP viewers get the plain image with
 * the shared placeholder.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.pervalent.PerNewModel
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import session.UserSessionManager
import app.util.ObjectUtils

class PopularNewAdapter(private val mContext: Context, list: List<PerNewModel>) : BaseQuickAdapter<PerNewModel, BaseViewHolder>(
    R.layout.item_popular_new, list as MutableList<PerNewModel>
) {
    private val avatarOptions = RequestOptions()
        .placeholder(R.mipmap.popular_avatar_holder)
        .error(R.mipmap.popular_avatar_holder)
    /**
     * Blurs the avatar and then lays a translucent color filter over it; it is used only for
     * non-VIP viewers whose row has a non-blank face URL.
     */
    private val circleTransform: MultiTransformation<Bitmap> =
        MultiTransformation(
            BlurTransformation(
                25,
                3
            ), ColorFilterTransformation(Color.parseColor("#4D241050"))
        )

    override fun convert(viewHolder: BaseViewHolder, newHost: PerNewModel) {
        // Only 0, 1 and 2 are matched; any other value leaves both status views as the recycled
        // row last had them.
        when(newHost.online){
            0 ->{
                viewHolder.setGone(R.id.iv_on_status_icon, true)
                viewHolder.setGone(R.id.tv_on_status_tips, true)
            }
            // Values 1 and 2 set the same two views and differ only in label text and icon
            // background.
            1 -> {
                viewHolder.setVisible(R.id.iv_on_status_icon, true)
                viewHolder.setVisible(R.id.tv_on_status_tips, true)
                viewHolder.setText(R.id.tv_on_status_tips, mContext.resources.getString(R.string.popular_list_online))
                viewHolder.setBackgroundResource(R.id.iv_on_status_icon, R.drawable.bg_popular_status)
            }
            2 -> {
                viewHolder.setVisible(R.id.iv_on_status_icon, true)
                viewHolder.setVisible(R.id.tv_on_status_tips, true)
                viewHolder.setText(R.id.tv_on_status_tips, mContext.resources.getString(R.string.popular_list_busy))
                viewHolder.setBackgroundResource(R.id.iv_on_status_icon, R.drawable.bg_popular_busy)
            }
        }

        //不是VIP
        if(!UserSessionManager.getInstance().isVip()){
            // A null or blank URL goes through ImageLoader so that the avatarOptions placeholder
            // shows; the blur is applied only when a URL is present.
            if (newHost.face.isNullOrBlank()) {
                ImageLoader.loadUrlWith(
                    viewHolder.getView<View>(R.id.iv_avatar) as ImageView, newHost.face, avatarOptions
                )
            } else {
                //加载模糊图
                Glide.with(mContext)
                    .load(newHost.face)
                    .apply(RequestOptions.bitmapTransform(circleTransform))
                    .into(viewHolder.getView<View>(R.id.iv_avatar) as ImageView)
            }
            // setGone(false) shows the VIP marker to non-VIP viewers; the VIP branch below hides
            // it.
            viewHolder.setGone(R.id.iv_vip_pic, false)
        }else{
            // VIP viewers see the unblurred avatar, with the same placeholder and error image for
            // a missing or failing URL.
            ImageLoader.loadUrlWith(
                viewHolder.getView<View>(R.id.iv_avatar) as ImageView, newHost.face, avatarOptions
            )
            viewHolder.setGone(R.id.iv_vip_pic, true)
        }

        viewHolder.setText(R.id.tv_host_name, newHost.nickName)

        // The tag image starts hidden; a tag with bizType 1 and type 3 then decides it, and the
        // last such tag wins.
        if (ObjectUtils.isEmpty(newHost.tagList)) {
            viewHolder.setGone(R.id.iv_tag_top_1, true)
        } else {
            // The view is hidden before the loop so that a recycled row that showed a tag does not
            // keep it when no tag matches.
            viewHolder.setGone(R.id.iv_tag_top_1, true)
            for (model in newHost.tagList!!) {
                if (model.bizType == 1 && model.type == 3) {
                    if (ObjectUtils.isEmpty(model.image)) {
                        viewHolder.setGone(R.id.iv_tag_top_1, true)
                    } else {
                        viewHolder.setGone(R.id.iv_tag_top_1, false)
                        ImageLoader.loadUrl(
                            viewHolder.getView<View>(R.id.iv_tag_top_1) as ImageView, model.image
                        )
                    }
                }
            }
        }

    }
}
