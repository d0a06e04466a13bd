package app.repository

import api.ChatApi
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import datasource.HttpDataSourceImpl
import api.NimMessageRepo
import network.ScreenUtils

object RepositoryFactory {
    /**
     * Builds every dependency on each call, but ChatRepository.create keeps only the first
     * repository made, so later calls return that one and these new sources go unused.
     */
    fun createRepository(): ChatRepository? {
        val remoteApi = ScreenUtils.getInstance().create(ChatApi::class.java)
        val chatApi = HttpDataSourceImpl.getOrCreate(remoteApi)
        val msgService: MsgService = NIMClient.getService(MsgService::class.java)
        val msgServiceObserve: MsgServiceObserve = NIMClient.getService(MsgServiceObserve::class.java)
        val nimRepo = NimMessageRepo.getOrCreate(msgService, msgServiceObserve)
        // Both !! throw NullPointerException if either getOrCreate returned null, before any
        // repository is created.
        return ChatRepository.create(chatApi!!, nimRepo!!)
    }
}
