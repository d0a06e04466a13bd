/*
 * Renders a chat message that records an audio or video call, laying it out by whether the message
 * is sent or received. inflateContentView looks up the row's views and wires the click.
 * bindContentView then reads the call data from the message attachment, picks the outgoing or
 * incoming layout, loads icons, and fills the texts. Description texts pass through durationMsg,
 * which unwraps and colours one #-delimited segment. Both layouts reuse the same view fields, so
 * the show methods must set every toggled view each time.
 */
package com.netease.nim.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.attachment.AVChatAttachment;
import com.netease.nim.entity.AVModel;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.ImageRequestOptions;
import app.ui.common.ImageLoader;
import app.util.DisplayUtils;
import app.util.StringHelper;

public class ChatViewHolderAVChat extends ChatViewHolderBase {
    private LinearLayout videoRecordCl;
    private ImageView callRecordIconIv;
    private TextView callRecordDescTv;
    private TextView callRecordTipTv;
    private LinearLayout topLl;
    private LinearLayout bottomLl;
    private ImageView callIconIv;
    private TextView callDescTv;
    /**
     * Holds the attachment of the most recently bound message; it is reassigned on every bind that
     * has an attachment.
     */
    private AVChatAttachment avChatAttachment;

    public ChatViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Replaces the container's layout params outright with wrap-content params, so any margin left
     * by viewGravitySet is cleared for incoming rows.
     */
    private void viewGravityDefault() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        contentContainerWithReplyTip.setLayoutParams(layoutParams);
    }

    /**
     * Outgoing rows get a 6dp top margin on the container; the dp value is converted to pixels for
     * the current display density.
     */
    private void viewGravitySet() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = DisplayUtils.INSTANCE.dpToPx(context,6.0F);
        layoutParams.setMargins(0, topMargin, 0, 0);
        contentContainerWithReplyTip.setLayoutParams(layoutParams);
    }


    @Override
    public void bindContentView() {
        // Binding stops without touching any view when the attachment or its call model is
        // missing, so the row keeps whatever it last showed.
        if (message.getAttachment() == null) return;
        avChatAttachment = (AVChatAttachment) message.getAttachment();
        AVModel avModel = avChatAttachment.getAvModel();
        if (avModel == null) return;
        // Each branch sets every toggled view's visibility and the container margin, so nothing
        // from an earlier bind of this holder carries over. Only the incoming branch fills the tip
        // and the second icon row.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            showOutView();
            ImageLoader.INSTANCE.loadUrlWith(callRecordIconIv,avModel.getFromIconUrl(),new ImageRequestOptions().placeholder(R.drawable.nim_ic_call_white));
            callRecordDescTv.setText(durationMsg(avModel.getFromMsg()));
            viewGravitySet();
        } else {
            showInView();
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadUrlWith(callRecordIconIv,avModel.getToIconUrl(),new ImageRequestOptions().placeholder(R.drawable.nim_ic_video_call));
            callRecordDescTv.setText(durationMsg(avModel.getToMsg()));
            callRecordTipTv.setText(avModel.getToTip());
            imageLoader.loadUrlWith(callIconIv,avModel.getToCallIconUrl(),new ImageRequestOptions().placeholder(R.drawable.nim_ic_call_black));
            callDescTv.setText(avModel.getToCallDesc());
            viewGravityDefault();
        }
    }

    /**
     * Drops the '#' marks around the first #...# segment of at least two characters
     * and colours that segment yellow.
     */
    public SpannableString durationMsg(String msg){
        // Input that StringHelper.isEmpty treats as empty yields an empty span.
        if (StringHelper.isEmpty(msg)) return new SpannableString("");
        SpannableString span = new SpannableString(msg);
        Pattern p = Pattern.compile("#([^#]+)#");
        Matcher m = p.matcher(msg);
        List<String> strColor = new ArrayList<>();
        while (m.find()) {
            strColor.add(m.group());
        }
        if (strColor.size() > 0) {
            for (String s: strColor) {
                // The index is taken from the unchanged message, before any '#' is removed, so it
                // marks where the coloured text starts once the leading '#' is dropped.
                int indexColor = msg.indexOf(s);
                // A match is at least three characters long, so this skips one-character segments
                // such as "#5#".
                if (s.length() < 4) {
                    continue;
                }
                String newMsg = s.substring(1,s.length() - 1);
                // String.replace unwraps every occurrence of this segment, but only the first
                // occurrence is coloured.
                msg = msg.replace(s,newMsg);
                span = new SpannableString(msg);
                ForegroundColorSpan foregroundColorSpan = new  ForegroundColorSpan(Color.parseColor("#FFE400"));
                // For example, "Duration #05:30#" becomes "Duration 05:30", with indexColor 9, so
                // characters 9 to 14 ("05:30") are coloured.
                span.setSpan(foregroundColorSpan, indexColor, indexColor + newMsg.length(),   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        // When no segment qualifies, the original text is returned with no colour span.
        return span;
    }

    @Override
    public int getContentResId() {
        return R.layout.view_avchat;
    }

    @Override
    public void inflateContentView() {
        // These fields stay null until this runs, so binding and the show methods depend on it
        // having run first.
        videoRecordCl = (LinearLayout) view.findViewById(R.id.video_record_cl);
        videoRecordCl.setOnClickListener(v -> onItemClick());
        callRecordIconIv = view.findViewById(R.id.call_record_icon_iv);
        callRecordDescTv = view.findViewById(R.id.call_record_desc_tv);
        callRecordTipTv = view.findViewById(R.id.call_record_tip_tv);
        callIconIv = view.findViewById(R.id.call_icon_iv);
        callDescTv = view.findViewById(R.id.call_desc_tv);
        topLl = view.findViewById(R.id.top_ll);
        bottomLl = view.findViewById(R.id.bottom_ll);
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        getChatAdapter().getEventListener().onClickListener(videoRecordCl, this);
    }


    /**
     * Incoming layout: every part is visible, and the top row gets the call background.
     */
    public void showInView() {
        topLl.setVisibility(View.VISIBLE);
        topLl.setBackgroundResource(R.drawable.item_av_chat_bg);
        callRecordIconIv.setVisibility(View.VISIBLE);
        callRecordDescTv.setVisibility(View.VISIBLE);
        callRecordTipTv.setVisibility(View.VISIBLE);
        bottomLl.setVisibility(View.VISIBLE);
        callIconIv.setVisibility(View.VISIBLE);
        callDescTv.setVisibility(View.VISIBLE);
    }

    /**
     * Outgoing layout: only the icon and description stay visible, on a transparent background.
     */
    public void showOutView() {
        topLl.setVisibility(View.VISIBLE);
        topLl.setBackgroundResource(R.color.transparent);
        callRecordIconIv.setVisibility(View.VISIBLE);
        callRecordDescTv.setVisibility(View.VISIBLE);
        callRecordTipTv.setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);
        callIconIv.setVisibility(View.GONE);
        callDescTv.setVisibility(View.GONE);
    }

}
