package com.chat.base.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseGridSpanDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public BaseGridSpanDecoration(int spacing) {
        this.spacing = spacing;
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public static boolean isRtl(
            RecyclerView parent
    ) {
        return parent.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gives every item half the spacing on shared sides and the full spacing on grid edges, so two
     * neighbours add up to one full gap. Example: spacing 16 gives 16 at the outer edge and 8 + 8
     * between columns.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Assumes a GridLayoutManager; any other manager throws ClassCastException here.
        int spanCount = ((GridLayoutManager) (parent.getLayoutManager())).getSpanCount();
        GridLayoutManager.LayoutParams itemParams = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanIndex = itemParams.getSpanIndex();
        int spanSize = itemParams.getSpanSize();
        /*
         * if a given item is placed in the first span of a row, it takes the full width padding start.
         * otherwise, if the item is placed in the last span or in the middle, it takes only a little
         * part of the start padding so that the distance between columns is maintained.
         */
        if (spanIndex == 0) {
            outRect.left = spacing;
        } else {
            outRect.left = spacing / 2;
        }
        /*
         * if a given item is placed in the last span of a row, it takes the full width padding end.
         * otherwise, if the item is placed in the first span or in the middle, it takes only a little
         * part of the end padding so that the distance between columns is maintained.
         */
        if (spanIndex + spanSize == spanCount) {
            outRect.right = spacing;
        } else {
            outRect.right = spacing / 2;
        }
        // all spans take half the height of the vertical spacing.
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
        // Offsets are computed for left-to-right, so in RTL the start and end values are swapped.
        if (isRtl(parent)) {
            int tempSpaceEnd = outRect.left;
            outRect.left = outRect.right;
            outRect.right = tempSpaceEnd;
        }

    }
}
