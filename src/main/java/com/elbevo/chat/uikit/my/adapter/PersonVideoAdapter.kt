package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import b1.fu_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.VideoModel
import s0.ir_2
import s0.za_2

class PersonVideoAdapter : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.item_person_video) {

    val options: fu_2

    /**
     * No placeholder is set, so the cover stays empty until it loads or if it fails.
     */
    init {
        options = fu_2().N(ir_2(), za_2(20))
    }

    override fun convert(viewHolder: BaseViewHolder, entity: VideoModel) {
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.iv_avatar), entity.videoFaceCover, options)
    }
}
