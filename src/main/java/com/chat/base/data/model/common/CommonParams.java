/*
 * Process-wide request parameters kept in public static mutable fields that any code can read or
 * overwrite. appId and productId are copied from GoogleConfig when the class loads. deviceType,
 * terminal and vertype start with fixed strings. h5Version, the three tracking id fields and token
 * start empty. The two int statuses start at zero, and every other String stays null until it is
 * assigned.
 */
package com.chat.base.data.model.common;

import app.config.GoogleConfig;

/**
 * 公用参数
 */
public class CommonParams {
    public static String appId = GoogleConfig.appId;

    public static String verName;

    public static String verCode;

    public static String productId = GoogleConfig.productId;

    public static String deviceType = "1";

    public static String channelId;

    public static String sysCode;

    public static String vertype = "2.0.0";

    public static String pkg;
    public static String brand;
    public static String model;
    public static String appLanguage;
    public static String country;
    /**应用Logo**/
    public static String appLogo;
    public static String terminal = "1";

    public static String deviceId;

    public static String fcToken;

    public static String language;

    public static String h5Version = "";

    /**
     * AF-ID
     */
    public static String appsFlyerId = "";

    public static String adId = "";

    /**
     * Kochav归因 ID
     */
    public static String kochavaId = "";

    public static String token = "";

    /**
     * 用户首冲状态
     */
    public static int userFirstChargeStatus;

    /**
     * vip状态
     */
    public static int vipStatus;
}
