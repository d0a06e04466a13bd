/*
 * ViewPager whose swipe paging can be switched off: while noScroll is true both touch hooks return
 * false, so drags are neither intercepted from children nor used to move pages, yet setCurrentItem
 * still changes pages from code.
 */
package com.chat.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @description 无侧滑的ViewPager组件
 */
public class PicNoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    public PicNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicNoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps to the page without smooth scrolling.
        super.setCurrentItem(item, false);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
