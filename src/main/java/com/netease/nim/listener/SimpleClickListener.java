/*
 * Turns raw touches on a RecyclerView into item taps and long presses. The list passes each touch
 * to onInterceptTouchEvent, which feeds a GestureDetector built for that list. The detector's tap
 * and long-press callbacks go through dispatch, which finds the row under the finger and calls the
 * abstract item handlers.
 */
package com.netease.nim.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the rows of a list, added with RecyclerView.addOnItemTouchListener: a
 * tap is an item click, a long press an item long click.
 */
public abstract class SimpleClickListener<T extends RecyclerView.Adapter<?>> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The detector is built on the first touch and rebuilt whenever a different RecyclerView
        // delivers touches, so dispatch always looks up rows in the list being touched.
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent event) {
                    return dispatch(event, false);
                }

                @Override
                public void onLongPress(@NonNull MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so rows, their child views and scrolling still
        // receive every touch.
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(MotionEvent event, boolean longPress) {
        View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A touch in the space between or outside the rows finds no child, so nothing is reported.
        if (row == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        // A row can still be on screen after it has lost its adapter position, for example while
        // it is being removed; such a row reports NO_POSITION and is skipped.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        T adapter = (T) recyclerView.getAdapter();
        if (longPress) onItemLongClick(adapter, row, position);
        else onItemClick(adapter, row, position);
        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
