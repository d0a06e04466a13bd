// Stand-in for the NetEase NIM IM SDK: an IM user's profile (members are added as their callers come in).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getName();

    String getAvatar();

    /** The app's own JSON kept with the profile. */
    String getExtension();
}
