/*
 * Binds each recommended video item: host nickname, avatar, follow button, region flag, filtered
 * tags, play button visibility and a SVGA animation decoded from assets. A full bind goes through
 * convert. A partial refresh with an Int payload rebinds only the host info (1002), the play
 * button (1003) or the follow button (1004). Host details stay hidden until providerInfo is set on
 * the model. The attach and detach hooks restart and stop the animation as items enter and leave
 * the window.
 */
package com.elbevo.chat.uikit.vlog.ui

import android.app.Activity
import android.content.Context
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Environment
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ImageLoader
import app.util.ObjectUtils
import app.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.user.LabelModel
import com.elbevo.chat.data.model.videos.VideosVideoModel
import com.elbevo.chat.uikit.recommend.adapter.HomeTagAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File

class VLogRecommendAdapter(val mContext: Context, list: List<VideosVideoModel?>?) :
    BaseQuickAdapter<VideosVideoModel, BaseViewHolder>(R.layout.item_vlog, list as MutableList<VideosVideoModel>?) {

    /**
     * The last SVGA view bound. Every bind overwrites it, so it refers to one holder only.
     */
    private var svgaView: SVGAImageView ?= null

    /**
     * 单条Item绑定数据
     */
    override fun convert(viewHolder: BaseViewHolder, videoBean: VideosVideoModel) {
        // The animation is reloaded on every bind, not only when the holder is created.
        svgaView = viewHolder.getView<SVGAImageView>(R.id.call_svga)
        loadSvga(svgaView)
        // 填充数据
        if (ObjectUtils.isEmpty(videoBean) || ObjectUtils.isEmpty(videoBean.providerInfo)) {
            // Hides the whole host block until providerInfo is present.
            viewHolder.setGone(R.id.vdiv_info, true)
        } else {
            viewHolder.setGone(R.id.vdiv_info, false)
            val providerInfo = videoBean.providerInfo!!
            // 昵称
            viewHolder.setText(R.id.v_host_name, providerInfo.nickName)
            // 头像
            val ivFace = viewHolder.getView<ImageView>(R.id.v_host_face)
            ImageLoader.loadFaceUrl(ivFace, providerInfo.face)
            // 关注状态处理
            if (videoBean.followState == 1) {
                viewHolder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_followed)
            } else {
                viewHolder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_follow)
            }
            // 国旗
            viewHolder.setGone(R.id.v_country_flag, StringUtils.isBlank(providerInfo.regionFlag))
            val ivCountryFlag = viewHolder.getView<ImageView>(R.id.v_country_flag)
            ImageLoader.loadUrl(ivCountryFlag, providerInfo.regionFlag)
            // 主播Tags
            if (ObjectUtils.isNotEmpty(providerInfo.tags)) {
                val labelList = mutableListOf<LabelModel>()
                // Tags with bizType 1 are dropped. If every tag is dropped, tag_view stays visible
                // with an empty list.
                providerInfo.tags!!.forEach { tagItem ->
                    if (tagItem.bizType != 1) {
                        labelList.add(tagItem)
                    }
                }
                val tagRecyclerView = viewHolder.getView<RecyclerView>(R.id.tag_view)
                viewHolder.setGone(R.id.tag_view, false)
                bindTagList(tagRecyclerView, labelList)
            } else {
                viewHolder.setGone(R.id.tag_view, true)
            }
            // 播放锁定状态
            val lockState = videoBean.playState
            // 播放暂停
            viewHolder.setGone(R.id.v_play, lockState == 1)
        }
    }

    /**
     * 绑定标签列表
     */
    private fun bindTagList(view: RecyclerView, dataList: MutableList<LabelModel>) {
        // 设置布局管理器
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        // Each bind creates a new layout manager and HomeTagAdapter. Rows wrap, and items start at
        // the start edge. mContext must be an Activity, or the cast for HomeTagAdapter throws
        // ClassCastException.
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        view.layoutManager = flexboxLayoutManager
        // 设置适配器
        val recommendAdapter = HomeTagAdapter(mContext as Activity)
        view.adapter = recommendAdapter
        recommendAdapter.addData(dataList)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, positions: Int, payloads: MutableList<Any>) {
        // 局部刷新当前item
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, so payloads [1003, 1004] update just the play
            // button.
            val videoModel = data[positions]
            // With no providerInfo, the block is hidden and every payload is ignored.
            if (ObjectUtils.isEmpty(videoModel) || ObjectUtils.isEmpty(videoModel.providerInfo)) {
                holder.setGone(R.id.vdiv_info, true)
                return
            }
            // 主播信息更新
            if (payloads[0] as Int == 1002) {
                svgaView = holder.getView<SVGAImageView>(R.id.call_svga)
                loadSvga(svgaView)
                holder.setGone(R.id.vdiv_info, false)
                val providerInfo = videoModel.providerInfo!!
                // 昵称
                holder.setText(R.id.v_host_name, providerInfo.nickName)
                // 头像
                val ivFace = holder.getView<ImageView>(R.id.v_host_face)
                ImageLoader.loadFaceUrl(ivFace, providerInfo.face)
                // 关注状态处理
                if (videoModel.followState == 1) {
                    holder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_followed)
                } else {
                    holder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_follow)
                }
                // 国旗
                holder.setGone(R.id.v_country_flag, StringUtils.isBlank(providerInfo.regionFlag))
                val ivCountryFlag = holder.getView<ImageView>(R.id.v_country_flag)
                ImageLoader.loadUrl(ivCountryFlag, providerInfo.regionFlag)
                // 主播Tags
                if (ObjectUtils.isNotEmpty(providerInfo.tags)) {
                    val labelList = mutableListOf<LabelModel>()
                    providerInfo.tags!!.forEach { tagItem ->
                        if (tagItem.bizType != 1) {
                            labelList.add(tagItem)
                        }
                    }
                    val tagRecyclerView = holder.getView<RecyclerView>(R.id.tag_view)
                    holder.setGone(R.id.tag_view, false)
                    bindTagList(tagRecyclerView, labelList)
                } else {
                    holder.setGone(R.id.tag_view, true)
                }
            }
            // Payload 1003 only toggles the play button, and a playState of 1 hides it.
            if (payloads[0] as Int == 1003) {
                // 更新播放锁定状态
                holder.setGone(R.id.v_play, videoModel.playState == 1)
            }
            // Payload 1004 only swaps the follow button background: followState 1 shows the
            // followed drawable, and any other value shows the follow drawable.
            if (payloads[0] as Int == 1004) {
                // 关注状态处理
                if (videoModel.followState == 1) {
                    holder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_followed)
                } else {
                    holder.setBackgroundResource(R.id.v_add_following, R.drawable.btn_vlog_follow)
                }
            }
        }else {
            // Empty payloads fall through to a full bind, which ends in convert.
            super.onBindViewHolder(holder, positions, payloads)
        }
    }

    private fun loadSvga(view: SVGAImageView?) {
        try {
            // Each call creates a new parser to decode the asset. The result arrives in
            // SvgaLoadCallback, which starts playback on the given view.
            val svgaDownloader = SVGAParser(mContext)
            svgaDownloader.decodeFromAssets("a_11_vlog_call.svga", SvgaLoadCallback(view))
            // Installs a response cache in an "svga" folder under the first external pictures
            // directory, limited to 1024*1024*128 = 134,217,728 bytes, and does so again on every
            // call. Any exception from decoding or cache setup is printed and skipped.
            HttpResponseCache.install(
                File(ContextCompat.getExternalFilesDirs(mContext, Environment.DIRECTORY_PICTURES).get(0).absolutePath, "svga"), 1024 * 1024 * 128.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // view must be non-null here. The callback is set even if loading threw.
        view!!.callback = SvgaPlayCallback()
    }

    /**
     * Every playback hook is empty.
     */
    private class SvgaPlayCallback : SVGACallback {
        override fun onFinished() {
        }

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

    }

    private class SvgaLoadCallback(private val view: SVGAImageView?) : SVGAParser.ParseCompletion {
        @RequiresApi(Build.VERSION_CODES.P)
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view!!.videoItem = videoItem
            // Once decoding completes, playback starts from frame 0 on whichever item the view is
            // bound to at that moment.
            view.loops = -1
            view.stepToFrame(0, true)
        }

        /**
         * A decode error is ignored, and the view is left without an animation.
         */
        override fun onError() {
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val detachedSvga = holder.getViewOrNull<SVGAImageView>(R.id.call_svga)
        if (detachedSvga != null) {
            // Stops the animation on views that leave the window. onViewAttachedToWindow decodes
            // it again when the item returns.
            if (detachedSvga.isAnimating()) {
                detachedSvga.stopAnimation()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val attachedSvga = holder.getViewOrNull<SVGAImageView>(R.id.call_svga)
        if (attachedSvga != null) {
            // Reloading on attach restarts the animation that detach stopped.
            loadSvga(attachedSvga)
        }
    }



}
