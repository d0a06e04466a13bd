/*
 * Holds home popups and navigation menus; either list may stay null.
 */
package com.elbevo.chat.data.model.home

/**
 * 首页接口返回数据
 */
class HomeDataModel {
    var homePagePops: List<PopsModel>? = null
    var navigation: List<MenuModel>? = null
}
