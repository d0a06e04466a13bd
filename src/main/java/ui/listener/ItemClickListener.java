package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for a plain tap on a whole list item.
 */
public interface ItemClickListener {
    void onItemClick2(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
