/*
 * Shows a tip message as a single text line taken from the attachment's tip model, and hides the
 * avatar on the sender's side.
 */
package com.netease.nim.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.attachment.TipAttachment;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import app.util.ObjectUtils;

/**
 * 提示消息
 */

public class ChatViewHolderTip extends ChatViewHolderBase {

    private TipAttachment tipAttachment;

    public ChatViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // With no attachment, only the tip text is hidden and the method returns, leaving the
        // avatars untouched.
        if(null == message.getAttachment()){
            tipTv.setVisibility(View.GONE);
            return;
        }
        tipAttachment = (TipAttachment) message.getAttachment();
        tipTv.setVisibility(View.VISIBLE);
        // An empty tip model sets empty text, so a reused row keeps no text from an earlier
        // message.
        if (ObjectUtils.INSTANCE.isNotEmpty(tipAttachment.getTipModel())) {
            tipTv.setText(tipAttachment.getTipModel().getMsg());
        } else {
            tipTv.setText("");
        }

        // Incoming tips hide the left avatar, outgoing ones the right.
        if (message.getDirect() == MsgDirectionEnum.In) {
            avatarLeft.setVisibility(View.GONE);
        } else {
            avatarRight.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.view_gift;
    }

    @Override
    public void inflateContentView() {
        tipTv = (TextView) view.findViewById(R.id.tip_tv);
    }

}
