/*
 * Adds a CircleIndicator at the bottom centre of a FrameLayout and moves its bottom margin with
 * paging. attachTo must run first: it creates the view and sets the default margin to 16 dp.
 * onPageScrolled lowers the margin as the page is dragged, and setIndicatorVisible animates it
 * back over 300 ms or hides the view. onPageScrolled and setIndicatorVisible return early before
 * attachTo, while bindPager throws.
 */
package app.indicator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.util.DisplayUtils
import com.chat.base.picture.interport.CircleIndicator
import kotlin.math.roundToInt

/**
 * 图片指示器样式一
 */
class CirclePagerIndicator : IndicatorView {

    /**
     * Placeholder in pixels until attachTo replaces it with 16 dp.
     */
    private var indicatorMargin = 10
    /**
     * Last margin set while scrolling, and the start value of the show animation.
     */
    private var selectedMargin = 10
    private var indicator: CircleIndicator? = null

    override fun onPageScrolled(offset: Float, offsetPixels: Float) {
        if (indicator == null) {
            return
        }

        val lp = indicator!!.layoutParams as FrameLayout.LayoutParams

        // 按偏移像素减小底部边距，最大为默认边距
        selectedMargin = (indicatorMargin - (offsetPixels / 6f)).roundToInt()

        // Caps the margin at the default, e.g. with a 48 px default, offsetPixels 60 gives 38 and
        // -30 gives 53, which is capped to 48.
        if (selectedMargin > indicatorMargin) {
            selectedMargin = indicatorMargin
        }

        lp.bottomMargin = selectedMargin

        indicator!!.layoutParams = lp
    }

    /**
     * @param visible 可见
     * @param immediate 直接隐藏，不做动画
     */
    override fun setIndicatorVisible(visible: Boolean, immediate: Boolean) {
        if (indicator == null) {
            return
        }

        val end: Int
        val start: Int

        // Showing animates from the last scrolled margin back to the default; hiding animates 0 to
        // 0 and then hides the indicator.
        if (visible) {
            indicator!!.visibility = View.VISIBLE
            start = selectedMargin
            end = indicatorMargin
        } else {
            start = 0
            end = 0
        }

        // With immediate set the view goes GONE whatever visible is, and no animation runs.
        if (!immediate) {
            val lp = indicator!!.layoutParams as FrameLayout.LayoutParams

            val animator = ValueAnimator.ofInt(start, end)

            // Reuses one LayoutParams object and assigns it back on each frame, so the view lays
            // out again with the new margin.
            animator.addUpdateListener {
                lp.bottomMargin = it.animatedValue as Int
                indicator!!.layoutParams = lp
            }

            animator.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // Hiding animates 0 to 0, so the view turns GONE only after the 300 ms run
                    // ends.
                    if (!visible) {
                        indicator?.visibility = View.GONE
                    }
                }
            })

            animator.duration = 300

            animator.start()
        } else {
            indicator!!.visibility = View.GONE
        }
    }

    override fun bindPager(pager: ViewPager?) {
        // The !! throws if attachTo has not created the indicator yet.
        indicator!!.visibility = View.VISIBLE
        indicator!!.setViewPager(pager)
    }

    override fun attachTo(layout: FrameLayout?) {
        if (layout != null) {
            val ct = layout.context

            // Stores the 16 dp margin as the default; the view is 36 dp tall and wraps its width.
            val marginPx = DisplayUtils.dpToPx(ct, 16f)
            indicatorMargin = marginPx

            val indicatorHeightPx = DisplayUtils.dpToPx(ct, 36f)

            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, indicatorHeightPx)
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            lp.bottomMargin = marginPx

            val indicator = CircleIndicator(ct)
            indicator.setGravity(Gravity.CENTER_VERTICAL)
            indicator.layoutParams = lp

            layout.addView(indicator)

            this.indicator = indicator
        }
    }
}
