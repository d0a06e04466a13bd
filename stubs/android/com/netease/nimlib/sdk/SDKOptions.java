// Stand-in for the NetEase NIM IM SDK: SDK options.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean disableAwake;
    public boolean improveSDKProcessPriority = true;
}
