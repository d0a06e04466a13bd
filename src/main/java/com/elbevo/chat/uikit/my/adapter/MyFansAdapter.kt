/*
 * Binds fans into rows, each with a circle-cropped avatar, the nickname, the region text and a
 * flag image shown only when a flag URL exists.
 */
package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import app.util.StringUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.MyFansModel

class MyFansAdapter(list: List<MyFansModel>?) :
        BaseQuickAdapter<MyFansModel, BaseViewHolder>(R.layout.item_my_fans,
                list as MutableList<MyFansModel>?) {

    val options: RequestOptions

    init {
        // The default face image is used both while the avatar loads and when loading fails.
        options = RequestOptions.circleCropTransform().placeholder(com.netease.nim.uikit.R.mipmap.ic_face_default_holder)
                .error(com.netease.nim.uikit.R.mipmap.ic_face_default_holder)
    }

    override fun convert(viewHolder: BaseViewHolder, followInfo: MyFansModel) {
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.iv_header), followInfo.face, options)
        viewHolder.setText(R.id.tv_name, followInfo.nickName)
        // A blank regionFlag hides iv_flag; a non-blank one is loaded as a URL into it.
        if (StringUtils.isBlank(followInfo.regionFlag)) {
            viewHolder.setGone(R.id.iv_flag, true)
        } else {
            ImageLoader.loadUrl(viewHolder.getView(R.id.iv_flag), followInfo.regionFlag)
        }
        viewHolder.setText(R.id.tv_region, followInfo.region)
    }
}
