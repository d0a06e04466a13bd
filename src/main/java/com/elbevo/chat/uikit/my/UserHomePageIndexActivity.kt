/*
 * Shows another user's profile page, chosen by the "userId" intent extra, and runs the follow,
 * chat, video call, block and report actions from it. Once the layout is ready it asks
 * UserHomeViewModel to load host info, and the hostInfoLiveData observer then fills the price bar,
 * media strip, follow button and header, in that order. Follow and block replies arrive as integer
 * codes on followStatusLiveData and failures on errorLiveData, and each observer first dismisses
 * the loading dialog shown before the request. The current hostInfoLiveData value is the shared
 * state that most click handlers read. Results from the picture browser, the chat and the video
 * player all go to one handler, which closes the page when a block is reported.
 */
package com.elbevo.chat.uikit.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.picture.BrowseLargerImageModel
import com.chat.base.picture.config.BigPictureConfig
import com.chat.base.ui.VPlayActivity
import com.elbevo.chat.data.model.user.HostInfoModel
import com.elbevo.chat.data.model.user.HostMediaModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.ActivityAnchorPersonalCenterBinding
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
import app.nim.InitDataStore
import session.UserSessionManager
import app.util.DeviceInfo
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import browser.PhotoBrowser
import web.UrlOpener

