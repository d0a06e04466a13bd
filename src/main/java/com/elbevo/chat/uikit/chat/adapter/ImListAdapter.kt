package com.elbevo.chat.uikit.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevo.chat.R
import com.elbevo.chat.uikit.chat.viewholder.XRecentContactsViewHolder
import com.netease.nim.adapter.BaseQuickAdapter
import com.netease.nim.api.RecentContactsCallback
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * The conversation list of the messages tab: one row per recent contact of the list it is given
 * (shared with its view model), bound by XRecentContactsViewHolder. Row taps are taken by the
 * screen's SimpleClickListener.
 */
class ImListAdapter(recyclerView: RecyclerView, data: List<RecentContact>) :
    BaseQuickAdapter<RecentContact, ImListAdapter.RowHolder>(recyclerView, data) {

    private var contactsCallback: RecentContactsCallback? = null

    fun setContactsCallback(callback: RecentContactsCallback?) {
        contactsCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_recent_contact_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val binder = XRecentContactsViewHolder(this)
        binder.setCallback(contactsCallback)
        binder.convert(holder.itemView, getItem(position))
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)
}
