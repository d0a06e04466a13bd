/*
 * Binds label chips whose gradient background runs left to right from the label's startColor to
 * its endColor. Labels with bizType 1 or 2 show a circle-cropped icon and text; any other label
 * hides both views.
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
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils
import app.util.ObjectUtils

class OreTagsAdapter(mContext: Context) : BaseQuickAdapter<LabelModel, BaseViewHolder>(
    R.layout.item_popular_filter_tagslist
) {

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        if (ObjectUtils.isNotEmpty(labelInfo)) {

            // The background is replaced only when both color strings are present;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (labelInfo.startColor != null && labelInfo.endColor != null) {
                val colors = intArrayOf(
                    labelInfo.startColor?.let { it1 -> Color.parseColor(it1) }!!,
                    labelInfo.endColor?.let { it1 -> Color.parseColor(it1) }!!
                )
                val textTagContainer: View = viewHolder.getView(R.id.item_popular_filter_container)

                textTagContainer.background = ViewUtils.createGradientDrawable(colors, GradientDrawable.Orientation.LEFT_RIGHT,
                    0, 999)
            }


            // Icon and text are shown only for bizType 1 or 2, so a label of any other type keeps
            // its chip but has both inner views hidden.
            if (labelInfo.bizType  == 1 ||labelInfo.bizType == 2){
                viewHolder.setGone(R.id.item_tag_image,false)
                viewHolder.setGone(R.id.item_tag_text,false)
                viewHolder.setText(R.id.item_tag_text, labelInfo.text)
                val iconImageView = viewHolder.getView(R.id.item_tag_image) as ImageView
                ImageLoader.loadUrlWith(iconImageView,labelInfo.image, RequestOptions.circleCropTransform())
            }else{
                viewHolder.setGone(R.id.item_tag_image,true)
                viewHolder.setGone(R.id.item_tag_text,true)

            }
        }
    }
}
