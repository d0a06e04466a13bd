/*
 * Drag callbacks for list items. A start and an end carry one holder and its position, and each
 * move carries the source and target holders with their positions.
 */
package ui.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    /**
     * 拖拽开始
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖拽进行中
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                          RecyclerView.ViewHolder target, int to);

    /**
     * 拖拽结束
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
