/*
 * A linear layout that snaps one item at a time with a PagerSnapHelper and reports paging events
 * to a SelectionCallback. It sends a reset when a lone child appears, the settled position when
 * scrolling stops, and the last scroll direction when a page leaves the window. The scroll
 * overrides only record the latest delta, which the detach callback reads.
 */
package com.elbevo.chat.uikit.vlog.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callback.SelectionCallback

class VLogLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, false), RecyclerView.OnChildAttachStateChangeListener {
    private var listener: SelectionCallback? = null
    private var snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Holds the last dx or dy passed to scrollHorizontallyBy or scrollVerticallyBy. Its sign tells
     * the detach callback which way the list last moved.
     */
    private var scrollDelta = 0    // 滑动方向

    fun setListener(listener: SelectionCallback?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView) {
        super.onAttachedToWindow(recyclerView)
        // Attaching here means snapping is active whenever this manager is set on a RecyclerView.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(this)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        listener?.run {
            // A single attached child means one page fills the view, as when the first item is
            // laid out.
            if (childCount == 1) {
                onReset()
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        when {
            // A positive delta reports true, and zero or a negative delta reports false, each with
            // the position of the page leaving.
            scrollDelta > 0 -> {
                //上滑
                listener?.onModeChanged(true, getPosition(view))
            }
            else -> {
                //下滑
                listener?.onModeChanged(false, getPosition(view))
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view: View = snapHelper.findSnapView(this) ?: return
                val position: Int = getPosition(view)
                listener?.run {
                    // Exactly one attached child is required, so selection fires only once a page
                    // has fully settled. position == itemCount - 1 flags the last item, such as
                    // position 19 of 20.
                    if (childCount == 1) {
                        onSelectionChanged(position, position == itemCount - 1)
                    }
                }
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
