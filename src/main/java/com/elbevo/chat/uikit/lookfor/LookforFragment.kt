/*
 * Runs the match entry screen: it asks LookforiewModel to load data when the view is ready and
 * again on every resume, then fills the avatar, match-card label, balance, banner and records icon
 * from the view model's LiveData. Tapping the match button asks for camera and microphone
 * permission and, once granted, shows a loading dialog and calls loadSearchState. The
 * searchStateLiveData result closes that dialog and opens LookforResultActivity, while
 * errorLiveData closes it and sends the user to a recharge page, the VIP page, a guide dialog or a
 * toast, chosen by error code. The code argument comes from newInstance, is read back in
 * onPreCreate and is passed to searchCallRecords, whose menu list decides whether the records icon
 * appears.
 */
package com.elbevo.chat.uikit.lookfor

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.request.RequestOptions
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.home.ChangeStateModel
import com.elbevo.chat.data.model.search.MatchInfoModel
import com.elbevo.chat.data.model.search.TreeChildrenModel
import com.elbevo.chat.data.model.message.MsgCallRecordsTabModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.LookforFragmentBinding
import com.elbevo.chat.uikit.chat.IMRecordsFragment
import com.netease.nim.uikit.R
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.ui.dialog.SearchHostGuideDialog
import event.AppEventBus
import app.ui.common.ImageLoader
import app.nim.InitDataStore
import session.UserSessionManager
import app.navigation.TrackingUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tbruyelle.rxpermissions2.RxPermissions
import app.util.ObjectUtils
import app.util.UrlTracker
import web.UrlOpener

class LookforFragment : BaseFragment<LookforFragmentBinding, LookforiewModel>(), View.OnClickListener {

    /**
     * Read from the arguments in onPreCreate and passed to searchCallRecords; stays null when
     * newInstance was given null.
     */
    private var code: String? = null

