package com.elbevo.chat.data.model.search

//用户基础信息
class MatchInfoModel {

    /** 用户类型 */
    var userType: Int = 0

    /** 用户可用余额 */
    var usableBalance: String? = null

    /** 会员状态 */
    var vipStatus: Int = 0

    /** 匹配首页头部数据 */
    var menuTrees: List<MenuTreeModel>? = null
}
