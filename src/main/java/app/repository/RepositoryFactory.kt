/*
 * Builds the chat repository from a Retrofit ChatApi wrapped by api.ChatApi for HTTP, and from
 * NIM's MsgService and MsgServiceObserve wrapped by NimMessageRepo for the ImLocalApi side.
 */
package app.repository

import app.api.ChatApi
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import api.NimMessageRepo
import app.network.RetrofitClient

object RepositoryFactory {
    fun createRepository(): ChatRepository? {
        val remoteApi = RetrofitClient.getInstance().create(ChatApi::class.java)
        val chatApi = api.ChatApi.getInstance(remoteApi)
        val msgService: MsgService = NIMClient.getService(MsgService::class.java)
        val msgServiceObserve: MsgServiceObserve = NIMClient.getService(MsgServiceObserve::class.java)
        val nimRepo = NimMessageRepo.getInstance(msgService, msgServiceObserve)
        // The !! operator throws NullPointerException if either getInstance returned null. After
        // the first success, create ignores these sources.
        return ChatRepository.create(chatApi!!, nimRepo!!)
    }
}
