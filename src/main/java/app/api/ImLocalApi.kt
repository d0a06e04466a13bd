/*
 * Wraps two local operations of the NIM SDK, reading recent conversations and inserting a message
 * into the local database, each returning a nullable InvocationFuture.
 */
package app.api

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

interface ImLocalApi {
    /**
     * 获取历史会话记录
     */
    fun getRecentContacts(): InvocationFuture<MutableList<RecentContact>>?

    /**
     * 插入一条消息到本地数据库
     *
     * @param message  待插入的消息
     * @param fromAccount 消息发送方
     */
    fun insertLocalMessage(
        message: IMMessage?, fromAccount: String?
    ): InvocationFuture<Void>?
}
