/*
 * Adapts the ApiService interface onto the injected ChatApiService, turning each typed call into
 * the parameter map that the matching endpoint method expects. Methods that already receive a map
 * pass it on unchanged. The others build a fresh HashMap or androidx ArrayMap per call, sometimes
 * leaving out keys whose values are empty. Two methods pick between a pair of endpoints by an
 * integer flag. Every result is the service's observable returned as-is, with no threading, retry
 * or error handling added here. The only shared state is the process-wide instance, which must be
 * created through getInstance before use.
 */
package api

import androidx.collection.arrayMapOf

import app.api.ApiService
import app.api.ChatApi as ChatApiService

import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
import com.chat.base.data.model.sys.KeyModel
import com.elbevo.chat.data.model.FilterInfoModel
import com.elbevo.chat.data.model.IMMsgRelationModel
import com.elbevo.chat.data.model.INSetFuncInfoModel
import com.elbevo.chat.data.model.InstanceStyleModel
import com.elbevo.chat.data.model.call.AnswerModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.chat.ImSetModel
import com.elbevo.chat.data.model.chat.ImUserModel
import com.elbevo.chat.data.model.home.HomeDataModel
import com.elbevo.chat.data.model.login.AppUpgradeModel
import com.elbevo.chat.data.model.login.InitModel
import com.elbevo.chat.data.model.login.RegisterModel
import com.elbevo.chat.data.model.login.RtmLoginModel
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.data.model.message.MsgCallRecordsModel
import com.elbevo.chat.data.model.message.MsgCallRecordsTabModel
import com.elbevo.chat.data.model.message.MsgOnlineModel
import com.elbevo.chat.data.model.message.MsgRecommendHostInfoModel
import com.elbevo.chat.data.model.message.MsgRecommendHostModel
import com.elbevo.chat.data.model.message.TranslationModel
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import com.elbevo.chat.data.model.pervalent.PerFinderMenuModel
import com.elbevo.chat.data.model.pervalent.PerFinderModel
import com.elbevo.chat.data.model.pervalent.PerLikeMeModel
import com.elbevo.chat.data.model.pervalent.PerModel
import com.elbevo.chat.data.model.pervalent.PerNewModel
import com.elbevo.chat.data.model.recharge.ReChargeStatusModel
import com.elbevo.chat.data.model.search.HeaderModel
import com.elbevo.chat.data.model.search.MatchInfoModel
import com.elbevo.chat.data.model.search.SearchModel
import com.elbevo.chat.data.model.search.SearchQueueModel
import com.elbevo.chat.data.model.search.SearchStateModel
import com.elbevo.chat.data.model.user.BalanceModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.elbevo.chat.data.model.user.FunctionItemModel
import com.elbevo.chat.data.model.user.HostChatModel
import com.elbevo.chat.data.model.user.HostInfoModel
import com.elbevo.chat.data.model.user.HsUserInfoModel
import com.elbevo.chat.data.model.user.LGModel
import com.elbevo.chat.data.model.user.MyFansModel
import com.elbevo.chat.data.model.user.MyFollowModel
import com.elbevo.chat.data.model.user.SelfUserModel
import com.elbevo.chat.data.model.user.UserArchivesModel
import com.elbevo.chat.data.model.videos.VideosHostInfoModel
import com.elbevo.chat.data.model.videos.VideosVideoModel

import io.reactivex.Observable as ObservableTask

import app.util.isNotEmptyText

/**
 * The constructor is private, so the only way to get an instance is getInstance, and the wrapped
 * service is fixed at creation.
 */
class ChatApi private constructor(val apiService: ChatApiService) : ApiService {

    /**
     * The params map, which may be null, goes to initApp untouched; any validation happens on the
     * service side.
     */
    override fun getInit(params: Map<String, String>?): ObservableTask<BaseResponse<InitModel?>?> {
        return apiService.initApp(params)
    }

