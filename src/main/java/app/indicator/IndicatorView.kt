/*
 * Contract for a pager indicator: attach it to a layout, bind a pager, follow scrolling, and show
 * or hide it.
 */
package app.indicator

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * 指示器切换器
 */
interface IndicatorView {

    fun onPageScrolled(position: Float, offset: Float)

    fun setIndicatorVisible(visible: Boolean, immediate: Boolean)

    fun bindPager(pager: ViewPager?)

    fun attachTo(layout: FrameLayout?)
}
