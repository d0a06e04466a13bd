package com.chat.base.picture.interport

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a pager, one per page; the current page's dot is white, the others grey.
 */
class CircleIndicator(context: Context) : LinearLayout(context) {

    private val dotSize = (6 * resources.displayMetrics.density + 0.5f).toInt()
    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(viewPager: ViewPager?) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        removeAllViews()
        val count = viewPager?.adapter?.count ?: 0
        for (i in 0 until count) {
            val dot = android.view.View(context)
            val lp = LayoutParams(dotSize, dotSize)
            lp.setMargins(dotSize / 2, 0, dotSize / 2, 0)
            dot.layoutParams = lp
            addView(dot)
        }
        viewPager?.addOnPageChangeListener(pageListener)
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(if (i == position) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
            getChildAt(i).background = shape
        }
    }
}
