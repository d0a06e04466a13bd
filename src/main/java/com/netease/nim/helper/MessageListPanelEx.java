/*
 * The constructor puts MsgAdapter over the items list behind a HeaderAdapter in one ConcatAdapter
 * and starts the first history query; reload clears items and queries again. History answers come
 * back on the main thread through uiHandler, carry a request number and go in front of items.
 * onIncomingMessage and onMsgSend append only messages of the container's session and notify the
 * range they added. Incoming strategy messages are also passed to the market listener.
 */
package com.netease.nim.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.api.ChatItemClickListener;
import com.netease.nim.attachment.AVChatAttachment;
import com.netease.nim.attachment.TipAttachment;
import com.netease.nim.entity.MsgExpInfo;
import com.netease.nim.holder.ChatViewHolderAVChat;
import com.netease.nim.holder.ChatViewHolderPicture;
import com.netease.nim.holder.ChatViewHolderText;
import com.netease.nim.holder.ChatViewHolderTip;
import com.netease.nim.listener.MarketMessageListener;
import com.netease.nim.utils.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonUtils;

/**
 * The message list of the chat screen: the conversation's history from the IM service (oldest
 * first), then the messages received and sent while it is open, each shown by the view holder of
 * its kind; header views (the host's card) sit above the messages.
 */
public class MessageListPanelEx {
    /**
     * Size of one history batch: each loadHistory asks for at most 20 messages.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;
    /** The next content type of a strategy message that announces a picture. */
    private static final int NEXT_CONTENT_PICTURE = 1;

    /**
     * Not final: reload swaps it, and isMyMessage, loadHistory and setChatTitleTv read whichever
     * container is current.
     */
    private Container container;
    private final RecyclerView messageListView;
    /**
     * The adapter shows this very list, so every change made here is followed by a notify call on
     * adapter.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private final HeaderAdapter headerAdapter = new HeaderAdapter();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private View listEmptyView;
    private MarketMessageListener marketMsgListener;
    /**
     * Incremented by each loadHistory; an answer whose number is no longer current is dropped, so
     * a slow reply for an earlier conversation never lands after reload.
     */
    private int historyRequest;

    public MessageListPanelEx(Container container, RecyclerView messageListView, IMMessage anchor,
                              boolean recordOnly, boolean remote, int userFirstChargeStatus) {
        this.container = container;
        this.messageListView = messageListView;
        adapter = new MsgAdapter(items);
        adapter.setUserFirstChargeStatus(userFirstChargeStatus);
        // The panel only rebuilds with notifyDataSetChanged and grows with item inserts, the two
        // callbacks handled here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        messageListView.setLayoutManager(new WrapContentLinearLayoutManager(container.activity));
        messageListView.setAdapter(new ConcatAdapter(headerAdapter, adapter));
        loadHistory(anchor);
    }

    /** Shows another conversation (or the same one afresh) in this panel. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        adapter.notifyDataSetChanged();
        loadHistory(anchor);
    }

    /** The last messages before the anchor (the conversation's latest without one). */
    private void loadHistory(IMMessage anchor) {
        final int requested = ++historyRequest;
        // Without an anchor, an empty message of the current session with time 0 is the query's
        // starting point.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        // Asks for at most LOAD_MESSAGE_COUNT messages older than the start, with the last
        // argument requesting ascending order so the batch can go in front as it is.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> history) {
                        // Items and the adapter are touched on the main thread only; a post not
                        // yet run is dropped when onDestroy or onBackPressed clears the handler.
                        uiHandler.post(() -> {
                            if (requested != historyRequest || history == null) {
                                return;
                            }
                            // History is older than anything appended meanwhile: with 2 live
                            // messages in items and 20 loaded, history takes positions 0 to 19 and
                            // the live ones move to 20 and 21.
                            items.addAll(0, history);
                            adapter.notifyDataSetChanged();
                            doScrollToBottom();
                        });
                    }

