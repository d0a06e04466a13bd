// Stand-in for the NetEase NIM IM SDK: user-profile service (members are added as their callers come in).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** Profiles of the accounts, fetched from the IM server. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** The locally cached profile of the account, or null. */
    NimUserInfo getUserInfo(String account);
}
