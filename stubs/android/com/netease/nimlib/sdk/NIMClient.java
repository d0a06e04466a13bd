// Stand-in for the NetEase NIM IM SDK: NIMClient (init, service lookup); no IM connection is made.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static LoginInfo loginInfo;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        loginInfo = info;
    }

    public static StatusCode getStatus() {
        return loginInfo == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    /** Each service is a stand-in whose calls do nothing and return a default value. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            service = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, (proxy, method, args) -> {
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class || r == long.class || r == short.class || r == byte.class) return 0;
                if (r == InvocationFuture.class) return new InvocationFuture<Object>();
                return null;
            });
            services.put(clazz, service);
        }
        return (T) service;
    }
}