                    // A failed query leaves the list as it stands; nothing is retried.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /** Appends the messages of this conversation among those received. */
    public void onIncomingMessage(List<IMMessage> messages) {
        // Start of the appended range: with 5 items and 2 of 3 incoming messages matching,
        // positions 5 and 6 are reported as one inserted range of 2.
        int start = items.size();
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                items.add(message);
                notifyMarketMessage(message);
            }
        }
        // When nothing matched, there is no notify and no scroll.
        if (items.size() > start) {
            adapter.notifyItemRangeInserted(start, items.size() - start);
            doScrollToBottom();
        }
    }

    /** Appends a message this side just sent. */
    public void onMsgSend(IMMessage message) {
        // Unlike incoming messages, sent ones are not checked for strategy content.
        if (!isMyMessage(message)) {
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        doScrollToBottom();
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /** A strategy message is reported with its quick replies; one announcing a picture also asks for it. */
    private void notifyMarketMessage(IMMessage message) {
        if (marketMsgListener == null || message.getRemoteExtension() == null) {
            return;
        }
        MsgExpInfo info = GsonUtils.INSTANCE.fromMap(message.getRemoteExtension(), MsgExpInfo.class);
        // A message counts as strategy when strategyMessage is nonzero or it carries a reply list;
        // strategyMessage 0 with replies is still reported, and the reply list passed on may be
        // null.
        if (info == null || (info.getStrategyMessage() == 0 && info.getReplyList() == null)) {
            return;
        }
        marketMsgListener.onMarketMsgListener(info.getStrategyMsgNextContentType(), message, info.getReplyList());
        // Next content type 1 makes a second call, onMarketMsgReply, after the first report.
        if (info.getStrategyMsgNextContentType() == NEXT_CONTENT_PICTURE) {
            marketMsgListener.onMarketMsgReply(message);
        }
    }

    public void doScrollToBottom() {
        // The concat adapter's count includes headers: with 1 header and 20 messages it scrolls to
        // position 20, the last message.
        RecyclerView.Adapter<?> all = messageListView.getAdapter();
        if (all != null && all.getItemCount() > 0) {
            messageListView.scrollToPosition(all.getItemCount() - 1);
        }
    }

    /** Back on the screen after a round trip (e.g. a login): the conversation is read again. */
    public void onResume() {
        // Resuming drops appended messages and queries the latest history again, without an
        // anchor.
        reload(container, null);
    }

    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
    }

    /** Leaving the conversation drops the work still pending for it; back is not consumed. */
    public boolean onBackPressed() {
        uiHandler.removeCallbacksAndMessages(null);
        return false;
    }

    public void setListEmptyView(View listEmptyView) {
        this.listEmptyView = listEmptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (listEmptyView != null) {
            listEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void addHeaderView(View header) {
        headerAdapter.headers.add(header);
        // Headers are only appended here, keeping each one's index, which HeaderAdapter uses as
        // its view type.
        headerAdapter.notifyItemInserted(headerAdapter.headers.size() - 1);
    }

    /** The title shows the contact's IM name until the screen sets its own. */
    public void setChatTitleTv(TextView chatTitleTv) {
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(container.account);
        // Only an empty title is filled, and only when getUserInfo returns a user.
        if (TextUtils.isEmpty(chatTitleTv.getText()) && user != null) {
            chatTitleTv.setText(user.getName());
        }
    }

    public void setChatItemClickListener(ChatItemClickListener listener) {
        adapter.setEventListener(listener);
    }

    public void setMarketMsgListener(MarketMessageListener marketMsgListener) {
        this.marketMsgListener = marketMsgListener;
    }

    /** 1 once the user has topped up, which uncovers received pictures. */
    public void setUserFirstChargeStatus(int status) {
        adapter.setUserFirstChargeStatus(status);
        // Every row is rebound, since the status decides whether received pictures stay covered.
        adapter.notifyDataSetChanged();
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public Container getContainer() {
        return container;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /** The rows of the messages: text, picture, tip and call record. */
    public static class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
        /**
         * Field initializers run in order, so text, picture, tip and call record get view types 0
         * to 3, the indexes onCreateViewHolder uses to pick the holder class.
         */
        private final int textType = addItemType(ChatViewHolderText.class);
        private final int pictureType = addItemType(ChatViewHolderPicture.class);
        private final int tipType = addItemType(ChatViewHolderTip.class);
        private final int avChatType = addItemType(ChatViewHolderAVChat.class);

        MsgAdapter(List<IMMessage> data) {
            super(data);
        }

        @Override
        protected int getViewType(IMMessage message) {
            // Checks go in order: an image first, then a call-record attachment, then a tip by
            // message type or attachment; anything else, custom messages with other attachments
            // included, gets the text row.
            if (message.getMsgType() == MsgTypeEnum.image) {
                return pictureType;
            }
            if (message.getAttachment() instanceof AVChatAttachment) {
                return avChatType;
            }
            if (message.getMsgType() == MsgTypeEnum.tip || message.getAttachment() instanceof TipAttachment) {
                return tipType;
            }
            return textType;
        }
    }

    /** The header views, one row each, above the messages. */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<View> headers = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so each header gets a holder made from exactly
            // its view and is not recycled into another header's slot.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = headers.get(viewType);
            // Full width, wrap height; RecyclerView needs its own LayoutParams on item views.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }
    }
}
