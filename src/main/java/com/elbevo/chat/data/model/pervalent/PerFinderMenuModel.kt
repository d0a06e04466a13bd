/*
 * Pairs a nullable list of MenuModel tabs with a nullable list of ad entries.
 */
package com.elbevo.chat.data.model.pervalent

import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.model.other.BabyAdvertiseModel

class PerFinderMenuModel {
    var tabs: List<MenuModel>? = null
    var ads: List<BabyAdvertiseModel.AdsInfo>? = null
}
