/*
 * Shows another user's profile page. onLayoutReady asks the view model to load host info for the
 * userId taken from the launching intent, and the hostInfoLiveData observer then fills in the
 * price, album, follow button, tags and bio views. Taps are routed through onClick to a personal
 * call, a chat opened for result, the block/report menu, or a follow toggle, and most of these are
 * guarded by a network check. Results from the photo browser and the chat screen come back through
 * onActivityResult and can close the page. The callPending flag, which is set just before a call
 * is launched, decides whether pressing back calls loadHostStatus.
 */
package com.elbevo.chat.uikit.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.ui.VPlayActivity
import com.elbevo.chat.data.model.user.HostInfoModel
import com.elbevo.chat.data.model.user.HostMediaModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.UserHomeActivityBinding
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.my.adapter.PersonalTagAdapter
import com.elbevo.chat.uikit.my.adapter.UserMediaAdapter
import com.elbevo.chat.uikit.my.adapter.UserTagsAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R
import browser.PhotoBrowser
import app.util.DeviceInfo
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.nim.InitDataStore
import session.UserSessionManager
import web.UrlOpener
import me.panpf.sketch.SketchImageView

class UserHomePageActivity : BaseActivity<UserHomeActivityBinding, UserHomeViewModel>(), View.OnClickListener {

    /**
     * Request code for the photo browser. onActivityResult treats it and requestCodeChat the same
     * way, so either launched screen can end this page by reporting a block.
     */
    private val requestCodeBlock = 10000
    private val requestCodeChat = 20000

    /**
     * Set only when a personal call is launched from onClick and never cleared in this class. Once
     * it is true, back presses stop calling loadHostStatus.
     */
    private var callPending: Boolean = false

    /**
     * Read from the launching intent in onPreCreate. onLayoutReady, onResume and onPause
     * force-unwrap it, so a missing extra makes them throw.
     */
    private var userId: String? = null
    private var personalTagAdapter: PersonalTagAdapter? = null
    private var userTagsAdapter: UserTagsAdapter? = null
    private var userMediaAdapter: UserMediaAdapter? = null

    /**
     * Gives the photo browser one URL per page, found by indexing the same list that was passed to
     * setImageList with the page position. A null view is skipped.
     */
    private class PreviewImageLoader(
        private val imageList: List<BrowseLargerImageModel>
    ) : PhotoBrowser.OnPictureLoadListener {
        override fun loadPicture(view: SketchImageView?, pos: Int) {
            view?.displayImage(imageList[pos].imageUrl)
        }
    }

    /**
     * Type 1 items are videos and play in VPlayActivity. Any other type, including a null model,
     * opens the photo browser over the whole album. Each album item is mapped to a preview model
     * whose first argument depends on its type: 1 gives 3 with the video cover, 2 gives 4, 3 gives
     * 5 and 4 gives 6, each using url. Items of any other type are left out.
     */
    private fun openMedia(model: HostMediaModel?, position: Int) {
        if (model?.type != 1) {
            // Returns quietly when host info or its album has not been loaded yet.
            val mediaList = viewModel!!.hostInfoLiveData.value?.providerAlbumList ?: return
            val previewList = mutableListOf<BrowseLargerImageModel>()
            mediaList.forEach {
                when (it.type) {
                    1 -> previewList.add(BrowseLargerImageModel(3, it.videoFaceCover))
                    2 -> previewList.add(BrowseLargerImageModel(4, it.url))
                    3 -> previewList.add(BrowseLargerImageModel(5, it.url))
                    4 -> previewList.add(BrowseLargerImageModel(6, it.url))
                }
            }
            showImagePreview(previewList, position)
        } else {
            VPlayActivity.launch(
                this,
                model.url!!,
                InitDataStore.getInstance().getInitModel()!!.initConfig!!.report,
                viewModel!!.hostInfoLiveData.value?.userId
            )
        }
    }

    /**
     * Does nothing for an empty list or before host info arrives. The browser is tied to the album
     * RecyclerView and its item view R.id.image, and it uses the report URL from the init config.
     * It starts for result with requestCodeBlock, so its outcome reaches onBlockResult.
     */
    private fun showImagePreview(imageList: List<BrowseLargerImageModel>, position: Int) {
        if (!ObjectUtils.isNotEmpty(imageList) || imageList.isEmpty()) return
        if (viewModel!!.hostInfoLiveData.value == null) return
        PhotoBrowser(this)
            .setStartIndex(0)
            .setImageList(imageList)
            .setReportUrl(InitDataStore.getInstance().getInitModel()!!.initConfig!!.report)
            .setUserId(userId)
            .setPictureType(BigPictureConfig.defaultType)
            .setSaveEnabled(true)
            .setPosition(position,0)
            .setRecyclerView(binding!!.userAlbumRv, R.id.image)
            .setOnPictureLoadListener(PreviewImageLoader(imageList))
            .start(requestCodeBlock)
    }

