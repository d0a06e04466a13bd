package com.chat.base.data.model.home

/**
 * @description：app 前后台切换
 */
class AppFrontAndBackSwitchModel internal constructor(var appState: Int)
