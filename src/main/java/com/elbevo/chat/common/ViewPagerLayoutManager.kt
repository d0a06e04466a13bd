/*
 * Lays out a RecyclerView one page at a time by snapping with PagerSnapHelper, and reports page
 * events to an optional SelectionCallback. Each scroll call stores its delta in scrollOffset. When
 * a child detaches, the sign of that delta is reported as a direction. When scrolling settles, the
 * snapped item is reported as selected. The snap helper and child listener are attached only when
 * the manager is attached to its RecyclerView.
 */
package com.elbevo.chat.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.callback.SelectionCallback

class ViewPagerLayoutManager(
    context: Context?, orientation: Int, reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, false), RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Holds the delta of the most recent scroll on either axis; the detach callback reads only its
     * sign.
     */
    private var scrollOffset = 0
    private var snapHelper = PagerSnapHelper()
    private var listener: SelectionCallback? = null

    fun setSelectionCallback(listener: SelectionCallback?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Snapping and child-attach callbacks start only once the manager joins a RecyclerView.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(this)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        listener?.let {
            // onReset fires only when the newly attached child is the only one, such as on the
            // first layout.
            if (childCount == 1) it.onReset()
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // A positive last delta reports true and a zero or negative delta reports false, along
        // with the adapter position of the view that left.
        if (scrollOffset > 0) {
            listener?.onModeChanged(true, getPosition(view))
        } else {
            listener?.onModeChanged(false, getPosition(view))
        }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val snap = snapHelper.findSnapView(this) ?: return
            val position = getPosition(snap)
            listener?.let {
                // Selection is reported only when exactly one child is attached at rest; the
                // flag is true for the last item.
                if (childCount == 1) it.onSelectionChanged(position, position == itemCount - 1)
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        scrollOffset = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        scrollOffset = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
