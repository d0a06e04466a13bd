/*
 * Binds host photo items into banner cells. Each image loads with one shared default picture, and
 * a video marker is shown only for certain media types.
 */
package com.elbevo.chat.uikit.my.adapter

import app.ui.common.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.HostPhotosModel

/**
 * The incoming list is cast to MutableList for the base adapter; a null list stays null.
 */
class BannerAdapter(list: List<HostPhotosModel>?) :
        BaseQuickAdapter<HostPhotosModel, BaseViewHolder>(R.layout.item_my_banner,
                list as MutableList<HostPhotosModel>?) {

    val options: RequestOptions

    init {
        // The same default picture is shown while loading and when the load fails; it is built
        // once and reused for every cell.
        options = RequestOptions().placeholder(R.mipmap.ic_pic_default).error(R.mipmap.ic_pic_default)
    }

    override fun convert(viewHolder: BaseViewHolder, mediaInfo: HostPhotosModel) {
        ImageLoader.loadUrlWith(viewHolder.getView(R.id.img_icon), mediaInfo.url, options)
        // Types 2 and 4 show iv_video, while 1 and 3 hide it. Type 0 and any other value leave it
        // as the recycled view last had it.
        when (mediaInfo.type) {
            0 -> {

            }
            1 -> {
                viewHolder.setGone(R.id.iv_video, true)
            }
            2, 4 -> {
                viewHolder.setGone(R.id.iv_video, false)
            }
            3 -> {
                viewHolder.setGone(R.id.iv_video, true)
            }
            else -> {
            }

        }
    }
}
