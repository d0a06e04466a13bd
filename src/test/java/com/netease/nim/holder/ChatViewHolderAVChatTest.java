/*
 * Checks ChatViewHolderAVChat.durationMsg, which turns a call record string into a
 * SpannableString. It runs under Robolectric so that Android's text and colour classes work on the
 * JVM. Both tests share one holder and never inflate a view, so they exercise only the text
 * formatting.
 */
package com.netease.nim.holder;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The call record text: the first #...# segment loses its marks and is coloured yellow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatViewHolderAVChatTest {

    private final ChatViewHolderAVChat holder = new ChatViewHolderAVChat(new BaseMultiItemFetchLoadAdapter(null) {
        @Override
        protected int getViewType(IMMessage message) {
            return 0;
        }
    });

    @Test
    public void firstMarkedSegmentIsUnmarkedAndColoured() {
        // The marks at indices 5 and 11 are dropped, so 12:30 covers indices 5 to 10 (end
        // exclusive), and the later #5# is left as it was.
        SpannableString span = holder.durationMsg("Call #12:30# ok #5#");
        assertEquals("Call 12:30 ok #5#", span.toString());
        ForegroundColorSpan[] colours = span.getSpans(0, span.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(5, span.getSpanStart(colours[0]));
        assertEquals(10, span.getSpanEnd(colours[0]));
        assertEquals(Color.parseColor("#FFE400"), colours[0].getForegroundColor());
    }

    @Test
    public void shortSegmentKeepsItsMarksAndEmptyTextClears() {
        // With one character between the marks, the test expects the marks to stay and no colour
        // span to be added.
        SpannableString span = holder.durationMsg("x #a# y");
        assertEquals("x #a# y", span.toString());
        assertEquals(0, span.getSpans(0, span.length(), ForegroundColorSpan.class).length);
        assertEquals("", holder.durationMsg(null).toString());
    }
}
