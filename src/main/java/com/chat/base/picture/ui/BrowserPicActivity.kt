/*
 * Shows large pictures in a pager, one BrowserPicFragment per entry of a BigPictureConfig that
 * start() passes in as a Parcelable extra. When the config carries originalPath, a block/report
 * button appears. Tapping it disables the button and fetches that user's current block flag. It
 * then opens a BlockReportDialog, where blocking goes through a confirmation dialog, unblocking is
 * sent at once, and reporting opens a URL. The companion's indicator and loading listeners are
 * process-wide state that onCreate reads and only close() clears, together with PhotoBrowser's
 * callbacks.
 */
package com.chat.base.picture.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import remote.repository.ApiRepository
import api.ApiService

import app.network.RetrofitClient
import app.network.SchedulerHelper
import app.network.MessageListCallback

import com.chat.base.R
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.data.model.user.BlockFollowModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.picture.weapon.PicNoScrollViewPager

import app.indicator.IndicatorView
import app.indicator.LoadingBarAdapter

import browser.PhotoBrowser

import app.util.StringUtils
import app.util.UrlTracker

import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ViewUtils

import web.UrlOpener

import app.activity.ActivityUtils

import app.event.EventReporter

/**
 * 图片浏览器
 */
class BrowserPicActivity : AppCompatActivity() {

    /**
     * These listeners are static, so they are shared by every instance and persist until close()
     * sets them to null.
     */
    companion object {
        var viewerListener: IndicatorView? = null

        var photoListener: LoadingBarAdapter? = null

        val TAG: String = BrowserPicActivity::class.java.simpleName

        /**
         * A requestCode of -1 starts the browser without expecting a result. Any other value uses
         * startActivityForResult, so the RESULT_OK set by BlockUserCallback reaches the caller.
         */
        fun start(activity: Activity, config: BigPictureConfig?, requestCode: Int) {
            val intent = Intent(activity, BrowserPicActivity::class.java)
            intent.putExtra("config", config)
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(0, 0)
        }
    }

