package com.elbevo.chat.uikit.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevo.chat.R;
import com.netease.nim.adapter.BaseQuickAdapter;
import com.netease.nim.api.RecentContactsCallback;
import com.netease.nim.drop.DropFake;
import com.netease.nim.helper.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.common.ImageLoader;

/**
 * Binds one conversation row of a recent-contacts list: the other side's avatar and name, the
 * digest of the last message (getContent, chosen by subclasses), its time, the online state text
 * and the unread badge (hidden at 0, "99+" above 99).
 */
public abstract class RecentContactsViewHolder {
    /** The screen's digests of tips and custom attachments; may be null. */
    protected RecentContactsCallback callback;

    public RecentContactsViewHolder(BaseQuickAdapter<?, ?> adapter) {
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /** The row's one-line digest of the conversation's last message. */
    protected abstract String getContent(RecentContact recent);

    /** Online state shown beside the name, as the screen knows it. */
    protected String getOnlineStateContent(RecentContact recent) {
        String state = callback == null ? null : callback.getOnlineState(recent.getContactId());
        return state == null ? "" : state;
    }

    public void convert(View row, RecentContact recent) {
        ImageView avatar = row.findViewById(R.id.iv_msg_avatar);
        TextView name = row.findViewById(R.id.tv_msg_nickname);
        name.setText(recent.getContactId());
        String contactId = recent.getContactId();
        UserInfoHelper.getUser(contactId, new UserInfoHelper.FetchUserInfoListener() {
            @Override
            public void success(NimUserInfo userInfo) {
                // the row may show another conversation by the time the profile arrives
                if (contactId.equals(row.getTag(R.id.tv_msg_nickname))) {
                    name.setText(userInfo.getName());
                    ImageLoader.INSTANCE.loadFaceUrl(avatar, userInfo.getAvatar());
                }
            }

            @Override
            public void failed(String msg) {
            }
        });
        row.setTag(R.id.tv_msg_nickname, contactId);
        ((TextView) row.findViewById(R.id.tv_msg_content)).setText(getContent(recent));
        ((TextView) row.findViewById(R.id.tv_msg_date_time)).setText(formatTime(recent.getTime()));
        String online = getOnlineStateContent(recent);
        TextView onlineView = row.findViewById(R.id.tv_msg_online);
        onlineView.setText(online);
        onlineView.setVisibility(online.isEmpty() ? View.GONE : View.VISIBLE);
        DropFake unread = row.findViewById(R.id.unread_number_dk);
        int count = recent.getUnreadCount();
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Today's messages show their time, older ones their date. */
    private static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