    /**
     * Each view gets this activity as its listener, and onClick dispatches on the view's id.
     */
    private fun bindClickListeners() {
        binding!!.locationText.setOnClickListener(this)
        binding!!.ageText.setOnClickListener(this)
        binding!!.infoContainer.setOnClickListener(this)
        binding!!.homeRoot.setOnClickListener(this)
        binding!!.actionContainer.setOnClickListener(this)
    }

    private fun initPersonalTagList() {
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(FlexDirection.ROW)//改变Item排列方式从左到右
        layoutManager.setFlexWrap(FlexWrap.WRAP)//换行
        layoutManager.setAlignItems(AlignItems.STRETCH)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        binding!!.videoList.layoutManager = layoutManager
        // A new adapter is created on every host info emission, so tags added by an earlier load
        // are not carried over.
        personalTagAdapter = PersonalTagAdapter(this)
        binding!!.videoList.adapter = personalTagAdapter
    }

    /**
     * The Flexbox manager set first is replaced by a horizontal LinearLayoutManager before the
     * adapter is attached, so the tags scroll in a single row.
     */
    private fun initTagList() {
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW  //改变Item排列方式从左到右
        layoutManager.flexWrap = FlexWrap.WRAP //换行
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding!!.photoList.layoutManager = layoutManager

        userTagsAdapter = UserTagsAdapter(this, R.color.white)

        binding!!.photoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        userTagsAdapter = UserTagsAdapter(this, R.color.white)
        binding!!.photoList.adapter = userTagsAdapter
    }

    /**
     * Rebuilt on every host info emission from the album list, or from an empty list when the
     * album is null. The tap listener passes the adapter position straight to openMedia, which
     * uses it as the starting page of the preview.
     */
    private fun initMediaList(hostInfo: HostInfoModel) {
        userMediaAdapter = UserMediaAdapter(hostInfo.providerAlbumList ?: ArrayList())
        binding!!.userAlbumRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding!!.userAlbumRv.adapter = userMediaAdapter
        userMediaAdapter!!.setOnItemClickListener { adapter, _, position ->
            openMedia(adapter.data[position] as HostMediaModel, position)
        }
    }

    /**
     * Asks for confirmation before blocking. On confirm it shows the loading dialog, sends the new
     * status and closes the dialog, and the outcome arrives through followStatusLiveData.
     */
    private fun showBlockDialog(blockStatus: Int, hostInfo: HostInfoModel?) {
        val dialog = ConfirmCancelDialog(this)
        dialog.setContentById(R.string.block_tips_msg)
        dialog.setAffirm(ViewUtils.getStringById(R.string.base_ok)) {
            showLoadingDialog()
            viewModel!!.updateBlackStatus(blockStatus, hostInfo!!.userId)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The menu is built from the blackStatus of the host info currently loaded. Without host info
     * it shows a toast and opens nothing.
     */
    private fun showMoreMenu() {
        val hostInfo = viewModel!!.hostInfoLiveData.value
        if (ObjectUtils.isEmpty(hostInfo)) {
            showToast(R.string.no_network_connection_tips)
            return
        }
        val dialog = BlockReportDialog(this, hostInfo!!.blackStatus)
        dialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            override fun onBlockClicked(blockStatus: Int) {
                onEvent("E00059")
                // Status 0 from the menu goes through the confirmation dialog first. Any other
                // status is sent straight away.
                if (blockStatus == 0) {
                    showBlockDialog(blockStatus, hostInfo)
                } else {
                    showLoadingDialog()
                    viewModel!!.updateBlackStatus(blockStatus, hostInfo.userId)
                }
            }

            override fun onReportClicked() {
                onEvent("E00060")
                // The report page is the init config's report URL with the host's userId appended
                // as a userId parameter, opened through UrlOpener.
                val url = InitDataStore.getInstance().getInitModel()!!.initConfig!!.report
                val map = HashMap<String, String>()
                map["userId"] = hostInfo.userId!!
                UrlOpener.open(
                    this@UserHomePageActivity,
                    UrlTracker.appendParams(url!!, map),
                    null
                )
            }
        })
        dialog.show()
    }

