/*
 * Shows a person's album from plain image URLs, each center-cropped with rounded corners and a
 * default picture.
 */
package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PersonAlbumAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_person_album) {

    val options: RequestOptions

    init {
        // CenterCrop fills the cell first, then RoundedCorners rounds the cropped result with a
        // 9-pixel radius; the same default picture serves as placeholder and error image.
        options = RequestOptions().transform(CenterCrop(), RoundedCorners(9))
                .placeholder(R.mipmap.ic_pic_default).error(R.mipmap.ic_pic_default)
    }

    override fun convert(viewHolder: BaseViewHolder, url: String?) {
        // A null URL is passed to ImageLoader unchanged.
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.img_icon), url, options)
    }
}