    companion object {
        /**
         * Volatile makes a fully built instance visible to threads that read the field in the
         * unlocked check below, without taking the lock.
         */
        @Volatile
        private var instance: ChatApi? = null

        // Lazily created, double-checked singleton.
        fun getInstance(apiService: ChatApiService): ChatApi? {
            // This unlocked first check lets every call after creation skip synchronization.
            if (instance == null) {
                synchronized(ChatApi::class.java) {
                    // The second check runs under the class lock, so when two threads both pass
                    // the first check only one constructs the object. The apiService argument of
                    // any later call is ignored.
                    if (instance == null) {
                        instance = ChatApi(apiService)
                    }
                }
            }
            // The field is assigned only inside this method, so once set, every caller gets the
            // same object for the life of the process.
            return instance
        }
    }

    override fun getHomeData(): ObservableTask<BaseResponse<HomeDataModel?>?> {
        return apiService.getHomePage()
    }

    override fun getPerList(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<PerModel?>?>?> {
        return apiService.getPopularPage(params)
    }

    override fun getLikeMeList(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<PerLikeMeModel?>?>?> {
        return apiService.getLikeMePage(params)
    }

    override fun getGifts(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<GiftModel?>?>?> {
        return apiService.getGiftPage(params)
    }

    override fun getLgInfo(): ObservableTask<BaseResponse<LGModel?>?> {
        return apiService.renewToken()
    }

    override fun getLgInfoByParams(
        bindWay: Int,
        thirdToken: String?,
        face: String?,
        nickName: String?,
        name: String?
    ): ObservableTask<BaseResponse<LGModel?>?> {
        // All five keys are always present, even when their values are null. bindWay is sent as
        // its decimal text, so 2 becomes "2".
        return apiService.bindAccount(hashMapOf<String, String?>().apply {
            put("bindWay", bindWay.toString())
            put("thirdToken", thirdToken)
            put("face", face)
            put("nickName", nickName)
            put("name", name)
        })
    }

    override fun getVideosHostInfo(providerId: String?): ObservableTask<BaseResponse<VideosHostInfoModel?>?> {
        // Wraps the single providerId into the request map; a null id is still sent as a
        // null-valued key.
        return apiService.getVideoHostInfo(hashMapOf<String, String?>().apply {
            put("providerId", providerId)
        })
    }

    override fun getVideos(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<VideosVideoModel?>?>?> {
        return apiService.getVideoPage(params)
    }

    override fun getNewPers(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<PerNewModel?>?>?> {
        return apiService.getNewPage(params)
    }

    override fun getFilterInfo(): ObservableTask<BaseResponse<FilterInfoModel?>?> {
        // The map is typed Any because the dictTypes value is a list. This asks for both
        // dictionaries in one request and takes no caller input.
        return apiService.getTagFilter(hashMapOf<String, Any>().apply {
            put("dictTypes", arrayListOf<String>().apply {
                add("tag_language")
                add("tag_region")
            })
        })
    }

    override fun getCallRecordsTabs(code: String?): ObservableTask<BaseResponse<List<MsgCallRecordsTabModel?>?>?> {
        // The code key is included even when code is null.
        return apiService.getMenuTree(arrayMapOf<String, String?>().apply {
            put("code", code)
        })
    }

    override fun getCallRecords(
        type: String?,
        pageNum: Int,
        pageSize: Int
    ): ObservableTask<BaseResponse<PageListModel<MsgCallRecordsModel?>?>?> {
        // The type filter is nested in its own map under the key "parmas", spelled exactly as the
        // service expects. type is added only when isNotEmptyText accepts it, while the paging
        // numbers stay as Ints at the top level. For example, type null, page 1, size 20 gives
        // {parmas={}, pageNum=1, pageSize=20}.
        return apiService.getCallRecordPage(hashMapOf<String, Any>().apply {
            put("parmas", arrayMapOf<String, String?>().apply {
                if (type.isNotEmptyText()) put("type", type)
            })
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        })
    }

    override fun getHeaders(
        dictType: String?,
        count: Int
    ): ObservableTask<BaseResponse<List<HeaderModel?>?>?> {
        // count goes in as an Int, not a string, so the value type is Any?. dictType may be null.
        return apiService.getRandomHeaderList(arrayMapOf<String, Any?>().apply {
            put("dictType", dictType)
            put("count", count)
        })
    }

    override fun translate(
        targetLanguage: String?,
        text: String?
    ): ObservableTask<BaseResponse<TranslationModel?>?> {
        // Both fields are always sent, with no language or length checks made here.
        return apiService.translateMessage(hashMapOf<String, String?>().apply {
            put("targetLanguage", targetLanguage)
            put("text", text)
        })
    }

    override fun submitRecord(
        language: String?,
        secondLanguage: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Sends the two language choices together; either may be null.
        return apiService.completeUserInfo(hashMapOf<String, String?>().apply {
            put("language", language)
            put("secondLanguage", secondLanguage)
        })
    }

    override fun getSearch(): ObservableTask<BaseResponse<SearchModel?>?> {
        return apiService.getMatchCardPage()
    }

    override fun getSearchState(type: String?): ObservableTask<BaseResponse<SearchStateModel?>?> {
        // The queue type is forwarded as given, and the endpoint's state result is returned as
        // SearchStateModel.
        return apiService.matchQueue(arrayMapOf<String, String?>().apply {
            put("type", type)
        })
    }

    override fun submitTag(key: String?, value: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // dataType is fixed at "1" for every call. Only the key and value come from the caller.
        return apiService.saveSettings(arrayMapOf<String, String?>().apply {
            put("dataType", "1")
            put("key", key)
            put("value", value)
        })
    }

    override fun getMatchInfo(): ObservableTask<BaseResponse<MatchInfoModel?>?> {
        // An empty map is passed because the endpoint takes a parameter map, even though this call
        // has nothing to send.
        return apiService.getMatchInfo(arrayMapOf<String, String>())
    }

    override fun submitRequest(
        providerUserId: String?,
        eventCode: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // This builds the same two-key body as submitRequestAlt; the two differ only in the
        // endpoint they call.
        return apiService.createStrategyMessage(hashMapOf<String, String?>().apply {
            put("providerUserId", providerUserId)
            put("eventCode", eventCode)
        })
    }

    override fun submitRequestAlt(
        providerUserId: String?,
        eventCode: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Same body as submitRequest, sent to createSalesCall instead.
        return apiService.createSalesCall(hashMapOf<String, String?>().apply {
            put("providerUserId", providerUserId)
            put("eventCode", eventCode)
        })
    }

    override fun submitTriple(
        recordDetailId: String?,
        replyId: String?,
        content: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Sends all three reply fields, nulls included, in one map.
        return apiService.replyStrategyMessage(hashMapOf<String, String?>().apply {
            put("recordDetailId", recordDetailId)
            put("replyId", replyId)
            put("content", content)
        })
    }

    override fun submitSingle(id: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // Cancels by id alone; a null id is still sent as a key.
        return apiService.cancelQueue(arrayMapOf<String, String?>().apply {
            put("id", id)
        })
    }

    override fun submitKey(model: KeyModel?): ObservableTask<BaseResponse<NullModel?>?> {
        return apiService.submitThirdPartyInfo(hashMapOf<String, String?>().apply {
            // A null model throws NullPointerException here, before any request is built. After
            // this line the smart cast lets the fields be read directly.
            model!!
            // Each identifier is added only when non-empty, so a model whose ids are all empty
            // produces an empty map that is still sent.
            if (model.firebaseToken.isNotEmptyText()) put("firebaseToken", model.firebaseToken)
            if (model.appsFlyerId.isNotEmptyText()) put("appsFlyerId", model.appsFlyerId)
            if (model.adid.isNotEmptyText()) put("adid", model.adid)
            if (model.kochavaId.isNotEmptyText()) put("kochavaId", model.kochavaId)
        })
    }

    override fun submitPair(
        targetUserId: String?,
        status: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Sends the target and status strings unchanged; status is not interpreted here.
        return apiService.saveTranslateSet(hashMapOf<String, String?>().apply {
            put("targetUserId", targetUserId)
            put("status", status)
        })
    }

    override fun submitStatus(toUserId: String?, status: Int): ObservableTask<BaseResponse<NullModel?>?> {
        // The map is built once and then routed by status.
        return hashMapOf<String, String?>().apply {
            put("toUserId", toUserId)
        }.let {
            // status 1 calls unfollowUser. Any other value, such as 0 or 2, calls followUser.
            if (status == 1) apiService.unfollowUser(it)
            else apiService.followUser(it)
        }
    }

    override fun submitUserState(type: Int, toUserId: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // The flag here is read the other way round from submitStatus.
        return arrayMapOf<String, String?>().apply {
            put("toUserId", toUserId)
        }.let {
            // type 1 calls blacklistUser. Any other value calls unblacklistUser.
            if (type == 1) apiService.blacklistUser(it)
            else apiService.unblacklistUser(it)
        }
    }

    override fun submitValue(
        appProcess: String?,
        rtmState: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Both state strings are sent as given; no defaults are filled in for nulls.
        return apiService.doKeepalive(hashMapOf<String, String?>().apply {
            put("appProcess", appProcess)
            put("rtmState", rtmState)
        })
    }

    override fun getRechargeStatus(id: String?): ObservableTask<BaseResponse<ReChargeStatusModel?>?> {
        // Forwards the id to acceptSalesCall and returns its response typed as
        // ReChargeStatusModel.
        return apiService.acceptSalesCall(hashMapOf<String, String?>().apply {
            put("id", id)
        })
    }

    override fun submitPairAlt(id: String?, reason: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // Sends the invite id together with a free-text reason.
        return apiService.cancelChannelInvite(arrayMapOf<String, String?>().apply {
            put("id", id)
            put("reason", reason)
        })
    }

    override fun submitDetails(
        channelId: String?,
        channelName: String?,
        eventType: String?,
        reason: String?,
        source: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // All five channel fields are always included, so the service gets null-valued keys for
        // any the caller leaves out.
        return apiService.pushChannelEvent(arrayMapOf<String, String?>().apply {
            put("channelId", channelId)
            put("channelName", channelName)
            put("eventType", eventType)
            put("reason", reason)
            put("source", source)
        })
    }

    override fun submitToken(id: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // Closes by id only.
        return apiService.closeChannel(arrayMapOf<String, String?>().apply {
            put("id", id)
        })
    }

    override fun submitTrio(
        id: String?,
        refuseType: String?,
        type: String?
    ): ObservableTask<BaseResponse<NullModel?>?> {
        // Unlike most single-id calls here, this builds a HashMap carrying the refusal type and
        // the type alongside the id.
        return apiService.refuseSalesCall(hashMapOf<String, String?>().apply {
            put("id", id)
            put("refuseType", refuseType)
            put("type", type)
        })
    }

    override fun submitAction(id: String?, reason: String?): ObservableTask<BaseResponse<NullModel?>?> {
        // Same id-and-reason shape as submitPairAlt, sent to rejectChannelInvite.
        return apiService.rejectChannelInvite(arrayMapOf<String, String?>().apply {
            put("id", id)
            put("reason", reason)
        })
    }

    override fun getUserArchives(): ObservableTask<BaseResponse<UserArchivesModel?>?> {
        return apiService.getUmsCenter()
    }

    override fun getBalance(): ObservableTask<BaseResponse<BalanceModel?>?> {
        return apiService.getUserBalance()
    }

    override fun getFinders(params: Map<String, String>?): ObservableTask<BaseResponse<PageListModel<PerFinderModel?>?>?> {
        return apiService.getDiscoverPage(params)
    }

    override fun getAppUpgrade(): ObservableTask<BaseResponse<AppUpgradeModel?>?> {
        return apiService.getAppUpgradeInfo()
    }

    override fun getHostInfo(params: Map<String, String>?): ObservableTask<BaseResponse<HostInfoModel?>?> {
        return apiService.getProviderIndex(params)
    }

    override fun getFunctionItem(code: String?): ObservableTask<BaseResponse<FunctionItemModel?>?> {
        return apiService.getFunctionMenu(hashMapOf<String, String?>().apply {
            put("code", code)
        })
    }

    override fun getMyFollows(
        pageNum: Int,
        pageSize: Int
    ): ObservableTask<BaseResponse<PageListModel<MyFollowModel?>?>> {
        // The paging values stay Ints. Unlike most methods, the BaseResponse inside the observable
        // is declared non-null.
        return apiService.getFollowList(arrayMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        })
    }

    override fun getMyFans(
        pageNum: Int,
        pageSize: Int
    ): ObservableTask<BaseResponse<PageListModel<MyFansModel?>?>> {
        // Same paging body and non-null response shape as getMyFollows.
        return apiService.getFansList(arrayMapOf<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        })
    }

    override fun getFilterDits(params: Map<String, String>?): ObservableTask<BaseResponse<List<PerFilterDitModel?>?>?> {
        return apiService.getDictListByType(params)
    }

    override fun getInstanceStyle(type: String?): ObservableTask<BaseResponse<InstanceStyleModel?>?> {
        // The dictionary type is built by string interpolation. "video" becomes "call_text_video",
        // and a null type becomes "call_text_null".
        return apiService.getDictCollectionByType(hashMapOf<String, Any>().apply {
            put("dictType", "call_text_$type")
        })
    }

    override fun getChannel(
        type: String?,
        bizSource: String?,
        toUserId: String?,
        toUserSource: String?,
        source: String?
    ): ObservableTask<BaseResponse<ChannelModel?>?> {
        // The first four keys are always sent. source is added only when isNotEmptyText accepts
        // it.
        return apiService.inviteToChannel(arrayMapOf<String, String?>().apply {
            put("type", type)
            put("bizSource", bizSource)
            put("toUserId", toUserId)
            put("toUserSource", toUserSource)
            if (source.isNotEmptyText()) put("source", source)
        })
    }

    override fun getAnswer(id: String?): ObservableTask<BaseResponse<AnswerModel?>?> {
        // Accepts the invite by its id and returns the endpoint's answer data.
        return apiService.acceptChannelInvite(arrayMapOf<String, String?>().apply {
            put("id", id)
        })
    }

    override fun getRtmToken(): ObservableTask<BaseResponse<RtmLoginModel?>?> {
        return apiService.getRtmToken()
    }

    override fun logout(): ObservableTask<BaseResponse<NullModel?>?> {
        return apiService.logout()
    }

    override fun register(model: RegisterModel?): ObservableTask<BaseResponse<LGModel?>?> {
        // A null model throws here, before any request is made. The loop of puts below copies its
        // fields into the login body.
        return apiService.doUserLogin(hashMapOf<String, String?>().apply {
            model!!
            // loginWay and resetStatus are turned into text with toString.
            put("loginWay", model.loginWay.toString())
            put("thirdToken", model.thirdToken)
            put("face", model.face)
            put("nickName", model.nickName)
            put("resetStatus", model.resetStatus.toString())
            put("name", model.name)
            // The model's account and pwd go out under the keys "userName" and "passWord", which
            // differ from the field names.
            put("userName", model.account)
            put("passWord", model.pwd)
        })
    }

    override fun getRecommendHost(providerId: String?): ObservableTask<BaseResponse<MsgRecommendHostModel?>?> {
        // Builds the same providerId body as getRecommendHostInfo but calls a different endpoint
        // and returns a different model.
        return apiService.getRecommendHostInfo(hashMapOf<String, String?>().apply {
            put("providerId", providerId)
        })
    }

    override fun getRecommendHostInfo(providerId: String?): ObservableTask<BaseResponse<MsgRecommendHostInfoModel?>?> {
        return apiService.getRecommendedHostInfo(hashMapOf<String, String?>().apply {
            put("providerId", providerId)
        })
    }

    override fun getHostChat(params: Map<String, String>?): ObservableTask<BaseResponse<HostChatModel?>?> {
        return apiService.getHostInfoOnIm(params)
    }

    override fun submitObject(params: Map<String, Any>?): ObservableTask<BaseResponse<Any?>?> {
        // The caller's map, with values of any type, is passed straight through, and the response
        // data stays untyped.
        return apiService.sendImMessage(params)
    }

    override fun getImUser(toUserId: String?): ObservableTask<BaseResponse<ImUserModel?>?> {
        return apiService.getImUserInfo(hashMapOf<String, String?>().apply {
            put("toUserId", toUserId)
        })
    }

    override fun getOnlineStatus(ids: List<String?>?): ObservableTask<BaseResponse<List<MsgOnlineModel?>?>?> {
        // The id list is sent as a single list-valued key. A null list becomes a null value rather
        // than being left out.
        return apiService.getOnlineStateList(hashMapOf<String, Any?>().apply {
            put("providerIdList", ids)
        })
    }

    override fun getImSet(targetUserId: String?): ObservableTask<BaseResponse<ImSetModel?>?> {
        return apiService.getImSet(hashMapOf<String, String?>().apply {
            put("targetUserId", targetUserId)
        })
    }

    override fun getImMsgRelations(ids: List<String?>?): ObservableTask<BaseResponse<List<IMMsgRelationModel?>?>?> {
        // Same list-in-map shape as getOnlineStatus, under the key toUserIdList.
        return apiService.getRelationStates(hashMapOf<String, Any?>().apply {
            put("toUserIdList", ids)
        })
    }

    override fun getSetFuncInfos(code: String?): ObservableTask<BaseResponse<List<INSetFuncInfoModel?>?>?> {
        return apiService.getSettingMenuTree(arrayMapOf<String, String?>().apply {
            put("code", code)
        })
    }

    override fun getUserInfo(): ObservableTask<BaseResponse<HsUserInfoModel?>?> {
        return apiService.getUserInfo()
    }

    override fun getSearchQueue(): ObservableTask<BaseResponse<SearchQueueModel?>?> {
        return apiService.getQueueInfo()
    }

    override fun getSearchQueueStatus(): ObservableTask<BaseResponse<SearchQueueModel?>?> {
        return apiService.getQueueIndex()
    }

    override fun getSelfUser(toUserId: String?): ObservableTask<BaseResponse<SelfUserModel?>?> {
        // Sends the other user's id; a null id is still included as a key.
        return apiService.getSelfUserIndex(arrayMapOf<String, String?>().apply {
            put("toUserId", toUserId)
        })
    }

    override fun getCallUserDetail(providerId: String?): ObservableTask<BaseResponse<CallUserModel?>?> {
        // This and getCallUser send the same providerId body and return the same model, but reach
        // different endpoints.
        return apiService.getUserInfoByCalling(hashMapOf<String, String?>().apply {
            put("providerId", providerId)
        })
    }

    override fun getCallUser(providerId: String?): ObservableTask<BaseResponse<CallUserModel?>?> {
        return apiService.getUserInfoByInvite(hashMapOf<String, String?>().apply {
            put("providerId", providerId)
        })
    }

    override fun getFinderMenu(params: Map<String, String>?): ObservableTask<BaseResponse<PerFinderMenuModel?>?> {
        return apiService.getFinderMenu(params)
    }

    override fun submitForm(params: Map<String, String>?): ObservableTask<BaseResponse<NullModel?>?> {
        return apiService.giveItem(params)
    }

}
