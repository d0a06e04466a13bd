/*
 * Binds each PerFilterDitModel into an item_language row, showing its dictValue and reflecting
 * isSelected on the tv_item view through both its selected flag and its background.
 */
package com.elbevo.chat.uikit.register.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elbevo.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel

/**
 * The list is cast to MutableList to fit the base adapter's constructor, and a null list is passed
 * straight through.
 */
class LanguageAdapter(list: List<PerFilterDitModel>?) :
    BaseQuickAdapter<PerFilterDitModel, BaseViewHolder>(R.layout.item_language, list as MutableList<PerFilterDitModel>?) {

    override fun convert(holder: BaseViewHolder, info: PerFilterDitModel) {
        holder.setText(R.id.tv_item, info.dictValue)
        // Selection is written on every bind because holders are reused; otherwise a recycled row
        // would keep the previous item's state.
        holder.getView<View>(R.id.tv_item).isSelected = info.isSelected
        // Selected items get a new background and unselected items get the layout's background
        // back; index 1 picks shape_chender_3 and any other index picks shape_chender_2.
        if (info.isSelected) {
            if (info.index == 1) {
                holder.getView<View>(R.id.tv_item)
                    .setBackgroundResource(R.drawable.shape_chender_3)
            } else {
                holder.getView<View>(R.id.tv_item)
                    .setBackgroundResource(R.drawable.shape_chender_2)
            }
        } else {
            holder.getView<View>(R.id.tv_item).setBackgroundResource(R.drawable.shape_chender_1)
        }
    }

}
