/*
 * A ViewPager whose touch interception swallows IllegalArgumentException, and whose one-argument
 * setCurrentItem jumps straight to the page without animating.
 */
package com.chat.base.picture.weapon

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class PicNoScrollViewPager : ViewPager {
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null
    ) : super(context!!, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            ev.action
            return super.onInterceptTouchEvent(ev)
        } catch (err: IllegalArgumentException) {
            err.printStackTrace()
            // Returning false passes the gesture on to the child views instead of letting the
            // exception crash the pager.
            return false
        }
    }


    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
