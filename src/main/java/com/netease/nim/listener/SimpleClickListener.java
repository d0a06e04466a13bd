package com.netease.nim.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch listener of a list: turns taps and long presses on a row into onItemClick /
 * onItemLongClick with the list's adapter and the row's position. Child views that handle their
 * own clicks keep them (onItemChildClick / onItemChildLongClick are for subclasses that route
 * them).
 */
public abstract class SimpleClickListener<T extends RecyclerView.Adapter<?>> implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View row = rv.findChildViewUnder(event.getX(), event.getY());
                    int position = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
                    if (position != RecyclerView.NO_POSITION && rv.getAdapter() != null) {
                        onItemClick((T) rv.getAdapter(), row, position);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    View row = rv.findChildViewUnder(event.getX(), event.getY());
                    int position = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
                    if (position != RecyclerView.NO_POSITION && rv.getAdapter() != null) {
                        onItemLongClick((T) rv.getAdapter(), row, position);
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);
}
