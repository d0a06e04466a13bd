/*
 * Renders label chips whose type decides whether an image, text or both are shown.
 */
package com.elbevo.chat.uikit.my.adapter

import android.content.Context
import app.ui.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.LabelModel

class PersonalTagAdapter(mContext: Context) :
        BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_personal_tag) {

    override fun convert(viewHolder: BaseViewHolder, labelInfo: LabelModel) {
        // Type 1 shows only the image and type 2 only the text; type 3 shows both. Any other type
        // changes nothing, so the recycled view keeps its previous visibility and content.
        when (labelInfo.type) {
            1 -> {
                viewHolder.setGone(R.id.iv_vip_level, false)
                viewHolder.setGone(R.id.label_name, true)
                ImageLoader.loadUrl(viewHolder.getView(R.id.iv_vip_level), labelInfo.image)
            }
            2 -> {
                viewHolder.setGone(R.id.iv_vip_level, true)
                viewHolder.setGone(R.id.label_name, false)
                viewHolder.setText(R.id.label_name, labelInfo.text)
            }
            3 -> {
                viewHolder.setGone(R.id.iv_vip_level, false)
                viewHolder.setGone(R.id.label_name, false)
                viewHolder.setText(R.id.label_name, labelInfo.text)
                ImageLoader.loadUrl(viewHolder.getView(R.id.iv_vip_level), labelInfo.image)
            }
        }
    }
}
