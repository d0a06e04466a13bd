/*
 * Resolves a NIM user profile for an account and hands it to a caller-supplied listener. getUser
 * first asks the SDK's UserService for the local copy. Only when that is null does it fall back to
 * getFetchUserInfo, which requests the profile from the server and reports back through the SDK
 * callback. Each of the three SDK callback paths calls at most one listener method, and a null
 * listener means the result is silently dropped.
 */
package com.netease.nim.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Arrays;
import java.util.List;

import app.util.Logger;
import app.util.ObjectUtils;

/**
 * 获取对方用户信息
 */
public class UserInfoHelper {
    /**
     * success always receives a non-null profile. failed receives a text reason: "data is empty",
     * the SDK error code as a string, or the exception message, which can be null.
     */
    public interface FetchUserInfoListener {
        public void success(NimUserInfo nimUserInfo);
        public void failed(String msg);
    }

    public static void getFetchUserInfo(FetchUserInfoListener fetchUserInfoListener,
                                         String... accountId) {
        NIMClient.getService(UserService.class)
                .fetchUserInfo(Arrays.asList(accountId))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfoList) {
                        // Only the first profile is used, even if several account ids were passed.
                        // A null from getOrNull is reported as a failure rather than passed on.
                        NimUserInfo nimUserInfo = ObjectUtils.INSTANCE.getOrNull(nimUserInfoList, 0);
                        if (fetchUserInfoListener != null) {
                            if (nimUserInfo!=null) {
                                fetchUserInfoListener.success(nimUserInfo);
                            }else {
                                fetchUserInfoListener.failed("data is empty");
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.INSTANCE.logWarning("UserInfoHelper", "-->code = " + code);
                        if (fetchUserInfoListener!=null) {
                            fetchUserInfoListener.failed("" + code);
                        }

                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.INSTANCE.logWarning("UserInfoHelper", "-->exception = " + exception);
                        if (fetchUserInfoListener!=null) {
                            fetchUserInfoListener.failed(exception.getMessage());
                        }
                    }
                });
    }

    public static void getUser(String sessionId, FetchUserInfoListener userCallback) {
        NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(sessionId);
        // On a local hit the callback runs at once, before getUser returns. On a miss it runs
        // later, from the fetch callback.
        if (nimUserInfo==null) {
            UserInfoHelper.getFetchUserInfo(new FetchUserInfoListener() {
                @Override
                public void success(NimUserInfo nimUserInfo) {
                    if (userCallback!=null) {
                        userCallback.success(nimUserInfo);
                    }
                }

                @Override
                public void failed(String msg) {
                    if (userCallback!=null) {
                        userCallback.failed(msg);
                    }
                }
            }, sessionId);
        }else {
            if (userCallback!=null) {
                userCallback.success(nimUserInfo);
            }
        }
    }
}
