/*
 * Binds each PerFinderModel card in the item_popular_finder list: online status, avatar, name,
 * talk price, a chat button, an optional video area, a wrapping tag list and a horizontal album
 * strip. Every bind rebuilds the nested tag and album RecyclerViews with new layout managers and
 * adapters. Tapping an album photo opens PhotoBrowser over the whole album at the tapped position.
 * A payload of 1 in onBindViewHolder refreshes only the chat button from followStatus.
 */
package com.elbevo.chat.uikit.recommend.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.PhotoBrowser
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.elbevo.chat.data.model.pervalent.PerFinderModel
import com.elbevo.chat.data.model.user.LabelModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader
import app.nim.InitDataStore
import me.panpf.sketch.SketchImageView
import app.util.ObjectUtils
import app.util.StringUtils

class PrevalentFinderAdapter(mContext: Context, list: List<PerFinderModel>, showVideo: Boolean) :
    BaseQuickAdapter<PerFinderModel, BaseViewHolder>(
        R.layout.item_popular_finder, list as MutableList<PerFinderModel>
    ) {

    private val avatarOptions = RequestOptions()
        .placeholder(R.mipmap.popular_avatar_holder) //dummy image
        .error(R.mipmap.popular_avatar_holder) //error image

    /**
     * Held in a mutable field so that setShowVideo can change it after construction.
     */
    private var showVideo = showVideo

    companion object {
        /**
         * Nested in the companion, so it holds only the image list and no reference to the
         * adapter; PhotoBrowser passes the index of the page to draw.
         */
        private class PhotoBrowserLoader(
            private val images: List<BrowseLargerImageModel>
        ) : PhotoBrowser.OnPictureLoadListener {
            override fun loadPicture(view: SketchImageView?, i: Int) {
                view?.displayImage(images[i].imageUrl)
            }
        }
    }

    override fun convert(viewHolder: BaseViewHolder, discoverInfo: PerFinderModel) {
        // Case 0 hides only the status image, so status_txt and rl_status keep whatever the
        // recycled row last set.
        when (discoverInfo.online) {
            0 -> {
                viewHolder.setGone(R.id.status_image, true)
            }

            1 -> {
                viewHolder.setVisible(R.id.status_image, true)
                viewHolder.setText(R.id.status_txt, context.getString(R.string.popular_list_online))
                viewHolder.setBackgroundResource(R.id.rl_status, R.drawable.bg_green_round)
            }

            2 -> {
                viewHolder.setVisible(R.id.status_image, true)
                viewHolder.setText(R.id.status_txt, context.getString(R.string.popular_list_busy))
                viewHolder.setBackgroundResource(R.id.rl_status, R.drawable.bg_gray_round)
            }
        }

        ImageLoader.loadUrlWith(
            viewHolder.getView(R.id.ivAvatar), discoverInfo.face, avatarOptions
        )

        viewHolder.setText(R.id.tvName, discoverInfo.nickName)
        viewHolder.setText(R.id.tvPrice, discoverInfo.talkPrice)

        // setVisible(false) makes the button INVISIBLE, keeping its space, whenever followStatus
        // is not 0.
        viewHolder.setVisible(R.id.chat_rl, discoverInfo.followStatus==0)
        //先判断是否是否有值避免几种问题 一是 没有值的情况 二是 会受全局设置影响
        //当视频地址为空或视频全局设置为false时都不在视频区域显示
        if (StringUtils.isNotBlank(discoverInfo.videoFace) && showVideo) {
            viewHolder.setVisible(R.id.rl_video, true)
            // When the video area shows, this replaces the visibility set above: followStatus 1
            // gives GONE and any other value gives VISIBLE, so a status of 2 shows the button here
            // but leaves it invisible without video.
            viewHolder.setGone(R.id.chat_rl, discoverInfo.followStatus==1)
        } else {
            viewHolder.setGone(R.id.rl_video, true)
        }

        var tagsList = viewHolder.getView<View>(R.id.photos_tags_recycler_view) as RecyclerView
        if (ObjectUtils.isNotEmpty(discoverInfo.tagList)) {
            viewHolder.setGone(R.id.photos_tags_recycler_view, false)
            setupTags(tagsList, discoverInfo.tagList)
        } else {
            viewHolder.setGone(R.id.photos_tags_recycler_view, true)
        }

        val albumList = viewHolder.getView<View>(R.id.photos_album_recycler_view) as RecyclerView
        setupAlbum(albumList, discoverInfo)
    }

    //主播相册
    private fun setupAlbum(recyclerView: RecyclerView, model: PerFinderModel) {
        if (ObjectUtils.isEmpty(model.album)) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            val albumLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = albumLayoutManager

            // A new adapter is made on every bind, so the click listener captures this row's model
            // and RecyclerView, not those of the row the view held before.
            val albumAdapter = PhotosAdapter(context)
            recyclerView.adapter = albumAdapter
            albumAdapter.setList(model.album)
            albumAdapter.setOnItemClickListener { _, _, position ->
                openPreview(recyclerView, model, position)
            }
        }
    }

    //主播标签
    private fun setupTags(recyclerView: RecyclerView, list: List<LabelModel>?) {
        val layoutManager = FlexboxLayoutManager(context)
        //方向 主轴为水平方向，起点在左端
        layoutManager.setFlexDirection(FlexDirection.ROW)
        //是否允许换行 允许换行
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        //item在交叉轴上的对齐方式 拉伸填满
        layoutManager.setAlignItems(AlignItems.STRETCH)
        //多个item在主轴上的对齐方式 左对齐
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        recyclerView.layoutManager = layoutManager

        // The cast requires the base adapter's context to be an Activity; any other Context throws
        // ClassCastException.
        val adapter = OreTagsAdapter(context as Activity)
        recyclerView.adapter = adapter
        adapter.addData(list!!)
    }

    private fun openPreview(recyclerView: RecyclerView, data: PerFinderModel, position: Int) {
        // Returns early on a null or empty album, which keeps the non-null assertions below from
        // failing.
        if (!ObjectUtils.isNotEmpty(data.album) || data.album!!.isEmpty()) {
            return
        }
        // Get all images & pass to imagePreview Model
        val images = mutableListOf<BrowseLargerImageModel>()
        // One BrowseLargerImageModel per path, in album order, so browser indices match the tapped
        // position.
        for (imagePath in data.album!!) {
            images.add(
                BrowseLargerImageModel(
                    5,
                    imagePath
                )
            )
        }
        if (images.size <= 0) {
            return
        }
        // The report URL comes from InitDataStore's init config, so that config must be loaded
        // before a preview opens, or the assertions throw.
        PhotoBrowser(context)
            .setStartIndex(0)
            .setImageList(images)
            .setPictureType(BigPictureConfig.defaultType)
            .setSaveEnabled(true)
            .setPosition(position, 0)
            .setReportUrl(InitDataStore.getInstance().getInitModel()!!.initConfig!!.report)
            .setUserId(data.userId)
            .setRecyclerView(recyclerView, R.id.sketch_image_view_photo_browser)
            .setOnPictureLoadListener(PhotoBrowserLoader(images))
            .start(-1)
    }

    /**
     * Only the field changes; rows already bound keep their video state until they are bound
     * again.
     */
    fun setShowVideo(showVideo: Boolean) {
        this.showVideo = showVideo
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int, payloads: MutableList<Any>) {
        // With any payload, the full convert is skipped. Only the first payload is read, as an
        // Int, and values other than 1 leave the row unchanged.
        if (payloads.size > 0) {
            val item = data.get(i)
            val type = payloads.get(0) as Int
            if (type == 1) {
                // Unlike the full bind without video, where any status other than 0 gives
                // INVISIBLE, here only status 1 hides the button.
                holder.getView<View>(R.id.chat_rl).visibility =
                    if (item.followStatus == 1) View.GONE else View.VISIBLE
            }
        } else {
            super.onBindViewHolder(holder, i, payloads)
        }
    }
}
