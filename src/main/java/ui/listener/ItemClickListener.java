/*
 * Lets implementers write only onItemClick2, whose parameters are marked non-null. The default
 * onItemClick hands each tap from the adapter library to it unchanged.
 */
package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface ItemClickListener extends OnItemClickListener {
    void onItemClick2(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

    /** The list adapter reports taps here. */
    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClick2(adapter, view, position);
    }
}
