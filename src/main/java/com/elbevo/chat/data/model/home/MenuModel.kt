/*
 * Describes one bottom navigation menu entry with its display, link, visibility and unread-count
 * fields; itemType lets a multi-type list adapter pick the layout, using the companion constants.
 */
package com.elbevo.chat.data.model.home

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 底部导航数据
 */
class MenuModel : MultiItemEntity {
    /**
     * 当前item类型，指标签类型还是普通菜单类型
     */
    override var itemType: Int = 0 //1："彩色皮肤" 2：普通列表
    var code: String? = null
    var title: String? = null
    var icon: String? = null
    var iconActive: String? = null
    var normalColor: String? = null
    var selectColor: String? = null
    var isSelect: Boolean = false
    var link: String? = null
    var codePath: String? = null
    var vipStatus: Int = 0

    var key: String? = null	//唯一当前codePath的key,
    var parentCode: String? = null	//父级code
    var sortCode: Int = 0
    var bizType: String? = null	//业务类型
    var bizDesc: String? = null	//业务类型描述
    /**
     * The default of 0 means an entry counts as hidden unless it is set to 1.
     */
    var hideStatus: Int = 0	//隐藏状态 0-已隐藏 1-显示
    var linkType: String? = null	//链接类型 code-自定义编码 link-跳转链接
    var expireTime: String? = null	//到期时间
    var msgCount: Int = 0	//消息数量
    var allMsgUnreadCount: Int = 0
    var followingMsgUnreadCount: Int = 0

    /**
     * ITEM_VIP matches itemType 1 and ITEM_NORMAL matches 2, as in the itemType comment.
     */
    companion object {
        const val ITEM_VIP: Int = 1
        const val ITEM_NORMAL: Int = 2
    }
}
