package com.elbevo.chat.uikit.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import app.ui.common.ImageLoader
import app.util.DisplayUtils
import com.chat.base.basic.BaseActivity
import com.chat.base.view.BaseRoundImageView
import com.elbevo.chat.data.model.message.MsgRecommendHostInfoModel
import com.elbevo.chat.data.model.search.HeaderModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.RecommendUserActivityBinding
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.netease.nim.uikit.R

/**
 * Opened after a call with userId ended or failed: asks the backend for another host like that
 * one and shows it (face, nickname, introduction) under the header avatars; its button opens that
 * host's page. A failed or empty recommendation closes the screen.
 */
class RecommendUserActivity : BaseActivity<RecommendUserActivityBinding?, RecommendUserViewModel?>() {

    private var userId: String? = null

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.recommend_user_activity
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): RecommendUserViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(RecommendUserViewModel::class.java)
    }

    override fun onLayoutReady() {
        binding!!.ivBack.setOnClickListener { finish() }
        userId = intent.getStringExtra("userId")
        showLoadingDialog()
        viewModel!!.loadHeaders()
        viewModel!!.loadRecommendHost(userId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.recommendInfoData.observe(this, this::onRecommendHostChanged)
        viewModel!!.headerListData.observe(this, this::onHeadersChanged)
        viewModel!!.errorData.observe(this) {
            dismissDialog()
            finish()
        }
    }

    private fun onRecommendHostChanged(host: MsgRecommendHostInfoModel) {
        dismissDialog()
        ImageLoader.loadUrl(binding!!.ivRecommendAvatar, host.face)
        binding!!.tvRecommendTitle.text = host.nickName
        binding!!.tvRecommendContent.text = host.selfIntroduction
        binding!!.tvRecommendBtn.setOnClickListener {
            UserHomePageIndexActivity.launch(this, host.providerId)
        }
    }

    /** The header avatars (dictValue is the picture's URL), each a little to the right of the one before. */
    private fun onHeadersChanged(headers: List<HeaderModel>) {
        binding!!.fltRecommendSearch.removeAllViews()
        val size = DisplayUtils.dpToPx(this, 40f)
        headers.forEachIndexed { index, header ->
            val avatar = BaseRoundImageView(this)
            val params = FrameLayout.LayoutParams(size, size)
            params.marginStart = index * size * 3 / 4
            binding!!.fltRecommendSearch.addView(avatar, params)
            ImageLoader.loadUrl(avatar, header.dictValue)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, userId: String?) {
            val intent = Intent(context, RecommendUserActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }
}
