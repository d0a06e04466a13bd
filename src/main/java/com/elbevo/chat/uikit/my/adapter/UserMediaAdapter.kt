/*
 * Shows media items by loading each item's url into the row image, with a default user image while
 * loading and on error. A play button is shown only for type 1 items.
 */
package com.elbevo.chat.uikit.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.HostMediaModel
import app.image.ImageRequestOptions
import app.ui.common.ImageLoader

class UserMediaAdapter(data: List<HostMediaModel>)
    : BaseQuickAdapter<HostMediaModel, BaseViewHolder>(R.layout.view_media_item, data as MutableList<HostMediaModel>) {

    private val requestOptions = ImageRequestOptions()
        .placeholder(R.mipmap.ic_user_img_def)
        .error(R.mipmap.ic_user_img_def)

    override fun convert(holder: BaseViewHolder, item: HostMediaModel) {
        ImageLoader.loadUrlWith(holder.getView(R.id.image), item.url, requestOptions)
        // Types other than 1 to 4 match no branch, so the play button keeps whatever visibility
        // the reused holder last had.
        when (item.type) {
            1 -> {
                holder.setGone(R.id.playBtn, false)
            }
            2, 3, 4 -> {
                holder.setGone(R.id.playBtn, true)
            }
        }
    }
}
