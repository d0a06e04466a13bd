package com.elbevo.chat.data.model.user

/**
 * The signed-in user's centre page (/getUmsCenter): profile, counts, VIP, match cards and balance.
 */
class UserArchivesModel {
    var userId: String? = null
    var face: String? = null
    var nickName: String? = null
    var language: String? = null
    var following = 0
    var followers = 0
    var vipInfo: BuyVipModel? = null
    var tagList: List<LabelModel>? = null
    var matchCard = 0
    var userBalance: String? = null
}
