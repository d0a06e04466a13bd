package com.netease.nim.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.api.ChatItemClickListener;
import com.netease.nim.holder.ChatViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Message list adapter of the chat screen: each message row is built by the ChatViewHolderBase
 * subclass registered for its view type ({@link #getViewType(IMMessage)}), which inflates the
 * common row frame with its own content layout and binds the message into it.
 */
public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.RowHolder> {

    private final List<IMMessage> data;
    private final List<Class<? extends ChatViewHolderBase>> holderClasses = new ArrayList<>();
    private ChatItemClickListener eventListener;
    // The user's first-charge (VIP) status: 1 once topped up; received pictures stay covered before.
    private int userFirstChargeStatus;

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        // A given list is kept, not copied, so the caller's changes show after a notify; null
        // gives a private empty list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Registers the holder class of a view type; view types are the registration order. */
    protected int addItemType(Class<? extends ChatViewHolderBase> holderClass) {
        holderClasses.add(holderClass);
        // The first class registered gets type 0, the second 1, and so on.
        return holderClasses.size() - 1;
    }

    /** The view type (as returned by addItemType) of a message's row. */
    protected abstract int getViewType(IMMessage message);

    public List<IMMessage> getData() {
        return data;
    }

    public ChatItemClickListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ChatItemClickListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatViewHolderBase holder;
        try {
            // Each holder class needs a public constructor taking exactly this adapter type;
            // otherwise creating its row fails with IllegalStateException.
            Constructor<? extends ChatViewHolderBase> constructor =
                    holderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class);
            // Every row gets its own holder instance, kept in the RowHolder for all later binds.
            holder = constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no message holder for view type " + viewType, e);
        }
        // inflate sets up the holder's views, which convert fills in later.
        return new RowHolder(holder.inflate(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder rowHolder, int position) {
        // The holder is rebound with whatever message now occupies the row's position.
        rowHolder.holder.convert(data.get(position), position);
    }

    /** RecyclerView row carrying the message holder that built it. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final ChatViewHolderBase holder;

        RowHolder(View itemView, ChatViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    public int getUserFirstChargeStatus() {
        return userFirstChargeStatus;
    }

    public void setUserFirstChargeStatus(int userFirstChargeStatus) {
        this.userFirstChargeStatus = userFirstChargeStatus;
    }
}
