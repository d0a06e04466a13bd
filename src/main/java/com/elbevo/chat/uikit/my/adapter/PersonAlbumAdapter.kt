package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import b1.fu_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import s0.ir_2
import s0.za_2

class PersonAlbumAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_person_album) {

    val options: fu_2

    /**
     * Both transformations are applied together, and the default picture fills in while loading
     * and on error.
     */
    init {
        options = fu_2().N(ir_2(), za_2(9))
                .z(R.mipmap.ic_pic_default).kp(R.mipmap.ic_pic_default)
    }

    override fun convert(viewHolder: BaseViewHolder, url: String?) {
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.img_icon), url, options)
    }
}
