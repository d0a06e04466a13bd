/*
 * Plays one video full screen and lets the viewer block, unblock or report the user whose id was
 * passed in. The companion launch helpers put the video URL, report URL and user id into the
 * Intent. onCreate reads them, then initViews wires up the VideoView, its controller and the More
 * button before startPlayback starts playing. More first fetches the current block state, then
 * opens a dialog whose actions go through requestBlockChange or open a report page. onPause and
 * onResume carry the playback position across interruptions, and onDestroy stops playback.
 */
package com.chat.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import app.network.MessageListCallback
import app.network.RetrofitClient
import app.network.SchedulerHelper

import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ViewUtils

import app.util.AnimationUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.util.VideoPlayer

import remote.repository.ApiRepository
import api.ApiService

import com.chat.base.R
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.user.BlockFollowModel

import java.util.HashMap

import web.UrlOpener
import app.activity.ActivityUtils

class VPlayActivity : AppCompatActivity(), View.OnClickListener {
    private var videoUrl: String? = null
    private var reportUrl: String? = null
    private var userId: String? = null
    private var videoView: VideoView? = null
    private var mediaController: MediaController? = null
    private var mLoadingView: ImageView? = null
    /**
     * Block state from the server, passed to BlockReportDialog. After a successful change it is
     * flipped locally: a request with flag 0 sets it to 1, and any other flag sets it to 0.
     */
    private var blackFlag = 0
    /**
     * Playback position in milliseconds, saved in onPause. Zero means there is nothing to restore
     * in onResume.
     */
    private var currentPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops the window content from being captured in screenshots or recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        ActivityUtils.initWindow(this)
        ViewUtils.setStatusBarMode(this, false)
        setContentView(R.layout.video_player_activity)
        // This must run before initViews, which dereferences videoUrl with !!, so every launch has
        // to supply the video URL extra.
        readIntentExtras()
        initViews()
    }

    private fun readIntentExtras() {
        val intent = intent
        videoUrl = intent.getStringExtra(KEY_VIDEO_URL)
        reportUrl = intent.getStringExtra(KEY_REPORT_URL)
        userId = intent.getStringExtra(KEY_REPORT_UID)
    }

    private fun initViews() {
        findViewById<View>(R.id.root_video_content)!!.setOnClickListener(this)
        findViewById<View>(R.id.video_back)!!.setOnClickListener(this)
        mLoadingView = findViewById(R.id.iv_loading)
        AnimationUtils.startRotateAnimation(mLoadingView, 2000L)
        videoView = findViewById(R.id.video_view)
        mediaController = MediaController(this)
        VideoPlayer.playVideo(this, videoView!!, videoUrl!!)
        VideoPlayer.attachErrorListener(videoView!!)
        videoView!!.setMediaController(mediaController)
        val more = findViewById<View>(R.id.video_more) as TextView
        // More appears only when a non-blank userId was passed, so launchVideo, which passes none,
        // never offers block or report.
        more.visibility = if (StringUtils.isNotBlank(userId)) View.VISIBLE else View.GONE
        more.setOnClickListener(this)
        startPlayback()
    }

    private fun startPlayback() {
        // When playback ends, the same URL is loaded and started again, so the video loops until
        // the screen is closed.
        videoView!!.setOnCompletionListener { mediaPlayer: MediaPlayer? ->
            VideoPlayer.playVideo(this, videoView!!, videoUrl!!)
            videoView!!.start()
        }
        // The rotating loading image stays until the player is prepared; its animation is cleared
        // first so the hidden view stops animating.
        videoView!!.setOnPreparedListener { mediaPlayer: MediaPlayer? ->
            AnimationUtils.clearViewAnimation(mLoadingView!!)
            mLoadingView!!.visibility = View.GONE
        }
        // Get the focus
        videoView!!.requestFocus()
        videoView!!.start()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.video_back) {
            finish()
        } else if (v.id == R.id.root_video_content) {
            // A tap anywhere on the content brings up the MediaController overlay.
            mediaController!!.show()
        } else if (v.id == R.id.video_more) {
            toggleBlock()
        }
    }

    /**
     * The current block state is fetched on every tap, so the dialog always offers the matching
     * action. A failure only shows the server message.
     */
    private fun toggleBlock() {
        ApiRepository.getInstance(RetrofitClient.getInstance().create(
            ApiService::class.java))
         .getBlockFollow(userId)
            .compose(
                SchedulerHelper.transformer())
        .subscribe(object : MessageListCallback<BlockFollowModel?>() {
            override fun onSuccess(e: BlockFollowModel?) {
                // The response body is assumed non-null here.
                blackFlag = e!!.blackFlag
                showMoreDialog()
            }

            override fun onFailure(errCode: Int, errorMsg: String) {
                ViewUtils.showToast(errorMsg)
            }
        })
    }

    private fun showMoreDialog() {
        val dialog = BlockReportDialog(this, blackFlag)
        dialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            override fun onBlockClicked(flag: Int) {
                // Flag 0 is the blocking request, so it goes through a confirmation dialog first.
                // Any other flag is sent at once.
                if (flag == 0) {
                    showBlockConfirm(flag)
                } else {
                    requestBlockChange(flag)
                }
            }

            override fun onReportClicked() {
                // Reporting needs both the report page URL and the user id; otherwise the tap does
                // nothing.
                if (StringUtils.isBlank(reportUrl) || StringUtils.isBlank(userId)) {
                    return
                }
                var url = reportUrl
                val params = HashMap<String, String?>()
                // The query parameter named reportUrl carries the video URL, not the report page
                // URL; the report page URL is the base that the parameters are appended to.
                params["reportUrl"] = videoUrl
                params["reportType"] = "3"
                params["userId"] = userId
                url = UrlTracker.appendParams(url!!, params as Map<String, String>)
                UrlOpener.open(this@VPlayActivity, url, null)
            }
        })
        dialog.show()
    }

    private fun showBlockConfirm(flag: Int) {
        val dialog = ConfirmCancelDialog(this)
        dialog.setContentById(R.string.block_tips_msg)
        dialog.setAffirm(
            ViewUtils.getStringById(R.string.base_ok), View.OnClickListener { view: View? ->
                requestBlockChange(flag)
                dialog.dismiss()
            })
        dialog.show()
    }

    private fun requestBlockChange(flag: Int) {
        ApiRepository.getInstance(RetrofitClient.getInstance().create(
            ApiService::class.java))
         .setUserBlocked(flag, userId)
            .compose(
                SchedulerHelper.transformer())
        .subscribe(object : MessageListCallback<NullModel?>() {
            override fun onSuccess(e: NullModel?) {
                // Worked example: a request with flag 0 (block) leaves blackFlag at 1, and a
                // request with flag 1 leaves it at 0.
                blackFlag = if (flag == 1) {
                    0
                } else {
                    1
                }
                // A successful block returns RESULT_OK with the new blackFlag under "blockStatus"
                // and closes the player. An unblock only shows a toast and stays on screen.
                if (flag == 0) {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.block_success))
                    val i = Intent()
                    i.putExtra(
                        KEY_SP_RESULT_CODE,
                        blackFlag
                    )
                    setResult(
                        RESULT_OK,
                        i
                    )
                    finish()
                } else {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.unblock_success))
                }
            }

            override fun onFailure(errCode: Int, errorMsg: String) {
                ViewUtils.showToast(errorMsg)
                // Any failed block change also closes the activity, without setting a result.
                finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            if (videoView!!.isPlaying) {
                // The position is saved only while playing, so pausing an already stopped video
                // leaves currentPosition at 0 and nothing is restored.
                currentPosition = videoView!!.currentPosition
            }
        }
        videoView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        if (videoView != null && !videoView!!.isPlaying && currentPosition > 0) {
            videoView!!.seekTo(currentPosition) // 从暂停时的位置继续播放
            // Resetting to 0 makes the restore happen once, so later resumes don't jump back to
            // this old position.
            currentPosition = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopPlayback is what releases the video player when the screen goes away.
        videoView!!.stopPlayback()
    }

    companion object {
        /**
         * These extra keys are shared by the launch helpers and readIntentExtras, so both sides
         * must use the same constants.
         */
        private const val KEY_VIDEO_URL = "videoUrl"
        private const val KEY_REPORT_URL = "reportUrl"
        private const val KEY_REPORT_UID = "userId"
        /**
         * Name of the result extra holding blackFlag, set only after a successful block.
         */
        private const val KEY_SP_RESULT_CODE = "blockStatus"

        fun launch(context: Context, videoUrl: String?, reportUrl: String?, userId: String?) {
            val intent = Intent(context, VPlayActivity::class.java)
            intent.putExtra(KEY_VIDEO_URL, videoUrl)
            intent.putExtra(KEY_REPORT_URL, reportUrl)
            intent.putExtra(KEY_REPORT_UID, userId)
            // Starts the player without expecting a result, so a block made here finishes the
            // screen without anyone reading "blockStatus".
            context.startActivity(intent)
        }

        fun launchForResult(
            activity: Activity,
            videoUrl: String?,
            reportUrl: String?,
            userId: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, VPlayActivity::class.java)
            intent.putExtra(KEY_VIDEO_URL, videoUrl)
            intent.putExtra(KEY_REPORT_URL, reportUrl)
            intent.putExtra(KEY_REPORT_UID, userId)
            // The caller receives RESULT_OK with "blockStatus" in onActivityResult under
            // requestCode when the viewer blocks the user.
            activity.startActivityForResult(intent, requestCode)
        }

        // Launch the Intent
        @JvmStatic
        fun launchVideo(context: Context, videoUrl: String) {
            // Only the video URL is passed, so More stays hidden and the screen just plays the
            // video.
            val intent = Intent(context, VPlayActivity::class.java)
            intent.putExtra(KEY_VIDEO_URL, videoUrl)
            context.startActivity(intent)
        }
    }
}
