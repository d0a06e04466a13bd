/*
 * Renders the mine-page menu with two cell kinds: type 1 for the VIP and wallet cell, and type 2
 * for function rows. setUserArchives copies the balance and match card count out of a
 * UserArchivesModel and redraws every row. The bind methods read those two cached values while
 * binding, so they must be set before the counts appear.
 */
package com.elbevo.chat.uikit.my.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.model.user.UserArchivesModel

class FunctionAdapter() :
        BaseMultiItemQuickAdapter<MenuModel, BaseViewHolder>() {

    /**
     * Null until setUserArchives is first called, so the balance row shows no text before that.
     */
    private var userBalance: String? = null
    /**
     * Starts at 0, so the count row reads "x0" until archives arrive.
     */
    private var matchCard = 0

    init {
        addItemType(1, R.layout.item_mine_vip_wallet)
        addItemType(2, R.layout.item_mine_function)
    }

    /**
     * itemType comes from each MenuModel; any type other than 1 or 2 binds nothing.
     */
    override fun convert(viewHolder: BaseViewHolder, tabVo: MenuModel) {
        when (tabVo.itemType) {
            1 -> {
                bindVipItem(viewHolder, tabVo)
            }
            2 -> {
                bindBalanceItem(viewHolder, tabVo)
            }
            else -> {}
        }

    }

    /**
     * 余额信息
     */
    private fun bindBalanceItem(holder: BaseViewHolder, model: MenuModel) {
        // The counter view is shown for code "21411", where it holds the balance. For every
        // other code it is hidden here.
        if ("21411" == model.code) {
            holder.setText(R.id.match_times, userBalance)
            holder.setGone(R.id.match_times, false)
        } else {
            holder.setGone(R.id.match_times, true)
        }
        holder.setText(R.id.menu_title, model.title)

        // Code "214183" writes a count such as "x3" and shows the view that was hidden just
        // above.
        if (model.code == "214183") {
            holder.setText(R.id.match_times, "x$matchCard")
            holder.setGone(R.id.match_times, false)
        }
    }


    fun setUserArchives(userCenterInfo: UserArchivesModel) {
        this.userBalance = userCenterInfo.userBalance
        this.matchCard = userCenterInfo.matchCard
        // A full redraw is needed because the balance and count live in the adapter, not on the
        // items, and are read only during binding.
        notifyDataSetChanged()
    }

    /**
     * vip信息
     */
    private fun bindVipItem(holder: BaseViewHolder, model: MenuModel) {
        holder.setText(R.id.tv_title_vip, model.title.toString() + "")
        // vipStatus 0 hides the expiry time and any other value shows it; expireTime is set either
        // way.
        holder.setGone(R.id.tv_time, model.vipStatus == 0)
        holder.setText(R.id.tv_time, model.expireTime)
    }
}
