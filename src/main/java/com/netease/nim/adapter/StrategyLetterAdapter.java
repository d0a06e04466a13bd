package com.netease.nim.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.entity.MsgReplyInfo;
import com.netease.nim.uikit.R;

/**
 * Quick replies offered under a received strategy letter (the replies of its remote extension);
 * one row per reply showing its text.
 */
public class StrategyLetterAdapter extends BaseQuickAdapter<MsgReplyInfo, BaseViewHolder> {

    /**
     * This extends the library's BaseQuickAdapter, not the chat kit's class of the same name; it
     * inflates this layout for every row.
     */
    public StrategyLetterAdapter(Context context) {
        super(R.layout.nim_item_strategy_letter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgReplyInfo item) {
        holder.setText(R.id.tv_strategy_letter_reply, item.getContent());
    }
}
