package com.elbevo.chat.data.model.user

/**
 * Fields stay 0 or null if a response leaves them out, so callers must check token and userId
 * before use.
 */
class LGModel {
    var expireTime: Long = 0

    /**
     * 当前用户的id
     */
    var userId: String? = null
    var imToken: String? = null
    var rtmToken: String? = null
    var imId: String? = null
    var token: String? = null
    var statusCode = 0

    /**
     * 用户类型
     * 10用户 11主播 12客服
     */
    var userType = 0

    /**
     * 新用户IntroductionPage H5资源包地址
     */
    var introductionPage: String? = null

    /**
     * 登录方式
     * 1手机 2邮箱 3Google 4line 5QQ
     */
    var loginWay = 0

    /**
     * 手机号
     */
    var mobile: String? = null
    /**
     * The snake_case names are kept as written, which suggests they match payload keys directly.
     */
    var third_name: String? = null
    var third_avatar_url: String? = null
}
