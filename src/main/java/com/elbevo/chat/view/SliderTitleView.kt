package com.elbevo.chat.view

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A Discover tab title: centred text in the normal colour, in the selected colour when its page shows. */
class SliderTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    private var normalColor = 0
    private var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        // Applied at once, since a title starts deselected and shows the normal colour.
        setTextColor(color)
    }

    fun setSelectedColor(color: Int) {
        // Takes effect at the next onSelected.
        selectedColor = color
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }
}
