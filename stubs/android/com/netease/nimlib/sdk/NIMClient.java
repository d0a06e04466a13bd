// Stand-in for the NetEase NIM IM SDK: NIMClient (init, service lookup); services are answered by the local IM service (session.LocalImServer).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.session.LocalImServer;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Auto-login: the saved account (if any) is logged in to the local IM service. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            LocalImServer.get().login(info);
        }
    }

    public static StatusCode getStatus() {
        return LocalImServer.get().getAccount() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    /**
     * Message, observer, login and user services are the local IM service; any other service
     * (signalling, online-status observers) accepts its calls and returns default values.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class
                || clazz == AuthService.class || clazz == UserService.class) {
            return (T) LocalImServer.get();
        }
        Object service = services.get(clazz);
        if (service == null) {
            service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, (proxy, method, args) -> {
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class || r == long.class || r == short.class || r == byte.class) return 0;
                // This future never finishes, so callbacks never run; the SDK's services answer
                // each call.
                if (r == InvocationFuture.class) return new InvocationFuture<Object>();
                return null;
            });
            services.put(clazz, service);
        }
        return (T) service;
    }
}
