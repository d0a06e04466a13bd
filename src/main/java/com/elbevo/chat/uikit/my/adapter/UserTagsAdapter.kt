/*
 * Draws label chips. Each row gets a left-to-right gradient background when both colors are set,
 * and then shows an image, a text or both according to the label's type.
 */
package com.elbevo.chat.uikit.my.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.LabelModel
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils

class UserTagsAdapter(mContext: Context, data: Int)
    : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_tag_layout) {

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        // A background is set only when both startColor and endColor are non-null; otherwise the
        // holder keeps its previous background. Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        labelInfo.startColor?.let { startColor ->
            labelInfo.endColor?.let { endColor ->
                val color = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                viewHolder.getView<LinearLayout>(R.id.contentLayout)
                    .setBackground(ViewUtils.createGradientDrawable(color, GradientDrawable.Orientation.LEFT_RIGHT, 0, 999))
            }
        }
        // Type 1 shows the image only, type 2 the text only, and type 3 both. Any other type
        // changes neither view's visibility.
        when (labelInfo.type) {
            1 -> {
                viewHolder.setGone(R.id.image, false)
                viewHolder.setGone(R.id.text, true)
                ImageLoader.loadUrl(viewHolder.getView<ImageView>(R.id.image), labelInfo.image)
            }
            2 -> {
                viewHolder.setGone(R.id.image, true)
                viewHolder.setGone(R.id.text, false)
                viewHolder.setText(R.id.text, labelInfo.text)
            }
            3 -> {
                viewHolder.setGone(R.id.image, false)
                viewHolder.setGone(R.id.text, false)
                viewHolder.setText(R.id.text, labelInfo.text)
                ImageLoader.loadUrl(viewHolder.getView<ImageView>(R.id.image), labelInfo.image)
            }
        }
    }
}
