package com.elbevo.chat.data.model.home

import java.io.Serializable

class PopsModel : Serializable {
    var id: String? = null
    /**
     * type selects how jumpLink is shown: 1 image, 2 video, 3 web page.
     */
    var type: Int = 0           //  1 图片 2 视频 3 web
    var jumpLink: String? = null          // "表示jumpLink：http://xxx.xxx.png (图片或视频或网址)
    var pageCode: String? = null
    var code: String? = null
    var name: String? = null    //表示图片或视频 把名字
    var bizType: Int = 0      //业务类型
    var ruleId: String? = null            //规则id
    /**
     * ext is appended as GET-style query parameters when jumping.
     */
    var ext: String? = null               //跳参 以get style赋参
}
