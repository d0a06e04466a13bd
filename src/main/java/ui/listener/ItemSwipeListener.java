/*
 * Swipe callbacks for list rows. All methods except onItemSwipeMoving get the ViewHolder and its
 * position. onItemSwipeMoving gets a Canvas and the offsets instead of a position.
 */
package ui.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {
    /**
     * 侧滑开始
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑清除
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑结束
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 侧滑进行中
     *
     * @param dX 横向的移动距离
     * @param dY 竖向的移动距离
     * @param isCurrentlyActive 是否拖拽中
     */
    void onItemSwipeMoving(Canvas canvas,
                           RecyclerView.ViewHolder viewHolder,
                           float dX,
                           float dY,
                           boolean isCurrentlyActive);
}