    /**
     * Starts the call screen for the loaded host with the call kind "personal". The
     * action_container branch of onClick checks that host info exists before calling this.
     */
    private fun startPersonalCall() {
        ICallActivity.launch(
            this,
            viewModel!!.hostInfoLiveData.value!!.userId,
            "personal"
        )
    }

    // Closes the page when the opened screen reports that the user was blocked.
    private fun onBlockResult(resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK. Any other result code, or a blockStatus other than 1, leaves
        // the page open.
        if (resultCode == -1) {
            val blockStatus = data!!.getIntExtra("blockStatus", -1)
            if (blockStatus == 1) {
                finish()
            }
        }
    }

    /**
     * Reloads the host status on back only when no call has been launched from this page.
     */
    private fun cancelRequestOnBack() {
        if (!callPending) {
            viewModel!!.loadHostStatus()
        }
    }
    /**
     * The photo browser and the chat screen share one handler. Other request codes are handled
     * only by the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeBlock || requestCode == requestCodeChat) {
            onBlockResult(resultCode, data)
        }
    }

    /**
     * Runs cancelRequestOnBack before the default back handling. Taps on age_text also come
     * through here.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        cancelRequestOnBack()
        super.onBackPressed()
    }

    override fun onPreCreate() {
        userId = intent.getStringExtra("userId")
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    /**
     * Every branch logs an event first. Call, chat, menu and follow taps need a network
     * connection. Call and chat also need loaded host info, and chat further needs a non-blank
     * imId; if a check fails, a toast is shown and nothing starts.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.action_container -> {
                onEvent("E00055")
                if(!DeviceInfo.isNetworkConnected){
                    showToast(R.string.base_net_error)
                    return
                }
                if(ObjectUtils.isEmpty(viewModel!!.hostInfoLiveData.value)){
                    showToast(ViewUtils.getStringById(R.string.no_network_connection_tips))
                    return
                }
                // Set before launching, so a later back press skips loadHostStatus.
                callPending = true
                startPersonalCall()
            }
            R.id.location_text -> {
                onEvent("E00054")
                if(!DeviceInfo.isNetworkConnected){
                    showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                val hostInfo = viewModel!!.hostInfoLiveData.value
                if (hostInfo == null || !StringUtils.isNotBlank(hostInfo.imId)) {
                    showToast(ViewUtils.getStringById(R.string.no_network_connection_tips))
                    return
                }
                // Started for result with requestCodeChat, so a block reported from the chat
                // screen can close this page.
                IMActivity.Launcher.startForResult(this, hostInfo.imId, requestCodeChat)
            }
            R.id.age_text -> {
                onEvent("E00052")
                onBackPressed()
            }
            R.id.home_root -> {
                onEvent("E00058")
                if(!DeviceInfo.isNetworkConnected){
                    showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                showMoreMenu()
            }
            R.id.info_container -> {
                onEvent("E00053")
                if(!DeviceInfo.isNetworkConnected){
                    showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                // The outcome comes back through followStatusLiveData, which redraws the follow
                // button.
                viewModel!!.toggleFollow()
            }
        }
    }

    companion object {}

    /**
     * ViewModelProviders keeps the same view model instance for this activity across configuration
     * changes.
     */
    override fun createViewModel(): UserHomeViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(UserHomeViewModel::class.java)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.user_home_activity
    }

    /**
     * Shows the loading dialog before the request. The hostInfoLiveData or errorLiveData observer
     * dismisses it when the outcome arrives.
     */
    override fun onLayoutReady() {
        bindClickListeners()
        showLoadingDialog()
        viewModel!!.loadHostInfo(userId!!)
    }

    /**
     * The price row is shown, with the formatted video price, only when the current session user
     * is a VIP.
     */
    private fun updateVideoPrice(hostInfo: HostInfoModel) {
        if (!UserSessionManager.getInstance().isVip) {
            binding!!.tagsContainer.visibility = View.GONE
        } else {
            binding!!.tagsContainer.visibility = View.VISIBLE
            binding!!.likeCountText.text = hostInfo.videoPriceFormat
        }
    }

    /**
     * followStatus 1 shows the added icon with the unfollow label, and any other value shows the
     * add icon with the follow label. Host info must already be loaded, because it is
     * force-unwrapped.
     */
    private fun updateFollowButton(hostInfo: HostInfoModel?) {
        if (hostInfo!!.followStatus == 1) {
            binding!!.avatarImage.setImageResource(R.drawable.icon_follow_added)
            binding!!.nameText.text = ViewUtils.getStringById(R.string.user_unfollow)
        } else {
            binding!!.avatarImage.setImageResource(R.drawable.icon_follow_add)
            binding!!.nameText.text = ViewUtils.getStringById(R.string.user_focus_on)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Empty host info only dismisses the dialog. Otherwise every section is rebuilt, which is
        // why the list setup methods create new adapters each time.
        viewModel!!.hostInfoLiveData.observe(this, { hostInfo ->
            dismissDialog()
            if (ObjectUtils.isEmpty(hostInfo)) return@observe
            updateVideoPrice(hostInfo)
            initMediaList(hostInfo)
            updateFollowButton(hostInfo)
            bindUserInfo(hostInfo)
        })
        // 0 and 1 are follow results and redraw the button, which reads followStatus from the
        // current host info rather than from this value. 2 means blocked and closes the page. 3
        // only shows the unblock toast.
        viewModel!!.followStatusLiveData.observe(this, {
            dismissDialog()
            when (it) {
                0 -> {
                    showToast(R.string.user_unfollow_success)
                    updateFollowButton(viewModel!!.hostInfoLiveData.value)
                }
                1 -> {
                    showToast(R.string.user_follow_success)
                    updateFollowButton(viewModel!!.hostInfoLiveData.value)
                }
                2 -> {
                    showToast(R.string.block_success)
                    finish()
                }
                3 -> {
                    showToast(R.string.unblock_success)
                }
            }
        })
        viewModel!!.errorLiveData.observe(this, { clientError ->
            dismissDialog()
            showToast(clientError.errorMessage)
        })
    }

    /**
     * Online values 0, 1 and 2 pick the offline, online and busy backgrounds. Any other value
     * leaves the badge unchanged.
     */
    private fun setOnlineStatusBackground(online: Int) {
        when (online) {
            0 -> binding!!.vipBadge.setBackgroundResource(R.drawable.bg_user_offline)
            1 -> binding!!.vipBadge.setBackgroundResource(R.drawable.bg_user_online)
            2 -> binding!!.vipBadge.setBackgroundResource(R.drawable.bg_user_busy)
        }
    }

    private fun bindUserInfo(hostInfo: HostInfoModel) {
        binding!!.idText.text = hostInfo.nickName
        setOnlineStatusBackground(hostInfo.online)

        // The tag list is set up when basicInformationList is non-empty, but it is filled from
        // tagList.
        if (ObjectUtils.isNotEmpty(hostInfo.basicInformationList)) {
            initTagList()
            hostInfo.tagList?.let { userTagsAdapter!!.addData(it) }
        }
        binding!!.fansCountText.text = "ID："+hostInfo.userCode

        // A non-blank introduction shows both the label and the text. Otherwise both are hidden.
        if (!StringUtils.isBlank(hostInfo.selfIntroduction)) {
            binding!!.followCountText.visibility = View.VISIBLE
            binding!!.bioText.visibility = View.VISIBLE
            binding!!.bioText.text = hostInfo.selfIntroduction
        } else {
            binding!!.followCountText.visibility = View.GONE
            binding!!.bioText.visibility = View.GONE
        }
        ImageLoader.loadUrl(binding!!.userFaceIv, hostInfo.face)

        // Operation tags show their label and list only when present. Each emission builds a fresh
        // adapter before the tags are added.
        if (ObjectUtils.isNotEmpty(hostInfo.operationTagList)) {
            binding!!.signatureText.visibility = View.VISIBLE
            binding!!.videoList.visibility = View.VISIBLE
            initPersonalTagList()
            hostInfo.operationTagList?.let { personalTagAdapter!!.addData(it) }
        } else {
            binding!!.signatureText.visibility = View.GONE
            binding!!.videoList.visibility = View.GONE
        }
    }

    /**
     * Page tracking pairs onResume with onPause under the same page code, and both events carry
     * the viewed userId.
     */
    override fun onResume() {
        super.onResume()
        val eventParams = HashMap<String, Any>()
        eventParams["toUserId"] = userId!!
        trackPageLoad("P00019", eventParams)
    }

    override fun onPause() {
        super.onPause()
        val eventParams = HashMap<String, Any>()
        eventParams["toUserId"] = userId!!
        trackPageForward("P00019", eventParams)
    }
}
