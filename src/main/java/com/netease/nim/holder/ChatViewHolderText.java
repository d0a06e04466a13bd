/*
 * Binds a text message row with three parts: the message body with clickable links, a translation
 * area for received messages, and a list of quick-reply items taken from the message's remote
 * extension. bindContentView sets the order. First layoutDirection sets colours and shows or hides
 * the extra views by direction. Then the translation and quick-reply steps read the message's
 * extensions and may hide or refill those views again. The bubble container's top margin is set
 * after layout by one-shot listeners, based on whether the body text fits on one line. The reply
 * adapter is created lazily and reused across rebinds of this holder.
 */
package com.netease.nim.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.basic.BasicApplication;
import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.adapter.StrategyLetterAdapter;
import com.netease.nim.entity.LocalExpInfo;
import com.netease.nim.entity.MsgExpInfo;
import com.netease.nim.entity.MsgReplyInfo;
import com.netease.nim.uikit.R;
import com.netease.nim.utils.MoonUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.DisplayUtils;
import app.util.GsonUtils;
import app.util.ObjectUtils;

import app.util.StringHelper;

/**
 * 文本消息ViewHolder
 */

public class ChatViewHolderText extends ChatViewHolderBase {

    public TextView bodyTextView;
    public TextView translationTextView;
    public TextView translationView;
    public RecyclerView recyclerViewMsgMarket;
    public StrategyLetterAdapter msgAdapter;
    /**
     * Compared against the local extension's "reply" flag; when they match, the quick-reply list
     * stays hidden.
     */
    private static final String REPLY_YES = "1";
    /**
     * Reset to null on every bind and filled only from a parseable local translation; onItemClick
     * treats it being empty as "no translation yet".
     */
    public LocalExpInfo localExpInfo;
    /**
     * Reparsed on every bind; the reply item click reads it at click time, so it reflects the
     * message bound last.
     */
    public MsgExpInfo msgExpInfo;
    private String reply = "";

    public ChatViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns null when the message has no remote extension; otherwise the extension map is
     * converted into a MsgExpInfo.
     */
    private MsgExpInfo getRemoteExtension(IMMessage message) {
        if (message.getRemoteExtension() == null) {
            return null;
        }
        return GsonUtils.fromMap(message.getRemoteExtension(), MsgExpInfo.class);
    }