    companion object {
        fun newInstance(code: String?): LookforFragment {
            val bundle = Bundle()
            // The "code" key must match the one onPreCreate reads, or the argument is lost.
            bundle.putString("code", code)
            val fragment = LookforFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.lookfor_fragment
    }

    override fun getVariableId(): Int {
        return 0
    }

    /**
     * Scoped to this fragment through ViewModelProviders, so the same view model instance outlives
     * configuration changes.
     */
    override fun createViewModel(): LookforiewModel {
        return ViewModelProviders.of(this,
            AppViewModelFactory.getInstance(BasicApplication.getInstance())
        ).get(LookforiewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on each return to the foreground, so balance and card count are refreshed after
        // the wallet or recharge pages opened from here close.
        viewModel!!.loadAll()
    }

    override fun onViewReady() {
        viewModel!!.loadAll()

        viewModel!!.searchCallRecords(code)

        binding!!.btnMatch.setOnClickListener(this)
        binding!!.layoutBalance.setOnClickListener(this)
        binding!!.ivRecords.setOnClickListener(this)
        binding!!.tvMatchCard.setOnClickListener(this)
    }

    override fun onPreCreate() {
        code = requireArguments().getString("code")
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel!!.searchLiveData.observe(this){
            // The avatar comes from the session user, not from the emitted model; it is reloaded
            // on each emission and skipped when face is empty.
            if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUserInfo()?.face)){
                ImageLoader.loadFaceUrl(binding!!.ivRandomAvatar, UserSessionManager.getInstance().getUserInfo()!!.face)
            }

            // A count of 0 or less hides the label, 1 to 99 is shown exactly, and anything higher
            // is capped, e.g. 150 shows the match_card text followed by "99+".
            if (it.cards<=0){ //匹配卡已用完
                binding!!.tvMatchCard.visibility = View.GONE
            }else{
                binding!!.tvMatchCard.visibility = View.VISIBLE
                if (it.cards > 99){ binding!!.tvMatchCard.text = getString(R.string.match_card) + "99+" }else{ binding!!.tvMatchCard.text = getString(R.string.match_card) + it.cards }
            }
        }
        viewModel!!.matchInfoLiveData.observe(this){
            bindMatchInfo(it)
        }
        viewModel!!.callRecordsLiveData.observe(this){
            if (ObjectUtils.isNotEmpty(it))
                showUnreadBadge(it)
        }
        viewModel!!.searchStateLiveData.observe(this){
            // Dismissed before the empty check so the loading dialog from requestPermissions
            // closes even when no result arrives.
            dismissDialog()

            // An empty result ends the flow here without navigating.
            if (ObjectUtils.isEmpty(it)) return@observe
            LookforResultActivity.Launcher.start(requireContext(), it.id, it.type)
        }
        viewModel!!.errorLiveData.observe(this){
            dismissDialog()
            when (it.errorCode) {
                // 匹配卡不足
                4001 -> {
                    //低额
                    run {
                        // Both recharge branches need InitDataStore to hold an init model with
                        // initConfig; otherwise the !! throws.
                        val config = InitDataStore.getInstance().getInitModel()

                        val mcLowQuotaUrl =
                            UrlTracker.appendFullTransParam(config!!.initConfig!!.insufficientMatchingCards.toString())

                        UrlOpener.open(context, mcLowQuotaUrl, null)
                    }
                }
                // 余额不足
                4002 -> {
                    //余额不足
                    run {
                        val config = InitDataStore.getInstance().getInitModel()
                        TrackingUtils.openFullTrans(activity, config!!.initConfig!!.insufficientBalance.toString())
                    }
                }
                4004 -> showErrorDialog(it.errorMessage)
                4009 -> TrackingUtils.openVipPage(context, "P00038", false)
                else -> showToast(it.errorMessage)
            }
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the lint check would flag.
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions() {
        with(RxPermissions(requireActivity())) {
            // RxPermissions emits one boolean that is true only when both camera and microphone
            // are granted.
            request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe { it ->
                if (!it) {
                    showToast(R.string.permission_please_enable)
                } else {
                    // Closed again by the searchStateLiveData or errorLiveData observer, whichever
                    // fires.
                    showLoadingDialog()

                    viewModel!!.loadSearchState() //搜索
                }
            }
        }
    }

    /**
     * 显示提示弹窗
     */
    private fun showErrorDialog(message: String?) {
        SearchHostGuideDialog(requireContext()).apply {
            setMessage(message)
            // Tapping the dialog posts ChangeStateModel(0) on AppEventBus for any component
            // subscribed to it.
            setOnClickListener {
                AppEventBus.getInstance().post(ChangeStateModel(0))
            }
            show()
        }
    }

    /**
     * 菜单包含 2171 时显示记录入口
     */
    private fun showUnreadBadge(menuList: List<MsgCallRecordsTabModel>) {
        // The loop only ever sets the icon visible and never hides it, so once a "2171" entry is
        // seen it stays shown; duplicates change nothing.
        for (model in menuList){
            if (model.code == "2171"){
                binding!!.ivRecords.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 绑定匹配信息
     */
    private fun bindMatchInfo(matchInfo: MatchInfoModel) {
        binding!!.tvBalance.text = matchInfo.usableBalance

        // Only the children of the first menu tree feed the banner; a null or empty value at any
        // level skips showBanner and leaves the banner as it was.
        if (ObjectUtils.isNotEmpty(matchInfo.menuTrees) && ObjectUtils.isNotEmpty(matchInfo.menuTrees?.get(0))
            && ObjectUtils.isNotEmpty(matchInfo.menuTrees?.get(0)?.children)
        ) {
            showBanner(matchInfo.menuTrees!![0].children!!)
        }
    }

    override fun onClick(v: View) {
        // Views are matched by identity against the binding's views; a view with no branch here
        // does nothing on click.
        when (v) {
            binding!!.btnMatch -> {//匹配
                requestPermissions()
            }
            binding!!.layoutBalance -> {//余额
                val config = InitDataStore.getInstance().getInitModel()
                TrackingUtils.openFullScreen(context, config!!.initConfig!!.wallet.toString())
            }
            binding!!.ivRecords->{//记录
                val bundle = Bundle()
                bundle.putString("code", "21711")
                openFragmentContainer(IMRecordsFragment::class.java.canonicalName, bundle)
            }
        }
    }

    /**
     * 轮播图
     */
    private fun showBanner(datas: List<TreeChildrenModel>) {
        if (!ObjectUtils.isEmpty(datas) && datas.isNotEmpty()) {
            val options = RequestOptions()
                .transform(CenterCrop())
                .placeholder(R.mipmap.bg_banner_default)
                .error(R.mipmap.bg_banner_default)

            binding!!.banner.visibility = View.VISIBLE

            // The adapter gets its own list copy, separate from the model's list.
            val banners = arrayListOf<TreeChildrenModel>()
            for (item in datas) {
                banners.add(item)
            }

            // Auto-looping is on only with more than one item; a single banner stays still.
            binding!!.banner.isAutoLoop(if (datas.size > 1) true else false).apply {
                setAdapter(object : BannerImageAdapter<TreeChildrenModel>(banners) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: TreeChildrenModel,
                        position: Int,
                        size: Int
                    ) {
                        // Reads the image from banners[position] rather than data; both refer to
                        // the same item at that position.
                        ImageLoader.loadUrlWith(holder.imageView, banners[position].iconAction, options)
                    }
                })
                setOnBannerListener { data, position ->
                    val link = (data as TreeChildrenModel).link
                    TrackingUtils.openFullScreen(this@LookforFragment.context, link)
                }
            }
        }
    }

}
