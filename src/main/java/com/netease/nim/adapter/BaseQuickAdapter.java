package com.netease.nim.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base of the chat kit's lists (recent contacts): it shows a list it is given (the
 * caller keeps changing that same list and notifies) in the RecyclerView it is made for.
 */
public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    private final List<T> data;

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        // A given list is shared, not copied; null gives an empty list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as -1 or the list size, give null rather than an exception.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
