/*
 * Item decoration that adds fixed horizontal and vertical gaps around RecyclerView items.
 * getItemOffsets picks the scheme from the layout manager: grid layouts get an outer edge gap plus
 * gaps shared out between spans, and linear layouts get spacing on each item, an extra trailing
 * gap for the last one, and swapped sides for right-to-left layouts. For any other layout manager
 * it leaves outRect unchanged.
 */
package com.chat.base.view;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Supports LinearLayoutManager and GridLayoutManager.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpace;
    public int verticalSpace;

    public SpacesItemDecoration(
            int horizontalSpace, int verticalSpace
    ) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public static boolean isRtl(
            RecyclerView parent
    ) {
        return parent.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public final void getLinearItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state
    ) {
        LinearLayoutManager manager = (LinearLayoutManager)(parent.getLayoutManager());
        if (manager.getOrientation() == RecyclerView.VERTICAL) {
            // Only the last adapter position adds a bottom gap; between items the gap is just the
            // next item's top, so spacing stays verticalSpace instead of doubling.
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
        } else {
            // Horizontal list: only the last item adds the trailing right gap, for the same
            // reason.
            if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
                outRect.right = horizontalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.bottom = verticalSpace;
        }


    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            @NonNull
                    View view, RecyclerView parent, @NonNull
            RecyclerView.State state
    ) {
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager)(parent.getLayoutManager());
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)view.getLayoutParams();
            int adapterPosition = parent.getChildAdapterPosition(view);
            int spanCount = manager.getSpanCount();
            if (manager.getOrientation() == RecyclerView.VERTICAL) {
                // In a vertical grid the span group index is the row number, so only first-row
                // items get a top gap; every item's bottom gap forms the space between rows.
                int spanIndex = manager.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount);
                if (spanIndex == 0) {
                    outRect.top = verticalSpace;
                }
                outRect.bottom = verticalSpace;

                if (params.getSpanSize() == spanCount) {
                    outRect.left = horizontalSpace;
                    outRect.right = horizontalSpace;
                }else {
                    // Each item gets a total side inset of horizontalSpace * (spanCount + 1) /
                    // spanCount, split so that outer edges and inner gaps all equal
                    // horizontalSpace. Example: spanCount 3, space 30: spans 0, 1, 2 get
                    // left/right 30/10, 20/20, 10/30, giving 10 + 20 = 30 between columns. The int
                    // casts drop fractions.
                    int index = spanCount - params.getSpanIndex();
                    outRect.left = (int)((index / (float)spanCount) * horizontalSpace);
                    float rightGap = horizontalSpace * (float)(spanCount + 1) / spanCount;
                    outRect.right = (int)(rightGap - outRect.left);
                }
            } else {
                // Horizontal grid: the same scheme with axes swapped, so the group index counts
                // columns and the shares go to top and bottom.
                int spanIndex = manager.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount);
                if (spanIndex == 0) {
                    outRect.left = horizontalSpace;
                }
                outRect.right = horizontalSpace;

                if (params.getSpanSize() == spanCount) {
                    outRect.top = verticalSpace;
                    outRect.bottom = verticalSpace;
                }else {
                    int index = spanCount - params.getSpanIndex();
                    outRect.top = (int)((index / (float)spanCount) * verticalSpace);
                    float bottomGap = verticalSpace * (float)(spanCount + 1) / spanCount;
                    outRect.bottom = (int)(bottomGap - outRect.top);
                }
            }
        }else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            getLinearItemOffsets(outRect, view, parent, state);
            // Left and right are swapped for right-to-left layouts only on this linear branch.
            if (isRtl(parent)) {
                int tempSpaceEnd = outRect.left;
                outRect.left = outRect.right;
                outRect.right = tempSpaceEnd;
            }
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws nothing beyond the base class; all spacing comes from the offsets.
        super.onDraw(c, parent, state);
    }

}
