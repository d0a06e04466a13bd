package com.elbevo.chat.uikit.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.chat.base.basic.BaseActivity
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.RecommendUserActivityBinding
import com.netease.nim.uikit.R

/**
 * Opened after a call with userId ended or failed: asks the backend for another host like that
 * one. A failed or empty recommendation closes the screen.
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
        userId = intent.getStringExtra("userId")
        showLoadingDialog()
        viewModel!!.loadHeaders()
        viewModel!!.loadRecommendHost(userId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.recommendInfoData.observe(this) { dismissDialog() }
        viewModel!!.errorData.observe(this) {
            dismissDialog()
            finish()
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
