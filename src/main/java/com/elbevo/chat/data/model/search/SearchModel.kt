package com.elbevo.chat.data.model.search

//当前排队人数
class SearchModel {

    /** 匹配中数 */
    var matchNumber : Int = 0;

    /** 待接通数 */
    var cards: Int = 0;
}
