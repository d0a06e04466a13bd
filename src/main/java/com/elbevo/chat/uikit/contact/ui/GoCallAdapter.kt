/*
 * Binds each LabelModel into an item_contact_tags_layout row, and the label's type picks what to
 * show: an icon loaded from the image URL, a text label, or both.
 */
package com.elbevo.chat.uikit.contact.ui

import android.widget.ImageView
import app.ui.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.LabelModel

class GoCallAdapter : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_contact_tags_layout) {

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        // Every branch sets the visibility of both views because rows are recycled. A type other
        // than 1, 2 or 3 leaves the two views as this holder was last bound.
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
