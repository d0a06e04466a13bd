/*
 * Binds filter options that use three layouts in one list, choosing the layout from each item's
 * itemType. convert dispatches type 1 to an empty binder, type 2 to a text chip and type 3 to an
 * image chip; other types bind nothing. Both chip kinds style themselves from isCheck, and the
 * image chip shares one circle-crop RequestOptions built at construction.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.pervalent.PerFilterProModel
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader

class FilterDialogAdapter : BaseMultiItemQuickAdapter<PerFilterProModel, BaseViewHolder>(null) {
    private val requestOptions: RequestOptions

    /**
     * The numbers 1, 2 and 3 registered here must match the cases handled in convert.
     */
    init {
        addItemType(1, R.layout.item_default_filter)
        addItemType(2, R.layout.item_text_filter)
        addItemType(3, R.layout.item_image_filter)
        requestOptions = RequestOptions().circleCrop()
            .placeholder(R.mipmap.ic_region_holder)
            .error(R.mipmap.ic_region_holder)
    }

    override fun convert(viewHolder: BaseViewHolder, filterEntity: PerFilterProModel) {
        when (filterEntity.itemType) {
            1 -> bindDefaultItem(viewHolder, filterEntity)
            2 -> bindTextItem(viewHolder, filterEntity)
            3 -> bindImageItem(viewHolder, filterEntity)
            else -> {}
        }
    }

    private fun bindTextItem(holder: BaseViewHolder, model: PerFilterProModel) {
        holder.setText(R.id.tv_filter_text_item, model.dictValue)
        // Both branches set text color and background, since a recycled holder still carries the
        // previous item's styling.
        if (model.isCheck) {
            holder.setTextColorRes(R.id.tv_filter_text_item, R.color.color_filter_text_pressed)
            holder.setBackgroundResource(
                R.id.con_filter_text_layout,
                R.drawable.shape_filter_pressed_bg
            )
        } else {
            holder.setTextColorRes(R.id.tv_filter_text_item, R.color.color_filter_text_normal)
            holder.setBackgroundResource(
                R.id.con_filter_text_layout,
                R.drawable.shape_filter_bg
            )
        }
    }

    /**
     * For image chips, dictValue is used as the image URL and dictLabel as the caption, unlike
     * text chips, which show dictValue as their text.
     */
    private fun bindImageItem(holder: BaseViewHolder, model: PerFilterProModel) {
        ImageLoader.loadUrlWith(
            holder.getView<ImageView>(R.id.iv_filter_image_item),
            model.dictValue, requestOptions
        )
        holder.setText(R.id.tv_filter_image_item, model.dictLabel)
        if (model.isCheck) {
            holder.setTextColorRes(R.id.tv_filter_image_item, R.color.color_filter_text_pressed)
            holder.setBackgroundResource(
                R.id.con_filter_image_layout,
                R.drawable.shape_filter_pressed_bg
            )
        } else {
            // Unchecked image chips use white text, while unchecked text chips use the normal
            // filter color.
            holder.setTextColorRes(R.id.tv_filter_image_item, R.color.white)
            holder.setBackgroundResource(
                R.id.con_filter_image_layout,
                R.drawable.shape_filter_bg
            )
        }
    }

    private fun bindDefaultItem(holder: BaseViewHolder, model: PerFilterProModel) {}
}
