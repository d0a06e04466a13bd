/*
 * Gives the number of grid columns an item spans, from its view type and adapter position.
 */
package ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 支持宫格模式下，设置item横跨列数
 *
 */
public interface GridSpanProvider {
    int spanSizeOf(@NonNull GridLayoutManager layoutManager,
                   int viewType,
                   int position);
}