class UserHomePageIndexActivity :
    BaseActivity<ActivityAnchorPersonalCenterBinding, UserHomeViewModel>(),
    View.OnClickListener {

    /**
     * Read from the intent in onPreCreate and force-unwrapped when loading and tracking, so
     * callers of launch must pass a non-null id.
     */
    private var userId: String? = null
    private var userTagsAdapter: UserTagsAdapter? = null
    private var personalTagAdapter: PersonalTagAdapter? = null
    private var mediaAdapter: UserMediaAdapter? = null
    /**
     * Set to true just before a call is started; cancelPendingCall only reloads host status while
     * this is still false.
     */
    private var calling = false

    /**
     * These three distinct codes are the only ones onActivityResult passes on to
     * handleBlockResult.
     */
    private val requestCodePicture = 10000
    private val requestCodeIm = 20000
    private val requestCodeVideo = 30000

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_anchor_personal_center
    }

    override fun getVariableId(): Int {
        return 0
    }

    fun getTitleResId(): Int {
        return 0
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    /**
     * Runs before the layout callbacks, so userId is set by the time onLayoutReady starts the
     * load.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        userId = intent.getStringExtra("userId")
    }

    /**
     * The loading dialog shown here stays up until the hostInfoLiveData or errorLiveData observer
     * dismisses it.
     */
    override fun onLayoutReady() {
        bindClickListeners()
        showLoadingDialog()
        viewModel!!.loadHostInfo(userId!!)
    }

    override fun createViewModel(): UserHomeViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(UserHomeViewModel::class.java)
    }

    private fun bindClickListeners() {
        binding!!.followText.setOnClickListener(this)
        binding!!.headerBinding.contentLayout.setOnClickListener(this)
        binding!!.headerBinding.tagLayout.setOnClickListener(this)
        binding!!.bannerContainer.setOnClickListener(this)
        binding!!.fansText.setOnClickListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Updates run in a fixed order, and an empty model stops after the dialog is dismissed,
        // leaving the header unfilled.
        viewModel!!.hostInfoLiveData.observe(
            this
        ) { personInfo: HostInfoModel ->
            dismissDialog()
            if (ObjectUtils.isEmpty(personInfo)) return@observe
            updateVideoPrice(personInfo)
            initMediaList(personInfo)
            updateFollowButton(personInfo)
            bindHeader(personInfo)
        }
        viewModel!!.followStatusLiveData.observe(this) { status: Int? ->
            dismissDialog()
            // The codes map to toasts: 0 unfollowed and 1 followed (both refresh the button from
            // the current host info), 2 blocked and closes the page, 3 unblocked; any other value
            // only dismisses the dialog.
            when (status) {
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
        }

        viewModel!!.errorLiveData.observe(this) { errorItem: ErrorModel ->
            dismissDialog()
            showToast(errorItem.errorMessage)
        }
    }

    /**
     * Non-VIP viewers never see the action bar; for VIP viewers it shows the formatted video price
     * in bioText.
     */
    private fun updateVideoPrice(model: HostInfoModel) {
        if (!UserSessionManager.getInstance().isVip) {
            binding!!.actionBar.visibility = View.GONE
        } else {
            binding!!.actionBar.visibility = View.VISIBLE
            binding!!.bioText.text = model.videoPriceFormat
        }
    }


    /**
     * Fills the header from the model; for example userCode "1024" gives the title "ID：1024".
     */
    private fun bindHeader(model: HostInfoModel) {
        ImageLoader.loadFaceUrl(binding!!.headerBinding.avatarImage, model.face)
        binding!!.headerBinding.subtitleText.text = model.nickName
        setOnlineStatusBackground(model.online)
        binding!!.headerBinding.titleText.text = "ID：" + model.userCode
        // The tag list is set up again on each call and the new adapter is then filled with
        // tagList if that is non-null.
        if (ObjectUtils.isNotEmpty(model.basicInformationList)) {
            initUserTags()
            model.tagList?.let { userTagsAdapter!!.addData(it) }
        }

        // The introduction title and text are shown or hidden together, so a blank introduction
        // leaves no empty heading.
        if (!StringUtils.isBlank(model.selfIntroduction)) {
            binding!!.titleText.visibility = View.VISIBLE
            binding!!.likesText.visibility = View.VISIBLE
            binding!!.likesText.text = model.selfIntroduction
        } else {
            binding!!.titleText.visibility = View.GONE
            binding!!.likesText.visibility = View.GONE
        }
        // nameText and contentList are likewise toggled as a pair, and each show builds a fresh
        // PersonalTagAdapter before its data is added.
        if (ObjectUtils.isNotEmpty(model.operationTagList)) {
            binding!!.nameText.visibility = View.VISIBLE
            binding!!.contentList.visibility = View.VISIBLE
            initPersonalTags()
            model.operationTagList?.let { personalTagAdapter!!.addData(it) }
        } else {
            binding!!.nameText.visibility = View.GONE
            binding!!.contentList.visibility = View.GONE
        }
    }


    /**
     * 0, 1 and 2 pick the offline, online and private drawables; any other value leaves the badge
     * background as it was.
     */
    private fun setOnlineStatusBackground(status: Int) {
        when (status) {
            0 -> {
                binding!!.headerBinding.badgeImage.setBackgroundResource(R.drawable.shape_offline_status)
            }
            1 -> {
                binding!!.headerBinding.badgeImage.setBackgroundResource(R.drawable.shape_online_status)
            }
            2 -> {
                binding!!.headerBinding.badgeImage.setBackgroundResource(R.drawable.shape_private_status)
            }
        }
    }

    /**
     * Force-unwraps the model, so it must only run after host info has loaded; followStatus 1
     * picks the followed background and text, and any other value the follow prompt.
     */
    private fun updateFollowButton(model: HostInfoModel?) {
        binding!!.headerBinding.contentLayout.setBackgroundResource(if ((model!!.followStatus == 1)) R.drawable.follow_on_bg else R.drawable.follow_bg)
        binding!!.headerBinding.nameText.text =
            if ((model.followStatus == 1)) getString(R.string.user_follow_success) else getString(R.string.user_focus_on)
    }

    /**
     * The adapter set last is the only one the list keeps, with a horizontal LinearLayoutManager.
     */
    private fun initUserTags() {
        val tagLayoutManager = FlexboxLayoutManager(this)
        tagLayoutManager.flexDirection = FlexDirection.ROW
        tagLayoutManager.flexWrap = FlexWrap.WRAP
        tagLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding!!.headerBinding.recyclerView.layoutManager = tagLayoutManager
        userTagsAdapter = UserTagsAdapter(this, R.color.white)
        binding!!.headerBinding.recyclerView.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        userTagsAdapter = UserTagsAdapter(this, R.color.white)
        binding!!.headerBinding.recyclerView.adapter = userTagsAdapter
    }


    /**
     * A null album list becomes an empty adapter, so the strip is shown even when there is nothing
     * to list.
     */
    private fun initMediaList(model: HostInfoModel) {
        binding!!.messageList.visibility = View.VISIBLE
        binding!!.messageList.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        mediaAdapter = UserMediaAdapter(model.providerAlbumList ?: ArrayList())
        // The tapped item and its adapter position go on to openMedia, which chooses between the
        // video player and the picture browser.
        mediaAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data = adapter.data[position] as HostMediaModel
            openMedia(data, position)
        }
        binding!!.messageList.adapter = mediaAdapter
    }

    private fun openMedia(data: HostMediaModel?, position: Int) {
        // Type 1 starts the video player when the url is not blank; every other type, or null
        // data, opens the picture browser over the whole album.
        when (data?.type) {
            1 -> {
                if (StringUtils.isNotBlank(data!!.url)) {
                    data.url?.let { url ->
                        VPlayActivity.launchForResult(
                            this,
                            url,
                            InitDataStore.getInstance().getInitModel()!!.initConfig!!.report,
                            userId,
                            requestCodeVideo
                        )
                    }
                }
            }
            else -> {
                val dataList = mediaAdapter!!.data
                if (ObjectUtils.isEmpty(dataList)) {
                    return
                }

                val result = mutableListOf<BrowseLargerImageModel>()
                // Each album type becomes one browser entry: type 1 uses the video cover with code
                // 3, and types 2, 3 and 4 use the url with codes 4, 5 and 6; any other type adds
                // nothing.
                for (item in dataList) {
                    when (item.type) {
                        1 -> result.add(
                            BrowseLargerImageModel(
                                3,
                                item.videoFaceCover
                            )
                        )
                        2 -> result.add(
                            BrowseLargerImageModel(
                                4,
                                item.url
                            )
                        )
                        3 -> result.add(
                            BrowseLargerImageModel(
                                5,
                                item.url
                            )
                        )
                        4 -> result.add(
                            BrowseLargerImageModel(
                                6,
                                item.url
                            )
                        )
                    }
                }
                showPictureBrowser(result, position)
            }
        }
    }


    /**
     * Unlike the header tags, these wrap into rows with FlexboxLayoutManager, stretching items to
     * line height.
     */
    private fun initPersonalTags() {
        val tagLayoutManager = FlexboxLayoutManager(this)
        tagLayoutManager.flexDirection = FlexDirection.ROW
        tagLayoutManager.flexWrap = FlexWrap.WRAP
        tagLayoutManager.alignItems = AlignItems.STRETCH
        tagLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding!!.contentList.layoutManager = tagLayoutManager
        personalTagAdapter = PersonalTagAdapter(this)
        binding!!.contentList.adapter = personalTagAdapter
    }

    private fun showPictureBrowser(list: List<BrowseLargerImageModel>, startIndex: Int) {
        // Returns without opening anything if the list is empty or host info has not loaded yet.
        if (!ObjectUtils.isNotEmpty(list) || list.isEmpty() || viewModel!!.hostInfoLiveData.value == null) return
        val browser = PhotoBrowser(this)
        browser.setStartIndex(0)
            .setImageList(list)
            .setReportUrl(InitDataStore.getInstance().getInitModel()!!.initConfig!!.report)
            .setUserId(userId)
            .setPictureType(BigPictureConfig.defaultType)
            .setSaveEnabled(true)
            .setPosition(startIndex, 0)
            .setRecyclerView(binding!!.messageList, R.id.image)
            .setOnPictureLoadListener(PreviewImageLoader(list))
            .start(requestCodePicture)
    }

    /**
     * Each action sends its event code and then, except back, stops with a network-error toast
     * when offline.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_toolbar_back) {
            onEvent("E00052")
            onBackPressed()
        } else if (id == R.id.clt_anchor_follow) {
            onEvent("E00053")
            if (!DeviceInfo.isNetworkConnected) {
                showToast(ViewUtils.getStringById(R.string.base_net_error))
                return
            }
            // The outcome comes back as code 0 or 1 on followStatusLiveData.
            viewModel!!.toggleFollow()
        } else if (id == R.id.llt_anchor_message_frame) {
            onEvent("E00054")
            if (!DeviceInfo.isNetworkConnected) {
                showToast(ViewUtils.getStringById(R.string.base_net_error))
                return
            }
            // Chat opens only when host info is loaded and has a non-blank imId; otherwise the
            // no-chat toast is shown.
            if ((viewModel!!.hostInfoLiveData.value != null) && StringUtils.isNotBlank(
                    viewModel!!.hostInfoLiveData.value!!.imId
                )
            ) {
                IMActivity.startForResult(
                    this,
                    viewModel!!.hostInfoLiveData.value!!.imId,
                    requestCodeIm
                )
                return
            }
            showToast(ViewUtils.getStringById(R.string.no_can_chat_host))
        } else if (id == R.id.clt_anchor_video_call) {
            onEvent("E00055")
            if (!DeviceInfo.isNetworkConnected) {
                showToast(R.string.base_net_error)
                return
            }
            if (ObjectUtils.isEmpty(viewModel!!.hostInfoLiveData.value)) {
                showToast(ViewUtils.getStringById(R.string.no_can_chat_host))
                return
            }
            // Marking the call first keeps cancelPendingCall from reloading host status when the
            // user later backs out.
            calling = true
            startCall()
        } else if (id == R.id.tv_toolbar_more) {
            onEvent("E00058")
            if (!DeviceInfo.isNetworkConnected) {
                showToast(ViewUtils.getStringById(R.string.base_net_error))
                return
            }
            showBlockOptions()
        }
    }


    /**
     * onResume and onPause both report page P00019 with the viewed user's id, pairing load and
     * forward events.
     */
    override fun onResume() {
        super.onResume()
        val data = HashMap<String, Any>()
        data["toUserId"] = userId!!
        trackPageLoad("P00019", data)
    }

    override fun onPause() {
        super.onPause()
        val data = HashMap<String, Any>()
        data["toUserId"] = userId!!
        trackPageForward("P00019", data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Gives cancelPendingCall its chance to reload host status before the normal back handling
     * closes the page.
     */
    override fun onBackPressed() {
        cancelPendingCall()
        super.onBackPressed()
    }

    /**
     * Video, chat and picture browser results all go through the same block check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodePicture || requestCode == requestCodeIm || requestCode == requestCodeVideo) {
            handleBlockResult(resultCode, data)
        }
    }

    /**
     * Needs loaded host info; the dialog starts from the model's current blackStatus.
     */
    private fun showBlockOptions() {
        val model = viewModel!!.hostInfoLiveData.value
        if (ObjectUtils.isEmpty(model)) {
            showToast(R.string.no_can_chat_host)
            return
        }
        val model2 = model!!


        val dialog = BlockReportDialog(this, model2.blackStatus)
        dialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            override fun onBlockClicked(newStatus: Int) {
                onEvent("E00059")
                // A new status of 0 goes through the confirm dialog first, and any other value
                // updates the blacklist at once behind a loading dialog.
                if (newStatus == 0) {
                    showBlockDialog(newStatus, model2)
                } else {
                    showLoadingDialog()
                    viewModel!!.updateBlackStatus(newStatus, model2.userId)
                }
            }

            override fun onReportClicked() {
                onEvent("E00060")
                val initModel = InitDataStore.getInstance().getInitModel()
                // The report URL from the init config gets this user's id appended as the "userId"
                // parameter before it is opened.
                val url = initModel!!.initConfig!!.report
                val params: MutableMap<String, String> = HashMap()
                params["userId"] = model2.userId!!
                val report = UrlTracker.appendParams(url!!, params)
                UrlOpener.open(this@UserHomePageIndexActivity, report, null)
            }
        })
        dialog.show()
    }

    private fun handleBlockResult(resultCode: Int, data: Intent?) {
        // Only RESULT_OK counts; a missing "blockStatus" extra reads as -1 and keeps the page
        // open, and only 1 closes it.
        if (resultCode != RESULT_OK) return
        val blockStatus = data!!.getIntExtra("blockStatus", -1)
        if (blockStatus == 1) {
            finish()
        }
    }

    //更新黑名单状态返回（点击拉黑）
    private fun showBlockDialog(newStatus: Int, model: HostInfoModel) {
        val dialog = ConfirmCancelDialog(this)
        dialog.setContentById(R.string.block_tips_msg)
        // The request starts only on confirm; the reply then arrives on followStatusLiveData like
        // a direct block.
        dialog.setAffirm(ViewUtils.getStringById(R.string.base_ok)) { v: View? ->
            showLoadingDialog()
            viewModel!!.updateBlackStatus(newStatus, model.userId)
            dialog.dismiss()
        }
        dialog.show()
    }


    companion object {
        /**
         * Both launchers put the id under "userId", the key onPreCreate reads; launchForResult
         * sends its result to the caller's launcher.
         */
        fun launch(context: Context, userId: String?) {
            val intent = Intent(context, UserHomePageIndexActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        fun launchForResult(
            context: Context,
            userId: String?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, UserHomePageIndexActivity::class.java)
            intent.putExtra("userId", userId)
            launcher.launch(intent)
        }
    }

    /**
     * Reloads host status only when no call was started from this page.
     */
    fun cancelPendingCall() {
        if (!calling) {
            viewModel!!.loadHostStatus()
        }
    }

    private fun startCall() {
        // Reached only after onClick has checked that host info is loaded, so the unwrap holds
        // here.
        val hostInfoModel = viewModel!!.hostInfoLiveData.value!!
        ICallActivity.launch(this, hostInfoModel.userId, "personal")
    }
}
