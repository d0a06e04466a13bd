/*
 * Lists translation-language dictionary entries by their dictValue. The entry whose dictKey equals
 * imSet's translateLanguage is shown in the darker colour.
 */
package com.elbevo.chat.uikit.contact.ui

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.chat.ImSetModel
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel

class SettingTranslationAdapter : BaseQuickAdapter<PerFilterDitModel, BaseViewHolder>(R.layout.item_latestworks_layout) {

    /**
     * Must be assigned before any row binds, because convert reads it with !! and throws if it is
     * null.
     */
    var imSet: ImSetModel? = null

    override fun convert(baseViewHolder: BaseViewHolder, dictionaryInfo: PerFilterDitModel) {

        if (dictionaryInfo.dictKey == imSet!!.translateLanguage) {
            baseViewHolder.setTextColor(R.id.name_text, Color.parseColor("#222222"))
        } else {
            baseViewHolder.setTextColor(R.id.name_text, Color.parseColor("#999DB9"))
        }
        baseViewHolder.setText(R.id.name_text, dictionaryInfo.dictValue)
    }
}
