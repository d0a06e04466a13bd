package app.repository

import app.api.ApiService
import app.api.ImLocalApi
import base.ModelBinding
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
import h8.ir_2

/**
 * HTTP calls are forwarded by hand to httpSource; every ImLocalApi member is delegated by Kotlin
 * to thirdDataSource, so no ImLocalApi override appears in this class.
 */
class ChatRepository(
    httpDataSource: ApiService,
    thirdDataSource: ImLocalApi
) : ModelBinding(), ApiService, ImLocalApi by thirdDataSource {
    val httpSource: ApiService

    /**
     * Stored so each ApiService override below can forward to it; thirdDataSource needs no field
     * because the delegation clause captures it.
     */
    init {
        this.httpSource = httpDataSource
    }

    /**
     * Each ApiService method returns the data source's ir_2 unchanged, with no caching, retry or
     * response mapping here.
     */
    override fun getRechargeStatus(rechargeId: String): ir_2<BaseResponse<ReChargeStatusModel>> {
        return httpSource.getRechargeStatus(rechargeId)
    }

    override fun getInstanceStyle(instanceId: String): ir_2<BaseResponse<InstanceStyleModel>> {
        return httpSource.getInstanceStyle(instanceId)
    }

    override fun getUserInfo(): ir_2<BaseResponse<HsUserInfoModel>> {
        return httpSource.getUserInfo()
    }

    override fun getSetFuncInfos(instanceId: String): ir_2<BaseResponse<List<INSetFuncInfoModel>>> {
        return httpSource.getSetFuncInfos(instanceId)
    }

    override fun getLgInfo(): ir_2<BaseResponse<LGModel>> {
        return httpSource.getLgInfo()
    }

    /**
     * Arguments pass through in the same order; swapping two String parameters would still
     * compile, so keep the order aligned with ApiService.
     */
    override fun getLgInfoByParams(
        timezone: Int,
        country: String,
        langCode: String,
        androidId: String,
        email: String
    ): ir_2<BaseResponse<LGModel>> {
        return httpSource.getLgInfoByParams(
            timezone,
            country,
            langCode,
            androidId,
            email
        )
    }

    override fun register(params: RegisterModel): ir_2<BaseResponse<LGModel>> {
        return httpSource.register(params)
    }

    override fun getInit(params: Map<String, String>): ir_2<BaseResponse<InitModel>> {
        return httpSource.getInit(params)
    }

    override fun getAppUpgrade(): ir_2<BaseResponse<AppUpgradeModel>> {
        return httpSource.getAppUpgrade()
    }

    override fun getVideos(params: Map<String, String>): ir_2<BaseResponse<PageListModel<VideosVideoModel>>> {
        return httpSource.getVideos(params)
    }

    override fun getVideosHostInfo(hostUuid: String): ir_2<BaseResponse<VideosHostInfoModel>> {
        return httpSource.getVideosHostInfo(hostUuid)
    }

    override fun getArchivesNew(params: Map<String, String>): ir_2<BaseResponse<PageListModel<PerNewModel>>> {
        return httpSource.getArchivesNew(params)
    }

    override fun rtmLogin(): ir_2<BaseResponse<RtmLoginModel>> {
        return httpSource.rtmLogin()
    }

    override fun getGifts(params: Map<String, String>): ir_2<BaseResponse<PageListModel<GiftModel>>> {
        return httpSource.getGifts(params)
    }

    override fun getBalance(): ir_2<BaseResponse<BalanceModel>> {
        return httpSource.getBalance()
    }

    override fun getSelfUser(hostId: String): ir_2<BaseResponse<SelfUserModel>> {
        return httpSource.getSelfUser(hostId)
    }

    override fun getUserArchives(): ir_2<BaseResponse<UserArchivesModel>> {
        return httpSource.getUserArchives()
    }

    override fun getRecommendHost(hostUuid: String): ir_2<BaseResponse<MsgRecommendHostModel>> {
        return httpSource.getRecommendHost(hostUuid)
    }

    override fun submitHeatBeat(langCode: String): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitHeatBeat(langCode)
    }

    override fun submitVideoVisible(videoId: String, visible: Int): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitVideoVisible(videoId, visible)
    }

    override fun submitCloseInstance(): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitCloseInstance()
    }

    override fun getFunctionItem(hostUuid: String): ir_2<BaseResponse<FunctionItemModel>> {
        return httpSource.getFunctionItem(hostUuid)
    }

    override fun getHostInfo(params: Map<String, String>): ir_2<BaseResponse<HostInfoModel>> {
        return httpSource.getHostInfo(params)
    }

    override fun getImUser(hostId: String): ir_2<BaseResponse<ImUserModel>> {
        return httpSource.getImUser(hostId)
    }

    override fun getImMsgRelations(hostIds: List<String>): ir_2<BaseResponse<List<IMMsgRelationModel>>> {
        return httpSource.getImMsgRelations(hostIds)
    }

    override fun getOnlineStatus(hostNos: List<String>): ir_2<BaseResponse<List<MsgOnlineModel>>> {
        return httpSource.getOnlineStatus(hostNos)
    }

    override fun submitTranslateLang(
        languageSource: String,
        languageTo: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitTranslateLang(
            languageSource,
            languageTo
        )
    }

    override fun getHostChat(params: Map<String, String>): ir_2<BaseResponse<HostChatModel>> {
        return httpSource.getHostChat(params)
    }

    override fun getTranslate(
        msgId: String,
        language: String
    ): ir_2<BaseResponse<TranslationModel>> {
        return httpSource.getTranslate(
            msgId,
            language
        )
    }

    override fun getHomeData(): ir_2<BaseResponse<HomeDataModel>> {
        return httpSource.getHomeData()
    }

    override fun submitActivityDetail(
        activityId: String,
        joinType: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitActivityDetail(
            activityId,
            joinType
        )
    }

    override fun getPerList(params: Map<String, String>): ir_2<BaseResponse<PageListModel<PerModel>>> {
        return httpSource.getPerList(params)
    }

    override fun getFinderMenu(params: Map<String, String>): ir_2<BaseResponse<PerFinderMenuModel>> {
        return httpSource.getFinderMenu(params)
    }

    override fun getLikeMe(params: Map<String, String>): ir_2<BaseResponse<PageListModel<PerLikeMeModel>>> {
        return httpSource.getLikeMe(params)
    }

    override fun getFilterInfo(): ir_2<BaseResponse<FilterInfoModel>> {
        return httpSource.getFilterInfo()
    }

    override fun getFilterDits(params: Map<String, String>): ir_2<BaseResponse<List<PerFilterDitModel>>> {
        return httpSource.getFilterDits(params)
    }

    override fun getFinders(params: Map<String, String>): ir_2<BaseResponse<PageListModel<PerFinderModel>>> {
        return httpSource.getFinders(params)
    }

    override fun getCallRecordsTabs(type: String): ir_2<BaseResponse<List<MsgCallRecordsTabModel>>> {
        return httpSource.getCallRecordsTabs(type)
    }

    /**
     * page and pageSize are passed on as given; no range check is done here.
     */
    override fun getCallRecords(
        type: String,
        page: Int,
        pageSize: Int
    ): ir_2<BaseResponse<PageListModel<MsgCallRecordsModel>>> {
        return httpSource.getCallRecords(
            type,
            page,
            pageSize
        )
    }

    override fun submitRemoveHis(
        type: String,
        userNos: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitRemoveHis(
            type,
            userNos
        )
    }

    override fun getRecommendHostInfo(hostUuid: String): ir_2<BaseResponse<MsgRecommendHostInfoModel>> {
        return httpSource.getRecommendHostInfo(hostUuid)
    }

    /**
     * Paging values go through unchecked, as in getCallRecords.
     */
    override fun getFans(page: Int, pageSize: Int): ir_2<BaseResponse<PageListModel<MyFansModel>>> {
        return httpSource.getFans(page, pageSize)
    }

    override fun getFollows(
        page: Int,
        pageSize: Int
    ): ir_2<BaseResponse<PageListModel<MyFollowModel>>> {
        return httpSource.getFollows(page, pageSize)
    }

    override fun submitFollowStat(hostUuid: String): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitFollowStat(hostUuid)
    }

    override fun getMateFilter(): ir_2<BaseResponse<MatchInfoModel>> {
        return httpSource.getMateFilter()
    }

    override fun submitMateFilterFemale(
        age: String,
        userHeight: String,
        mateHeight: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitMateFilterFemale(
            age,
            userHeight,
            mateHeight
        )
    }

    override fun getHeaders(
        langCode: String,
        webType: Int
    ): ir_2<BaseResponse<List<HeaderModel>>> {
        return httpSource.getHeaders(
            langCode,
            webType
        )
    }

    override fun getImSet(langCode: String): ir_2<BaseResponse<ImSetModel>> {
        return httpSource.getImSet(langCode)
    }

    override fun submitImReport(params: Map<String, String>): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitImReport(params)
    }

    override fun getCallUser(hostUuid: String): ir_2<BaseResponse<CallUserModel>> {
        return httpSource.getCallUser(hostUuid)
    }

    override fun getCallUserDetail(hostUuid: String): ir_2<BaseResponse<CallUserModel>> {
        return httpSource.getCallUserDetail(hostUuid)
    }

    /**
     * Five positional parameters, four of them String; a reordering would still type-check, so
     * match ApiService exactly.
     */
    override fun getChannel(
        hostId: String,
        hostName: String,
        imgUrl: String,
        level: String,
        uid: String
    ): ir_2<BaseResponse<ChannelModel>> {
        return httpSource.getChannel(
            hostId,
            hostName,
            imgUrl,
            level,
            uid
        )
    }

    override fun getSearch(): ir_2<BaseResponse<SearchModel>> {
        return httpSource.getSearch()
    }

    override fun getSearchState(searchId: String): ir_2<BaseResponse<SearchStateModel>> {
        return httpSource.getSearchState(searchId)
    }

    override fun getSearchQueue(): ir_2<BaseResponse<SearchQueueModel>> {
        return httpSource.getSearchQueue()
    }

    override fun getSearchQueueStatus(): ir_2<BaseResponse<SearchQueueModel>> {
        return httpSource.getSearchQueueStatus()
    }

    override fun getAnswer(callId: String): ir_2<BaseResponse<AnswerModel>> {
        return httpSource.getAnswer(callId)
    }

    override fun submitVisitUserInfo(
        langCode: String,
        favor: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitVisitUserInfo(
            langCode,
            favor
        )
    }

    override fun submitMsgStat(
        gender: Int,
        zodiac: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitMsgStat(
            gender,
            zodiac
        )
    }

    /**
     * All five values are Strings forwarded positionally; the order must match ApiService.
     */
    override fun submitSysConf(
        introduction: String,
        constellation: String,
        hobby: String,
        favors: String,
        extra: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitSysConf(
            introduction,
            constellation,
            hobby,
            favors,
            extra
        )
    }

    /**
     * The only call here taking Map<String, Any> and returning BaseResponse<Any>; the result is
     * not narrowed to a model.
     */
    override fun submitReport(params: Map<String, Any>): ir_2<BaseResponse<Any>> {
        return httpSource.submitReport(params)
    }

    override fun submitKey(key: KeyModel): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitKey(key)
    }

    /**
     * content, id and lastTalkId are all Strings and go through in this order.
     */
    override fun submitSend(
        content: String,
        id: String,
        lastTalkId: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitSend(
            content,
            id,
            lastTalkId
        )
    }

    override fun submitVibrate(
        content: String,
        hostUuid: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitVibrate(
            content,
            hostUuid
        )
    }

    override fun submitToChat(
        hostUuid: String,
        type: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitToChat(
            hostUuid,
            type
        )
    }

    override fun submitLike(
        likeUserNo: String,
        sessionId: String
    ): ir_2<BaseResponse<NullModel>> {
        return httpSource.submitLike(
            likeUserNo,
            sessionId
        )
    }

    override fun topUser(hostNo: String, status: String): ir_2<BaseResponse<NullModel>> {
        return httpSource.topUser(hostNo, status)
    }

    companion object {
        /**
         * Volatile so a thread reading INSTANCE outside the lock sees a fully constructed
         * repository once it is published.
         */
        @Volatile
        private var INSTANCE: ChatRepository? = null
        /**
         * Returns null until create has run once.
         */
        fun getInstance(): ChatRepository? {
            return INSTANCE
        }

        /**
         * Double-checked locking: the first check skips the lock once an instance exists, and the
         * second check under the lock stops two racing threads from both constructing. Only the
         * first call's data sources are used; arguments of later calls are ignored.
         */
        fun create(
            httpDataSource: ApiService,
            thirdDataSource: ImLocalApi
        ): ChatRepository? {
            if (getInstance() == null) {
                synchronized(ChatRepository::class.java) {
                    if (getInstance() == null) {
                        INSTANCE = ChatRepository(httpDataSource, thirdDataSource)
                    }
                }
            }
            // Reads INSTANCE again instead of returning a local, so a thread that lost the race
            // gets the instance the winner stored.
            return getInstance()
        }
    }
}
