package com.netease.nim.holder;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.view.MsgThumbImageView;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/**
 * Base of the picture rows: shows the message's picture as a thumbnail (the local file while it is
 * being sent, else the server's URL; a placeholder while there is neither). A received picture is
 * covered by the top-up overlay until the user has topped up (the adapter's first-charge status).
 */
public abstract class ChatViewHolderThumbBase extends ChatViewHolderBase {

    protected MsgThumbImageView thumbnail;
    protected View topUpView;

    public ChatViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** The thumbnail file to show for a local source file. */
    public abstract String thumbFromSourceFile(String path);

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        topUpView = findViewById(R.id.message_item_top_up);
        thumbnail.setOnClickListener(v -> onItemClick());
    }

    @Override
    public void bindContentView() {
        // Picture rows only get image messages, but the attachment may still be null.
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        // A 140 dp square in pixels, e.g. 420 at density 3.
        int size = (int) (140 * context.getResources().getDisplayMetrics().density);
        String path = attachment == null ? null : attachment.getThumbPath();
        // A local thumbnail path, mapped by the subclass, wins over the server URL.
        if (!TextUtils.isEmpty(path)) {
            path = thumbFromSourceFile(path);
        } else if (attachment != null) {
            path = attachment.getUrl();
        }
        if (TextUtils.isEmpty(path)) {
            thumbnail.loadAsResource(R.drawable.nim_message_item_picture_loading, size, size);
        } else {
            thumbnail.loadAsPath(path, size, size);
        }
        // Sent pictures are never covered; a received one is uncovered only when the status is
        // exactly 1. This is checked on every bind, as holders are reused.
        boolean locked = isReceivedMessage() && getChatAdapter().getUserFirstChargeStatus() != 1;
        topUpView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
