/*
 * Shows each video as its cover image, center-cropped and rounded with a 20-pixel radius.
 */
package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.VideoModel
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PersonVideoAdapter : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.item_person_video) {

    val options: RequestOptions

    init {
        // Only the transforms are set here; no placeholder or error image is configured.
        options = RequestOptions().transform(CenterCrop(), RoundedCorners(20))
    }

    override fun convert(viewHolder: BaseViewHolder, entity: VideoModel) {
        // Only videoFaceCover is bound; no other VideoModel field appears in the cell.
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.iv_avatar), entity.videoFaceCover, options)
    }
}
