/*
 * Binds label chips on a rounded background whose two gradient colors are identical, so the fill
 * is flat. Labels with bizType 2 show a circle-cropped icon next to their text; all others show
 * text only.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.user.LabelModel
import com.netease.nim.uikit.R
import app.util.DisplayUtils
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils
import app.util.ObjectUtils

class HomeTagAdapter(mContext: Context) : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_popular_filter_tagslist) {

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        if (ObjectUtils.isNotEmpty(labelInfo)) {
            val colors = intArrayOf(
                Color.parseColor("#4d000000"),
                Color.parseColor("#4d000000")
            )
            // The background is rebuilt on each bind, so every recycled chip gets the same fill.
            val textTagContainer: View = viewHolder.getView(R.id.item_popular_filter_container)

            textTagContainer.background = ViewUtils.createGradientDrawable(colors, GradientDrawable.Orientation.LEFT_RIGHT,
                0, DisplayUtils.dpToPx(context, 15.0f)
            )

            // Both branches set the visibility of the icon and the text explicitly, so a recycled
            // holder does not keep the previous label's icon state.
            if (labelInfo.bizType  == 2){
                viewHolder.setGone(R.id.item_tag_image,false)
                viewHolder.setGone(R.id.item_tag_text,false)
                viewHolder.setText(R.id.item_tag_text, labelInfo.text)
                val iconImageView = viewHolder.getView(R.id.item_tag_image) as ImageView
                ImageLoader.loadUrlWith(iconImageView,labelInfo.image, RequestOptions.circleCropTransform())
            }else{
                viewHolder.setGone(R.id.item_tag_image,true)
                viewHolder.setGone(R.id.item_tag_text,false)
                viewHolder.setText(R.id.item_tag_text, labelInfo.text)
            }

        }
    }
}
