package com.netease.nim.utils;

import android.app.Activity;

import com.netease.nim.api.ModuleProxy;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One open conversation as the message panel sees it: the screen, the other side's account, the
 * kind of conversation, and the proxy that sends for it.
 */
public class Container {
    /**
     * The fields are final: a Container describes one conversation, and another conversation needs
     * a new Container.
     */
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy, boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
