package com.netease.nim.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The grid form of {@link WrapContentLinearLayoutManager}. */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        // spanCount columns, in the default vertical orientation.
        super(context, spanCount);
    }

    /**
     * Only IndexOutOfBoundsException is swallowed; any other failure of the layout pass still
     * propagates.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed during the layout; the pending update lays the list out again
        }
    }
}
