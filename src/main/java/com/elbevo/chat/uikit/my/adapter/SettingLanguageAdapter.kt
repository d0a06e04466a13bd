/*
 * Lists language dictionary entries with each entry's dictValue as the row title and a check mark
 * on the row whose dictKey matches the selected language. The selection starts from the app-wide
 * language; setLanguage replaces it and redraws every row so the mark moves.
 */
package com.elbevo.chat.uikit.my.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chat.base.data.model.common.CommonParams
import com.elbevo.chat.R
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import com.elbevo.chat.uikit.my.fragment.SettingLanguageViewModel
import app.util.StringHelper

class SettingLanguageAdapter(viewModel: SettingLanguageViewModel,
                             data: List<PerFilterDitModel>)
    : BaseQuickAdapter<PerFilterDitModel, BaseViewHolder>(R.layout.user_settings_language_item, data as MutableList<PerFilterDitModel>) {

    private var language = CommonParams.appLanguage
    override fun convert(holder: BaseViewHolder, info: PerFilterDitModel) {
        holder.setText(R.id.title, info.dictValue)
        // The mark needs a non-empty language, so while it is empty no row is checked, even one
        // whose dictKey is also empty.
        holder.setVisible(R.id.checkState, StringHelper.isNotEmpty(language) && language == info.dictKey)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLanguage(language: String) {
        this.language = language
        notifyDataSetChanged()
    }
}
