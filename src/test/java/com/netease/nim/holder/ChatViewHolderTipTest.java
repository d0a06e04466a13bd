/*
 * Binds ChatViewHolderTip to hand-built IMMessageImpl messages and reads back the view state. The
 * bind helper takes the whole path a list row takes: it builds the holder over an adapter that
 * reports view type 0, inflates it into a bare FrameLayout, then calls convert with the message at
 * position 0.
 */
package com.netease.nim.holder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.session.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tip row shows the tip text and hides the sender side's avatar; no attachment hides the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatViewHolderTipTest {

    private ChatViewHolderTip bind(MsgDirectionEnum direct, MsgAttachment attachment) {
        ChatViewHolderTip holder = new ChatViewHolderTip(new BaseMultiItemFetchLoadAdapter(null) {
            @Override
            protected int getViewType(IMMessage message) {
                return 0;
            }
        });
        // Inflating comes first so convert has the row's views, such as tipTv and avatarLeft, to
        // fill.
        holder.inflate(new FrameLayout(RuntimeEnvironment.getApplication()));
        IMMessageImpl message = new IMMessageImpl();
        message.setDirect(direct);
        message.setAttachment(attachment);
        holder.convert(message, 0);
        return holder;
    }

    @Test
    public void receivedTipShowsItsTextWithoutTheLeftAvatar() {
        // The parser turns this JSON into the attachment whose tipModel.msg becomes the shown
        // text.
        MsgAttachment tip = new CustomAttachParser().parse("{\"tipModel\":{\"msg\":\"Be polite\"}}");
        ChatViewHolderTip holder = bind(MsgDirectionEnum.In, tip);
        assertEquals(View.VISIBLE, holder.tipTv.getVisibility());
        assertEquals("Be polite", holder.tipTv.getText().toString());
        assertEquals(View.GONE, holder.avatarLeft.getVisibility());
    }

    @Test
    public void tipWithoutAttachmentHidesTheText() {
        // An outgoing message with a null attachment is enough for the text view to be hidden.
        ChatViewHolderTip holder = bind(MsgDirectionEnum.Out, null);
        assertEquals(View.GONE, holder.tipTv.getVisibility());
    }
}
