package com.elbevo.chat.data.model.login

/**
 * 注册
 */
class RegisterModel(loginWay: Int, thirdToken: String?) {

    /** 账号 */
    var account: String? = null

    /** 密码 */
    var pwd: String? = null

    /** 重置状态 */
    var resetStatus = 0

    /** 昵称 */
    var nickName: String? = null

    /** 头像地址 */
    var face: String? = null

    /** 姓名 */
    var name: String? = null

    /** 第三方登录验证参数 */
    var thirdToken: String? = null

    /** 登录方式 */
    var loginWay: Int = 0

    /**
     * The constructor arguments overwrite the defaults of 0 and null here, so a new model carries
     * the caller's loginWay and thirdToken. Both stay var and can be reassigned later.
     */
    init {
        this.loginWay = loginWay
        this.thirdToken = thirdToken
    }

    /**
     * This and the following registerNoOp methods have empty bodies and change no field.
     */
    fun registerNoOp01() {}

    fun registerNoOp02() {}

    fun registerNoOp03() {}

    fun registerNoOp04() {}

    fun registerNoOp05() {}

    fun registerNoOp06() {}

    fun registerNoOp07() {}

    fun registerNoOp08() {}

    fun registerNoOp09() {}

    fun registerNoOp10() {}

    fun registerNoOp11() {}

    fun registerNoOp12() {}

    fun registerNoOp13() {}

    fun registerNoOp14() {}

    fun registerNoOp15() {}

    fun registerNoOp16() {}

    fun registerNoOp17() {}

    fun registerNoOp18() {}

    fun registerNoOp19() {}

    fun registerNoOp20() {}
}
