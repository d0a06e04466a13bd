package com.netease.nim.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of the chat message rows: inflates the common row frame (avatars on both sides, the
 * content container) with the subclass's content layout inside, and binds one message into it.
 * Received messages sit on the left with the left avatar, sent ones on the right.
 */
public abstract class ChatViewHolderBase {

    /**
     * The adapter that created this holder; rows read its first-charge status and notify through
     * it.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole row view. */
    protected View view;
    /** The message bound last. */
    public IMMessage message;
    /**
     * Position within the message adapter at the last bind; headers are not counted.
     */
    protected int position;

    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected LinearLayout contentContainerWithReplyTip;
    protected FrameLayout contentContainer;
    protected TextView tipTv;

    public ChatViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Layout of the message content, inflated into the row's content container. */
    public abstract int getContentResId();

    /** Finds the content views, once, after the row is inflated. */
    public abstract void inflateContentView();

    /** Shows {@link #message} in the content views. */
    public abstract void bindContentView();

    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        // Not attached here: the RecyclerView adds the row itself, while parent still supplies its
        // layout params.
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        contentContainerWithReplyTip = view.findViewById(R.id.message_item_container_with_reply_tip);
        contentContainer = view.findViewById(R.id.message_item_content);
        // Attached into the container, so the content views are found through view.
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        // Runs after both inflations, since subclasses find their views through findViewById.
        inflateContentView();
        return view;
    }

    public void convert(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        boolean received = isReceivedMessage();
        // Every bind resets the whole frame, because a holder is reused for messages of either
        // direction.
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        ((LinearLayout) view.findViewById(R.id.message_item_body)).setGravity(received ? Gravity.START : Gravity.END);
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        bindContentView();
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** Background of a received message's content; none by default. */
    public int leftBackground() {
        return 0;
    }

    /** Background of a sent message's content; none by default. */
    public int rightBackground() {
        return 0;
    }

    /** A tap on the message content. */
    public void onItemClick() {
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getChatAdapter() {
        return adapter;
    }

    /** Rebinds this row after its message changed (e.g. a translation was stored). */
    public void refreshCurrentItem() {
        // Notifying the message adapter is enough; ConcatAdapter maps the position to the right
        // list row.
        adapter.notifyItemChanged(position);
    }
}
