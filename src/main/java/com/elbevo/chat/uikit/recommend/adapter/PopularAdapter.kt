/*
 * Feeds a mixed list of user cards (itemType 1) and advertising banners (itemType 2) to a
 * multi-type RecyclerView adapter. convert routes each item by type: user cards show online
 * status, avatar, nickname and one tag icon, while banner items configure a Banner with the
 * visible ads. One RequestOptions with center crop and 12-pixel rounded corners is built at
 * construction and shared by all banner images. The hosting context must be a LifecycleOwner,
 * because the banner observes its lifecycle.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.data.model.other.BabyAdvertiseModel
import com.elbevo.chat.data.model.pervalent.PerModel
import com.netease.nim.uikit.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.common.ImageLoader
import app.util.ObjectUtils

/**
 * The supplied list is cast to MutableList and handed to the base adapter as its data.
 */
class PopularAdapter(mContext: Context, private val items: List<PerModel>?) : BaseMultiItemQuickAdapter<PerModel, BaseViewHolder>(
    items as MutableList<PerModel>?
) {
    private val requestOptions: RequestOptions

    init {


        addItemType(1, R.layout.item_popular_random)
        addItemType(2, R.layout.item_popular_banner)

        requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(12))
    }

    /**
     * Keeps only ads whose hideStatus is 0, then sets autoplay every 5000 ms, a circle indicator
     * and an image adapter over the filtered list. With three ads whose hideStatus values are 0, 1
     * and 0, the banner shows two pages.
     */
    private fun setupBanner(banner: Banner<*, *>, list: List<BabyAdvertiseModel.AdsInfo>) {
        val visibleAds: MutableList<BabyAdvertiseModel.AdsInfo> = ArrayList()
        for (ad in list) {
            if (ad.hideStatus == 0) {
                visibleAds.add(ad)
            }
        }

        // banner 设置
        banner.setLoopTime(5000)
            .addBannerLifecycleObserver(context as LifecycleOwner)
            .setIndicator(CircleIndicator(context))
        (banner as Banner<BabyAdvertiseModel.AdsInfo, BannerImageAdapter<BabyAdvertiseModel.AdsInfo>>).setAdapter(object : BannerImageAdapter<BabyAdvertiseModel.AdsInfo>(visibleAds) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: BabyAdvertiseModel.AdsInfo?,
                position: Int,
                size: Int
            ) {
                // The image is taken from visibleAds by position, the same list the adapter was
                // built with, and the load is skipped when the holder or its image view is null.
                if (holder != null && holder.imageView != null) {
                    ImageLoader.loadUrlWith(
                        holder.imageView,
                        visibleAds[position].icon, requestOptions
                    )
                }
            }
        })

        (banner as Banner<Any, *>).setOnBannerListener(OnBannerListener<Any> { data, position ->
        })

    }

    override fun convert(holder: BaseViewHolder, item: PerModel) {
        when (item.itemType) {
            1 -> bindUserItem(holder, item)
            // The banner is set up only when userAds and its ads list are both non-empty;
            // otherwise the banner view is left as it is.
            2 -> if (ObjectUtils.isNotEmpty(item.userAds) && ObjectUtils.isNotEmpty(item.userAds!!.ads)) {
                val ads = item.userAds!!.ads
                if (ads != null) {
                    setupBanner(holder.getView<Banner<*, *>>(R.id.banner), ads)
                }
            }

            else -> {}
        }
    }

    /**
     * online 0 hides the status views, 1 shows the online text and background, and 2 shows the
     * busy ones; any other value changes nothing.
     */
    private fun bindUserItem(holder: BaseViewHolder, model: PerModel) {

        // 状态
        when (model.online) {
            0 -> {
                holder.setGone(R.id.fl_status, true)
                holder.setGone(R.id.iv_status, true)
            }

            1 -> {
                holder.setVisible(R.id.fl_status, true)
                holder.setVisible(R.id.iv_status, true)
                holder.setText(R.id.iv_status, context.resources.getString(R.string.popular_list_online))
                holder.setBackgroundResource(R.id.fl_status, R.drawable.popular_status_online_bg)
            }

            2 -> {
                holder.setVisible(R.id.fl_status, true)
                holder.setVisible(R.id.iv_status, true)
                holder.setText(R.id.iv_status, context.resources.getString(R.string.popular_list_busy))
                holder.setBackgroundResource(R.id.fl_status, R.drawable.popular_status_busy_bg)
            }
        }


        // 头像
        ImageLoader.loadUrlWith(
            holder.getView<ImageView>(R.id.iv_avatar),
            model.face,
            RequestOptions().placeholder(R.mipmap.ic_popular_holder)
                .error(R.mipmap.ic_popular_holder)
        )

        // 昵称
        holder.setText(R.id.tv_nick_name, model.nickName)
        // 标签
        if (ObjectUtils.isEmpty(model.tagList)) {
            holder.setGone(R.id.iv_tag, true)
        } else {
            // The tag icon is hidden first and then reset by each tag with bizType 1 and type 3, so
            // the last such tag wins. If no tag matches, the icon stays hidden.
            holder.setGone(R.id.iv_tag, true)
            val tags = model.tagList
            for (tag in tags!!) {
                // For example, tags (1, 3, with image) then (1, 3, no image) leave the icon
                // hidden, while the reverse order shows the image.
                if (tag.bizType == 1 && tag.type == 3) {
                    if (ObjectUtils.isEmpty(tag.image)) {
                        holder.setGone(R.id.iv_tag, true)
                    } else {
                        holder.setGone(R.id.iv_tag, false)
                        ImageLoader.loadUrl(holder.getView<ImageView>(R.id.iv_tag), tag.image)
                    }
                }
            }

        }

    }
}
