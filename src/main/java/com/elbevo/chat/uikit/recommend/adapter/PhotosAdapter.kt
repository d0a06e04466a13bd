/*
 * Shows a list of photo URL strings, handing each one to ImageLoader.loadUrl for the iv_photo view
 * of its item.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader

class PhotosAdapter(mContext: Context) : BaseQuickAdapter<String?, BaseViewHolder>(
    R.layout.item_photos
) {

    init {
        val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_pic_circle)
            .error(R.mipmap.ic_pic_circle)
    }

    /**
     * Items are nullable strings and are passed to the loader unchanged, with no placeholder
     * options applied here.
     */
    override fun convert(viewHolder: BaseViewHolder, item: String?) {
        ImageLoader.loadUrl(viewHolder.getView<ImageView>(R.id.iv_photo), item)
    }
}
