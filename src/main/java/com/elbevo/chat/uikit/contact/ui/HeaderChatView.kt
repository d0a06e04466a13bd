/*
 * Builds a chat header that shows a contact's region, age and region flag, with a horizontal
 * gallery of their album below. Nothing is filled until setProviderChatInfo runs, and that call
 * also creates the BannerAdapter that later gallery clicks read. Tapping the header opens the
 * contact's home page. Tapping a gallery entry either plays a video or opens a PhotoBrowser over
 * the whole album at the tapped position.
 */
package com.elbevo.chat.uikit.contact.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nim.InitDataStore
import app.ui.common.ImageLoader
import app.util.ObjectUtils
import app.util.StringUtils
import app.image.ImageRequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.ui.VPlayActivity
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.HostChatModel
import com.elbevo.chat.data.model.user.HostPhotosModel
import com.elbevo.chat.databinding.ChatHeaderLayoutBinding
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.my.adapter.BannerAdapter
import browser.PhotoBrowser
import me.panpf.sketch.SketchImageView

@SuppressLint("ViewConstructor")
class HeaderChatView(context: Context, contactId: String) : FrameLayout(context) {

    /**
     * Set once by initView during construction, which the !! uses below depend on.
     */
    private var binding: ChatHeaderLayoutBinding? = null
    /**
     * Stays null until setProviderChatInfo receives a non-empty album, so showPhoto is only
     * reached through this adapter's click listener.
     */
    private var bannerAdapter: BannerAdapter? = null
    private var contactId: String? = contactId

    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and then added by hand, so the binding root becomes this
        // FrameLayout's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_header_layout, null, false)
        addView(binding!!.root)

        binding!!.rootLayout.setOnClickListener {
            openUserHome()
        }
    }

    /**
     * The report value is read with !!, so this throws if the init model or its config has not
     * been loaded.
     */
    private fun playVideo(url: String, contactId: String) {
        VPlayActivity.launch(
            context,
            url,
            InitDataStore.getInstance().getInitModel()!!.initConfig!!.report,
            contactId
        )
    }

    private fun openUserHome(){
        // A null or blank contactId makes the header click do nothing.
        if (StringUtils.isNotBlank(contactId)) {
            UserHomePageIndexActivity.launch(context, contactId)
        }
    }

    private fun showPhoto(avatarInfo: HostPhotosModel, previewPosition: Int) {
        // type 2 is a video, type 1 a photo
        if (avatarInfo.type == 2) {
            avatarInfo.url?.let {
                playVideo(it, contactId!!)
            }
        } else {
            // Rebuilds the browser list from the whole album so it can page across every entry.
            // Video entries contribute their cover picture, and entries of any other type are
            // skipped.
            val bannerAdapter = bannerAdapter!!
            val dataList = bannerAdapter.data
            if (ObjectUtils.isEmpty(dataList)) {
                return
            }
            val imgList = mutableListOf<BrowseLargerImageModel>()
            for (info in dataList) {
                if (info.type == 2) {
                    imgList.add(BrowseLargerImageModel(3, info.videoCoverPicture))
                } else if (info.type == 1) {
                    imgList.add(BrowseLargerImageModel(4, info.url))
                }
            }
            showGallery(imgList, previewPosition)
        }
    }

    /**
     * 展示图片
     */
    private fun showGallery(dataList: List<BrowseLargerImageModel>, previewPosition: Int) {
        if (ObjectUtils.isNotEmpty(dataList) && dataList.isNotEmpty()) {
            // Needs the init config loaded, as in playVideo. The same dataList also feeds
            // GalleryImageLoader, so positions in the browser index into it.
            PhotoBrowser(context)
                .setStartIndex(0)
                .setImageList(dataList)
                .setReportUrl(InitDataStore.getInstance().getInitModel()!!.initConfig!!.report)
                .setUserId(contactId)
                .setPictureType(BigPictureConfig.defaultType)
                .setSaveEnabled(true)
                .setPosition(previewPosition, 0)
                .setRecyclerView(binding!!.rvGallery, R.id.avatar_image)
                .setOnPictureLoadListener(GalleryImageLoader(dataList))
                .start(-1)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setProviderChatInfo(providerChatInfo: HostChatModel) {
        if (ObjectUtils.isEmpty(providerChatInfo)) {
            return
        }
        binding!!.rootLayout.visibility = View.VISIBLE

        // The region is cut with an ellipsis at 16 and then joined to the age with a comma; a
        // region "Lima" with age 25 gives "Lima,25".
        val regionName = providerChatInfo.region.toString().let { StringUtils.truncateWithEllipsis(it, 16) }
        binding!!.titleText.text = "$regionName,${providerChatInfo.age}"
        ImageLoader.loadUrlWith(binding!!.ivRegion,
            providerChatInfo.regionFlag, ImageRequestOptions()
            .placeholder(com.elbevo.chat.R.mipmap.default_avatar11))
        // With an empty album, region and age still show, but the gallery is not made visible and
        // bannerAdapter keeps any earlier value.
        if (ObjectUtils.isEmpty(providerChatInfo.album)) {
            return
        }
        binding!!.rvGallery.visibility = View.VISIBLE
        binding!!.rvGallery.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bannerAdapter = BannerAdapter(providerChatInfo.album)

        bannerAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (ObjectUtils.isNotEmpty(bannerAdapter!!.data)){
                showPhoto(bannerAdapter!!.data[position], position)
            }
        }
        binding!!.rvGallery.adapter = bannerAdapter
    }

    private class GalleryImageLoader(val dataList: List<BrowseLargerImageModel?>) : PhotoBrowser.OnPictureLoadListener {
        override fun loadPicture(imageView: SketchImageView?, position: Int) {
            // The position indexes the list handed to the browser, and a null entry throws through
            // !!.
            val info = dataList[position]!!
            imageView!!.displayImage(info.imageUrl)
        }
    }
}
