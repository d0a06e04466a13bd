// Stand-in for the NetEase NIM IM server and its SDK services, kept in memory.
package com.netease.nimlib.session;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM server behind MsgService, MsgServiceObserve, AuthService and UserService. A run delivers a
 * message from the other side with {@code LocalImServer.get().deliverText(fromAccount, text)} (or
 * {@code deliverCustom(fromAccount, attachJson)} for the app's custom attachments), and gives an
 * account a profile with {@code putUser(account, name, avatar, extension)}; RunApp's step
 * im:ACCOUNT=TEXT calls deliverText. The app logs in with the session's IM account
 * (NimSessionManager.ensureLoggedIn); the backend stand-in puts its users' profiles and sends texts
 * and gifts through serverSendText and serverSendCustom. Observers run on the main thread.
 */
public class LocalImServer implements MsgService, MsgServiceObserve, AuthService, UserService {
    private static final LocalImServer INSTANCE = new LocalImServer();

    private String account;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser attachmentParser;
    private final Map<String, List<IMMessage>> history = new LinkedHashMap<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();

    public static LocalImServer get() {
        return INSTANCE;
    }

    /** The logged-in IM account, or null. */
    public synchronized String getAccount() {
        return account;
    }

    // ---- AuthService

    /** Any account with a non-empty token logs in; the stand-in keeps no passwords. */
    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isBlank(info.getAccount()) || isBlank(info.getToken())) {
            return InvocationFuture.failure(302);
        }
        account = info.getAccount();
        return InvocationFuture.success(info);
    }

    // ---- UserService

    public synchronized void putUser(String account, String name, String avatar, String extension) {
        users.put(account, new UserInfo(name, avatar, extension));
    }

    /** The profiles known for the accounts (unknown accounts have none). */
    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String one : accounts) {
            NimUserInfo info = users.get(one);
            if (info != null) {
                found.add(info);
            }
        }
        return InvocationFuture.success(found);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    // ---- MsgService

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /** Conversations, latest first. */
    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return InvocationFuture.success(list);
    }

    /** Stores a message as coming from fromAccount (or as sent, from the logged-in account) without sending it. */
    @Override
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        synchronized (this) {
            IMMessageImpl impl = (IMMessageImpl) message;
            impl.setFromAccount(fromAccount);
            impl.setDirect(fromAccount == null || fromAccount.equals(account) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
            store(impl, false);
        }
        notifyRecent(message.getSessionId());
        return InvocationFuture.success(null);
    }

    /** Messages are kept by reference, so a changed message is already stored. */
    @Override
    public void updateIMMessage(IMMessage message) {
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        synchronized (this) {
            IMMessageImpl impl = (IMMessageImpl) message;
            impl.setFromAccount(account);
            impl.setDirect(MsgDirectionEnum.Out);
            impl.setTime(System.currentTimeMillis());
            if (!resend || !history(message.getSessionId()).contains(message)) {
                store(impl, false);
            }
        }
        notifyRecent(message.getSessionId());
        return InvocationFuture.success(null);
    }

    /** Entering a conversation reads its messages. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        boolean cleared = false;
        synchronized (this) {
            chattingAccount = account;
            RecentContactImpl recent = recents.get(account);
            if (recent != null && recent.getUnreadCount() > 0) {
                recent.clearUnread();
                cleared = true;
            }
        }
        if (cleared) {
            notifyRecent(account);
        }
    }

    /** Up to limit messages before the anchor, oldest first (the app only asks for older ones, ascending). */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> all = history(anchor.getSessionId());
        List<IMMessage> picked = new ArrayList<>();
        int anchorIndex = all.indexOf(anchor);
        // an empty anchor of time 0 (MessageBuilder.createEmptyMessage(..., 0)) means from the latest
        long anchorTime = anchorIndex < 0 && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        for (int i = all.size() - 1; i >= 0; i--) {
            IMMessage one = all.get(i);
            boolean before = anchorIndex >= 0 ? i < anchorIndex : one.getTime() <= anchorTime;
            if (before && picked.size() < limit) {
                picked.add(0, one);
            }
        }
        return InvocationFuture.success(picked);
    }

    // ---- MsgServiceObserve

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    // ---- the other side

    /** A text message from fromAccount to the logged-in account arrives. */
    public IMMessage deliverText(String fromAccount, String text) {
        IMMessageImpl message = new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        message.setContent(text);
        return deliver(message, fromAccount);
    }

    /**
     * The IM server sends a text from one account to another (the app's backend does so for its
     * send call): to the logged-in account it arrives as deliverText does; from it, it is synced
     * to this device as a sent message of the conversation with toAccount (its receive observers
     * hear of it, as of a message sent from another device); other accounts' messages don't reach
     * this device.
     */
    public IMMessage serverSendText(String fromAccount, String toAccount, String text) {
        return serverSend(fromAccount, toAccount, MsgTypeEnum.text, text);
    }

    /** The IM server sends a custom message (the app's backend does so for a gift), as serverSendText does a text. */
    public IMMessage serverSendCustom(String fromAccount, String toAccount, String attachJson) {
        return serverSend(fromAccount, toAccount, MsgTypeEnum.custom, attachJson);
    }

    private IMMessage serverSend(String fromAccount, String toAccount, MsgTypeEnum type, String body) {
        String me = getAccount();
        if (me == null || !me.equals(toAccount) && !me.equals(fromAccount)) {
            return null;
        }
        boolean in = me.equals(toAccount);
        IMMessageImpl message = new IMMessageImpl(in ? fromAccount : toAccount, SessionTypeEnum.P2P, type);
        fill(message, body);
        return in ? deliver(message, fromAccount) : arrive(message, me, MsgDirectionEnum.Out, false);
    }

    /** A custom message arrives; its attachment is read by the app's registered parser. */
    public IMMessage deliverCustom(String fromAccount, String attachJson) {
        IMMessageImpl message = new IMMessageImpl(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        fill(message, attachJson);
        return deliver(message, fromAccount);
    }

    /** A text's content, or a custom message's attachment as the app's registered parser reads it. */
    private void fill(IMMessageImpl message, String body) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            message.setContent(body);
            return;
        }
        synchronized (this) {
            message.setAttachment(attachmentParser == null ? null : attachmentParser.parse(body));
        }
    }

    /** A message arrives from fromAccount: it is stored, counted unread unless its conversation is open, and observers hear of it. */
    private IMMessage deliver(IMMessageImpl message, String fromAccount) {
        message.setTime(System.currentTimeMillis());
        return arrive(message, fromAccount, MsgDirectionEnum.In, true);
    }

    /**
     * A message reaches this device: it is stored (if unread, counted so unless its conversation is
     * open) and the receive and recent-contact observers hear of it.
     */
    private IMMessage arrive(IMMessageImpl message, String fromAccount, MsgDirectionEnum direction, boolean unread) {
        synchronized (this) {
            message.setFromAccount(fromAccount);
            message.setDirect(direction);
            store(message, unread && !message.getSessionId().equals(chattingAccount));
        }
        List<IMMessage> batch = Collections.singletonList(message);
        dispatch(() -> {
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                observer.onEvent(batch);
            }
        });
        notifyRecent(message.getSessionId());
        return message;
    }

    // ---- internals

    private List<IMMessage> history(String sessionId) {
        List<IMMessage> list = history.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(sessionId, list);
        }
        return list;
    }

    private void store(IMMessageImpl message, boolean unread) {
        history(message.getSessionId()).add(message);
        RecentContactImpl recent = recents.get(message.getSessionId());
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(message.getSessionId(), recent);
        }
        recent.update(message, unread);
    }

    private void notifyRecent(String sessionId) {
        RecentContact recent;
        synchronized (this) {
            recent = recents.get(sessionId);
        }
        if (recent == null) {
            return;
        }
        List<RecentContact> changed = Collections.singletonList(recent);
        dispatch(() -> {
            for (Observer<List<RecentContact>> observer : recentObservers) {
                observer.onEvent(changed);
            }
        });
    }

    private static <T> void register(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** Observers are called on the main thread, as the SDK calls them. */
    private static void dispatch(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static final class UserInfo implements NimUserInfo {
        private final String name;
        private final String avatar;
        private final String extension;

        UserInfo(String name, String avatar, String extension) {
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }
}
