/*
 * Binds LabelModel tags with the same layout and type switch as GoCallAdapter. Before that, it
 * paints icon_layout with a left-to-right gradient when the label supplies both colours.
 */
package com.elbevo.chat.uikit.contact.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.LabelModel

class RecommendHostTagsAdapter(context: Context) : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_contact_tags_layout){

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. If either
        // colour is missing, the background is not reset, so a recycled row keeps the gradient it
        // had.
        if (labelInfo.startColor != null && labelInfo.endColor != null){
            val startColor = Color.parseColor(labelInfo.startColor)
            val endColor = Color.parseColor(labelInfo.endColor)
            // The start colour becomes the left end of the gradient and the end colour the right
            // end.
            val gradientArray = intArrayOf(startColor, endColor)
            val gradientDrawable = ViewUtils.createGradientDrawable(gradientArray,
                GradientDrawable.Orientation.LEFT_RIGHT, 0, 999)
            viewHolder.getView<View>(R.id.icon_layout).background = gradientDrawable
        }

        // Type 1 shows only the loaded icon, 2 only the text and 3 both. Any other type leaves the
        // views as they were last bound.
        when(labelInfo.type){
            1->{
                viewHolder.setGone(R.id.icon_image, false)
                viewHolder.setGone(R.id.label_icon_image, true)
                val iconImage = viewHolder.getView<ImageView>(R.id.icon_image)
                ImageLoader.loadUrl(iconImage, labelInfo.image)
            }
            2->{
                viewHolder.setGone(R.id.icon_image, true)
                viewHolder.setGone(R.id.label_icon_image, false)
                viewHolder.setText(R.id.label_icon_image, labelInfo.text)
            }
            3->{
                viewHolder.setGone(R.id.icon_image, false)
                viewHolder.setGone(R.id.label_icon_image, false)
                viewHolder.setText(R.id.label_icon_image, labelInfo.text)
                val iconImage = viewHolder.getView<ImageView>(R.id.icon_image)
                ImageLoader.loadUrl(iconImage, labelInfo.image)
            }
        }

    }
}