    private lateinit var viewPager: PicNoScrollViewPager
    private lateinit var fragments: MutableList<BrowserPicFragment>
    private lateinit var config: BigPictureConfig
    private lateinit var blockReportView: TextView
    /**
     * This stays true until a fragment calls clearInitialPending(). Until then, isCurrentPage()
     * treats only the starting index as current.
     */
    private var initialPending = true

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(8192)
        ActivityUtils.initWindow(this)
        ViewUtils.setStatusBarMode(this, false)
        setContentView(R.layout.activity_pic_browser)
        this.viewPager = findViewById(R.id.vp_pic_no_scroll_view_pager)!!
        val drawableLayout = findViewById<FrameLayout>(R.id.indicator_layout)!!
        this.blockReportView = findViewById(R.id.tv_more_block_report)!!
        // The !! calls make a missing view or config extra fail right away with a
        // NullPointerException.
        this.config = intent.getParcelableExtra<BigPictureConfig?>("config")!!
        drawableLayout.visibility = config.selectedCount
        val currentIndex = config.currentIndex
        val imageList = config.imageList
        val contentList = config.contentList
        fragments = mutableListOf()
        // contentList sets the page count, and imageList is read with the same index, so it must
        // be at least as long. The fourth argument is true for a single page or for the starting
        // page. For example, with 3 entries and currentIndex 1, only page 1 gets true.
        for (i in 0 until contentList!!.size) {
            val browserPicFragment = BrowserPicFragment.newInstance(
                imageList!![i]!!.imageUrl, i, config.showType,
                contentList.size == 1 || config.currentIndex == i, contentList[i]
            )
            fragments.add(browserPicFragment)
        }
        val supportFragmentManager = supportFragmentManager
        // The adapter hands back the prebuilt fragments instead of creating new ones.
        this.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        viewPager.currentItem = currentIndex
        // The indicator is attached only when one has been supplied and there is more than one
        // page.
        if (viewerListener != null && contentList.size != 1) {
            viewerListener!!.attachTo(drawableLayout)
            viewerListener!!.bindPager(viewPager)
        }
        blockReportView.visibility =
            if (StringUtils.isNotBlank(config.originalPath)) View.VISIBLE else View.GONE
        blockReportView.setOnClickListener {
            // The button stays disabled until the dialog is dismissed with a non-null image model,
            // which blocks repeated taps from starting more requests.
            blockReportView.isEnabled = false
            fetchBlockStatus(imageList!![viewPager.currentItem])
        }
    }

    /**
     * On success, blackFlag is passed to the dialog as its user type. A null model does nothing,
     * and a failure only shows the message.
     */
    private fun fetchBlockStatus(imageModel: BrowseLargerImageModel?) {
        ApiRepository.getInstance(RetrofitClient.getInstance().create(ApiService::class.java))
            .getBlockFollow(config.originalPath).compose(SchedulerHelper.transformer()).subscribe(object :
                MessageListCallback<BlockFollowModel>() {
                override fun onSuccess(model: BlockFollowModel?) {
                    model?.let {
                        showReportDialog(imageModel, model.blackFlag)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    ViewUtils.showToast(msg)
                }
            })
    }

    /**
     * This returns true only while the initial flag is still set and the given index matches
     * config.currentIndex.
     */
    fun isCurrentPage(currentItem: Int): Boolean {
        if (this.initialPending && config.currentIndex == currentItem) {
            return true
        }
        return false
    }

    fun clearInitialPending() {
        this.initialPending = false
    }

    private fun showReportDialog(model: BrowseLargerImageModel?, userType: Int) {
        var dialog = BlockReportDialog(this, userType)
        dialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            // Type 0 (block) asks for confirmation first, while every other type is sent straight
            // to requestBlockStatus.
            override fun onBlockClicked(type: Int) {
                if (type == 0) {
                    showBlockDialog(type)
                } else {
                    requestBlockStatus(type)
                }
            }

            override fun onReportClicked() {
                val config = config
                // Reporting needs both the report page URL (savePath) and the user id
                // (originalPath), otherwise the tap is ignored.
                if (StringUtils.isBlank(config.savePath)
                    || StringUtils.isBlank(config.originalPath)
                ) {
                    return
                }
                val report = config.savePath
                val maps = HashMap<String, String>()
                // The current image URL, its type and the user id are added as query parameters to
                // savePath, and UrlOpener opens the result.
                maps["reportUrl"] = model!!.imageUrl!!
                maps["reportType"] = model.type.toString()
                maps["userId"] = config!!.originalPath!!
                val reportUrl = UrlTracker.appendParams(report!!, maps)
                UrlOpener.open(this@BrowserPicActivity, reportUrl, null)

            }

        })
        //弹窗关闭 开放点击按钮
        dialog.setOnDismissListener {
            if (model != null) {
                blockReportView.isEnabled = true
            }
        }
        dialog.show()
    }

    /**
     * Action 0 is sent as status 1 and every other action as 0. BlockUserCallback then decides
     * whether to finish the activity.
     */
    private fun requestBlockStatus(action: Int) {
        ApiRepository.getInstance(RetrofitClient.getInstance().create(ApiService::class.java))
            .setUserBlocked(
                if (action == 0) 1 else 0, // action 0 blocks (BlockUserCallback); status 1 blocks
                config.originalPath
            ).compose(SchedulerHelper.transformer()).subscribe(BlockUserCallback(action, this))
    }

    private fun showBlockDialog(action: Int) {
        ConfirmCancelDialog(this).apply {
            setContentById(R.string.block_tips_msg)
            setAffirm(ViewUtils.getStringById(R.string.base_ok),
                View.OnClickListener {
                    // The request is sent before the dialog is dismissed, and the activity may
                    // finish once it returns.
                    requestBlockStatus(action)
                    dismiss()
                })
            show()
        }
    }


    /**
     * Back is always consumed. With no pages the browser finishes directly; otherwise the current
     * fragment decides how to close.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragments.size == 0) {
                finish()
                return true
            }
            fragments[viewPager.currentItem].handleBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // This reports a page event when the browser goes to the background; onResume reports the
        // matching load event.
        EventReporter.getInstance().reportEvent("P00012", "forward", null)

    }

    override fun onResume() {
        super.onResume()
        EventReporter.getInstance().reportEvent("P00012", "load", null)
    }

    /**
     * The PhotoBrowser close listener, if any, gets the current fragment's position before every
     * callback and companion listener is cleared. The browser then finishes with no exit
     * animation.
     */
    fun close() {
        val config: PhotoBrowser.Companion = PhotoBrowser.Companion
        if (config.closeListener() != null) {
            val listener: PhotoBrowser.OnCloseListener = config.closeListener()!!
            listener.onClose(fragments[viewPager.currentItem].getPosition())
        }
        config.setOnLoadPhotoBeforeShowBigImageListener(null)
        config.setOnShowToMaxFinishListener(null)
        config.setOnProvideViewListener(null)
        config.setOnFinishListener(null)
        viewerListener = null
        photoListener = null
        finish()
        overridePendingTransition(0, 0)
    }
}
