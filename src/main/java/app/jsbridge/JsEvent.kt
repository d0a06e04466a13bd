package app.jsbridge

import com.chat.base.web.jsbridge.ValueCallback

// JavaScript 传来的参数及其回调
internal class JsEvent(
    val args: String,
    var handler: ValueCallback<String>
)
