/*
 * Snapshot of app and device environment values, filled at construction from CommonParams and the
 * application label, with fixed defaults for platform, native API version, theme and mode.
 */
package com.chat.base.web.jsondata;

import com.chat.base.basic.BasicApplication;
import com.chat.base.data.model.common.CommonParams;

import app.util.AppUtils;

public class EnvModel {
    public String platform = "a";
    public int nativeApiVer = 2;
    public String lan = "en";
    public String theme = "main";
    public String mode = "release";
    public String appId = CommonParams.appId;
    public String productId = CommonParams.productId;
    public String verCode = CommonParams.verCode;
    public String verName = CommonParams.verName;
    public String appName = AppUtils.getAppLabel(BasicApplication.Companion.getInstance());
    public String deviceId = CommonParams.deviceId;
    public String appLogo;
    public int environment;

    /**
     * Field initializers run first, so the "en" default for lan is replaced here by
     * CommonParams.appLanguage, and environment becomes 1.
     */
    public EnvModel() {
        lan = CommonParams.appLanguage;
        appLogo = CommonParams.appLogo;
        environment = 1;
    }
}
