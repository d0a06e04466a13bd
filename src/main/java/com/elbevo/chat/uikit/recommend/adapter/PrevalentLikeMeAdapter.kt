/*
 * Binds PerLikeMeModel rows in the item_like_me list: a status marker, a circular avatar, an
 * optional region flag, the nickname and the talk price. Each optional view is shown or hidden on
 * every bind, so recycled rows do not keep another user's state.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.pervalent.PerLikeMeModel
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader
import app.util.StringUtils

class PrevalentLikeMeAdapter(list: List<PerLikeMeModel>) :
    BaseQuickAdapter<PerLikeMeModel, BaseViewHolder>(
        R.layout.item_like_me, list as MutableList<PerLikeMeModel>
    ) {

    /**
     * Crops the avatar to a circle and uses the default face image while it loads or when it
     * fails.
     */
    private val circleOptions = RequestOptions
        .circleCropTransform()
        .placeholder(R.mipmap.ic_face_default_holder)
        .error(R.mipmap.ic_face_default_holder)

    override fun convert(viewHolder: BaseViewHolder, likeMeInfo: PerLikeMeModel) {
        // online 0 hides the status marker, and any other value shows it.
        viewHolder.setGone(R.id.status_rl, likeMeInfo.online == 0)

        ImageLoader.loadUrlWith(
            viewHolder.getView<View>(R.id.user_iv) as ImageView,
            likeMeInfo.face,
            circleOptions
        )

        // A blank flag URL removes the flag view from the layout with GONE.
        if (StringUtils.isBlank(likeMeInfo.regionFlag)) {
            viewHolder.setGone(R.id.region_iv, true)
        } else {
            viewHolder.setGone(R.id.region_iv, false)
            ImageLoader.loadUrl(
                viewHolder.getView<View>(R.id.region_iv) as ImageView,
                likeMeInfo.regionFlag
            )
        }

        if (StringUtils.isBlank(likeMeInfo.nickName)) {
            // A blank name makes the view INVISIBLE, so it keeps its space, unlike the region
            // flag, which collapses.
            viewHolder.setVisible(R.id.name_tv, false)
        } else {
            viewHolder.setVisible(R.id.name_tv, true)
            viewHolder.setText(R.id.name_tv, likeMeInfo.nickName)
        }

        viewHolder.setText(R.id.price_tv, likeMeInfo.talkPrice)
    }
}
