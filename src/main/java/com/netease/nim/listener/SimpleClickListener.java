package com.netease.nim.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the rows of a list, added with RecyclerView.addOnItemTouchListener: a
 * touch on a clickable view inside a row is a child click, elsewhere on the row an item click.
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
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean dispatch(MotionEvent event, boolean longPress) {
        View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (row == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(row);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        T adapter = (T) recyclerView.getAdapter();
        View child = findClickableChild(row, (int) event.getRawX(), (int) event.getRawY());
        if (child != null) {
            if (longPress) onItemChildLongClick(adapter, child, position);
            else onItemChildClick(adapter, child, position);
        } else {
            if (longPress) onItemLongClick(adapter, row, position);
            else onItemClick(adapter, row, position);
        }
        return true;
    }

    /** The innermost clickable view under the touch inside the row, if any. */
    private View findClickableChild(View view, int rawX, int rawY) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            Rect rect = new Rect();
            if (child.getVisibility() != View.VISIBLE || !child.getGlobalVisibleRect(rect) || !rect.contains(rawX, rawY)) {
                continue;
            }
            View inner = findClickableChild(child, rawX, rawY);
            if (inner != null) {
                return inner;
            }
            if (child.isClickable()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
