/*
 * Renders the settings menu with three cell kinds, though only type 0 binds content; types 1 and 2
 * go to bind methods with empty bodies. A type 0 row picks an extra detail by its code: the app
 * language, the cache size, a notification badge or a match card count. setBadgeCount and
 * setUserArchives store values that are read during binding, then redraw every row.
 */
package com.elbevo.chat.uikit.my.adapter

import android.annotation.SuppressLint
import app.ui.common.ImageLoader
import app.util.CacheCleaner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.CommonParams
import com.elbevo.chat.data.model.INSetFuncInfoModel
import com.elbevo.chat.data.model.user.UserArchivesModel
import com.netease.nim.drop.DropFake

class SettingAdapter() :
        BaseMultiItemQuickAdapter<INSetFuncInfoModel, BaseViewHolder>() {

    /**
     * Set by setUserArchives and shown as "x<count>" on the 214183 row.
     */
    private var matchCard = 0

    //通知的数量
    private var badgeCount = 0

    init {
        addItemType(0, R.layout.item_my_function_setting)
        addItemType(1, R.layout.item_my_function_switch)
        addItemType(2, R.layout.item_my_function_arrow)
    }

    override fun convert(viewHolder: BaseViewHolder, menuInfo: INSetFuncInfoModel) {
        when (menuInfo.itemType) {
            0 -> {
                bindSettingItem(viewHolder, menuInfo)
            }
            1 -> {
                bindSwitchItem(viewHolder, menuInfo)
            }
            2 -> {
                bindArrowItem(viewHolder, menuInfo)
            }
        }
    }

    /**
     * 设置选项使用
     */
    fun bindSettingItem(viewHolder: BaseViewHolder, menuInfo: INSetFuncInfoModel) {
        // Every type 0 row loads its icon from a URL and sets its title before the code-specific
        // detail.
        ImageLoader.loadUrl(viewHolder.getView(R.id.iv_icon), menuInfo.icon)
        viewHolder.setText(R.id.tv_title, menuInfo.title)
        // tv_desc starts hidden on every row, so a recycled view never keeps another row's
        // description; only the matched codes show it again.
        viewHolder.setGone(R.id.tv_desc, true)
        // A null code leaves only the icon, the title and the hidden description.
        menuInfo.code?.let {
            when (it) {
                "214181" -> {
                    viewHolder.setGone(R.id.tv_desc, false)
                    viewHolder.setText(R.id.tv_desc, CommonParams.appLanguage)
                }
                "2141814" -> {
                    //设置缓存
                    viewHolder.setGone(R.id.tv_desc, false)
                    // The cache size text is computed on each bind, using the application instance
                    // as context.
                    viewHolder.setText(R.id.tv_desc, CacheCleaner.getCacheSizeText(BasicApplication.getInstance()))
                }
                "214185" -> {
                    viewHolder.setGone(R.id.nim_badge, "214185" != menuInfo.code)
                    // The badge stays hidden while badgeCount is 0 or below; with a count of 3 it
                    // is shown with the text "3".
                    viewHolder.setGone(R.id.nim_badge,
                            badgeCount <= 0
                    )
                    val nimBadge = viewHolder.getView<DropFake>(R.id.nim_badge)
                    nimBadge.text = "" + badgeCount
                }
                "214183" -> {
                    viewHolder.setGone(R.id.tv_desc, false)
                    // Shows the count with an x prefix, for example "x5", in red.
                    viewHolder.setText(R.id.tv_desc, "x$matchCard")
                    viewHolder.setTextColor(R.id.tv_desc, context.resources.getColor(R.color.color_red))
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBadgeCount(badgeCount: Int) {
        this.badgeCount = badgeCount
        // A full redraw is needed because badgeCount is read only while binding, not stored on any
        // item.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUserArchives(userCenterInfo: UserArchivesModel) {
        this.matchCard = userCenterInfo.matchCard
        // Only matchCard is taken from the archives; the redraw lets the 214183 row pick it up.
        notifyDataSetChanged()
    }

    /**
     * 开关选项使用
     */
    private fun bindSwitchItem(helper: BaseViewHolder, model: INSetFuncInfoModel) {

    }

    /**
     * 箭头选项使用
     */
    private fun bindArrowItem(helper: BaseViewHolder, model: INSetFuncInfoModel) {

    }

}