    /**
     * Received messages get a white bubble with dark text and both extra areas shown. Sent
     * messages get white text on blue, with those areas hidden and a margin check queued. The
     * extension steps run afterwards and may override these visibilities.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            showTranslationView();
            showStrategyLetterView();
            bodyTextView.setTextColor(Color.parseColor("#333333"));
            bodyTextView.setBackgroundResource(R.drawable.bg_message_left_white);
        } else {
            hideTranslationView();
            hideStrategyLetterView();
            textViewGravitySet();
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setBackgroundResource(R.drawable.bg_message_right_blue);
        }
    }

    private void textViewGravityDefault() {
        // A one-shot layout listener: it sets the params after the next layout and removes itself
        // (kept, each setLayoutParams would lay the row out again, endlessly); the last to run decides.
        bodyTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bodyTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                contentContainerWithReplyTip.setLayoutParams(params);
            }
        });
    }

    /**
     * After the next layout, measures the whole text with the body's paint. If it fits within the
     * view width, the container gets a 6dp top margin; otherwise the margin is zero. For example,
     * 250px of text in a 300px view gives 6dp, and 420px gives 0.
     */
    private void textViewGravitySet() {
        bodyTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bodyTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                TextPaint textPaint = bodyTextView.getPaint();
                // Keeps the paint's size equal to the view's text size, so the measured width
                // matches the text as drawn.
                textPaint.setTextSize(bodyTextView.getTextSize());
                int textWidth = (int) textPaint.measureText(bodyTextView.getText().toString());

                if (textWidth <= bodyTextView.getWidth()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, DisplayUtils.INSTANCE.dpToPx(context, 6.0F), 0, 0);
                    contentContainerWithReplyTip.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    contentContainerWithReplyTip.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void bindContentView() {
        // Must run before the extension steps, because they re-hide or re-show the views it sets.
        layoutDirection();
        // Set before getTranslationExpandMsg, so that method can clear the listener again once a
        // translation is already shown.
        translationView.setOnClickListener(v -> onItemClick());
        MoonUtil.identifyFaceExpression(BasicApplication.getInstance(), bodyTextView, getDisplayText(), 0);
        getTranslationExpandMsg();
        getMarketExpandMsg();
        // LinkMovementMethod makes link spans in the body text clickable.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    public String getDisplayText() {
        String content = message.getContent();
        return content;
    }

    public void getMarketExpandMsg() {
        msgExpInfo = getRemoteExtension(message);
        // The reply flag is cast straight to String; a message without a local extension counts as
        // not yet replied.
        String replyFlag = message.getLocalExtension() != null ? (String) message.getLocalExtension().get("reply") : "";
        // Hides the list when there is no remote extension, the reply list is null or empty, or
        // the flag equals REPLY_YES.
        if (message == null || msgExpInfo == null || msgExpInfo.getReplyList() == null || msgExpInfo.getReplyList().size() == 0 || REPLY_YES.equals(replyFlag)) {
            hideStrategyLetterView();
            return;
        }
        if (msgExpInfo != null && msgExpInfo.getReplyList().size() > 0) {
            showStrategyLetterView();
            // The adapter is built on first need only, and later binds reuse it.
            if(msgAdapter==null){
                initView();
            }
            // Replaces the adapter's items with this message's reply list.
            msgAdapter.setList(msgExpInfo.getReplyList());
        } else {
            hideStrategyLetterView();
        }
    }

    /**
     * Reads the JSON string stored under "localExpInfo" in the local extension. When the extension
     * or string is missing or empty, or parsing yields null, it falls back to the default
     * translation state. For a received message with text, it shows the translation; a sent
     * message only queues the zero-margin layout.
     */
    public void getTranslationExpandMsg() {
        localExpInfo = null;

        if (message == null || message.getLocalExtension() == null) {
            showDefaultTranslationText();
            return;
        }
        String translation = (String) message.getLocalExtension().get("localExpInfo");
        if (ObjectUtils.INSTANCE.isEmpty(message.getLocalExtension()) || StringHelper.isEmpty(translation)) {
            showDefaultTranslationText();
            return;
        }
        localExpInfo = GsonUtils.fromJson(translation, LocalExpInfo.class);
        if (localExpInfo == null) {
            showDefaultTranslationText();
            return;
        }
        if (message.getDirect() == MsgDirectionEnum.In) {

            if (StringHelper.isEmpty(localExpInfo.getTranslationMsg())) {
                showDefaultTranslationText();
            } else {
                // With a translation already shown, tapping the translate view no longer triggers
                // onItemClick.
                translationView.setOnClickListener(null);
                showTranslationText(localExpInfo.getTranslationMsg());
            }
        } else {
            // For a sent message this listener is queued after the one from layoutDirection, so
            // its zero margin is the one that stays.
            textViewGravityDefault();
        }
    }

    public void hideStrategyLetterView() {
        recyclerViewMsgMarket.setVisibility(View.GONE);
    }

    public void hideTranslationView() {
        translationTextView.setVisibility(View.GONE);
        translationView.setVisibility(View.GONE);
    }

    @Override
    public void inflateContentView() {
        // The view fields used by every other method are assigned only here.
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        translationTextView = (TextView) findViewById(R.id.nim_message_item_translation_body);
        translationView = (TextView) findViewById(R.id.nim_message_item_translation);
        recyclerViewMsgMarket = (RecyclerView) findViewById(R.id.rv_msg_market);
    }

    public void initView() {

        // A LinearLayoutManager created this way lays the reply items out vertically.
        recyclerViewMsgMarket.setLayoutManager(new LinearLayoutManager(context));
        msgAdapter = new StrategyLetterAdapter(context);
        recyclerViewMsgMarket.setFocusable(false);
        recyclerViewMsgMarket.setAdapter(msgAdapter);

        // Before forwarding, copies the current msgExpInfo's record detail id, when present, into
        // the tapped reply item.
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ObjectUtils.INSTANCE.isNotEmpty(adapter.getData().get(position))) {
                MsgReplyInfo msgReplyInfo = (MsgReplyInfo) adapter.getData().get(position);
                if (StringHelper.isNotEmpty(msgExpInfo.getRecordDetailId())) {
                    msgReplyInfo.setRecordDetailId(msgExpInfo.getRecordDetailId());
                }
                getChatAdapter().getEventListener().onMarketMsgItemListener(msgReplyInfo, this);
            }
        });

    }

    @Override
    public int leftBackground() {
        return R.drawable.bg_message_left_white;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_message_right_blue;
    }

    @Override
    public void onItemClick() {
        super.onItemClick();

        // Sent messages stop after the base handling; only received ones reach the translation
        // logic.
        if (!isReceivedMessage())
            return;

        // With no translation loaded, shows the pressed background and passes translationView to
        // the event listener. Otherwise it only restores the normal background.
        if (ObjectUtils.INSTANCE.isEmpty(localExpInfo)) {
            translationView.setBackgroundResource(R.drawable.nim_message_translation_pressed);
            getChatAdapter().getEventListener().onClickListener(translationView, this);
        } else {
            translationView.setBackgroundResource(R.drawable.nim_message_translation_normal);
        }

    }

    /**
     * Hides the translation text and queues the one-line margin check, which may add the 6dp top
     * margin.
     */
    public void showDefaultTranslationText() {
        translationTextView.setVisibility(View.GONE);
        translationView.setBackgroundResource(R.drawable.nim_message_translation_pressed);
        textViewGravitySet();
    }

    public void showStrategyLetterView() {
        recyclerViewMsgMarket.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the translation text, hides the translate view, and queues zero margins for the
     * container.
     */
    public void showTranslationText(String textString) {
        translationTextView.setVisibility(View.VISIBLE);
        translationView.setVisibility(View.GONE);
        translationTextView.setText(textString);
        translationView.setBackgroundResource(R.drawable.nim_message_translation_normal);
        textViewGravityDefault();
    }

    public void showTranslationView() {
        translationTextView.setVisibility(View.VISIBLE);
        translationView.setVisibility(View.VISIBLE);
    }

}
