/*
 * Gives the app one object that answers both ApiService and ImLocalApi calls. Each ApiService call
 * is forwarded by hand to httpSource, while ImLocalApi calls reach thirdDataSource through Kotlin
 * class delegation. No forwarder changes arguments or results: each returns httpSource's
 * Observable as it is, so threading, retries and error handling belong to that source or to the
 * subscriber. The shared instance comes from the companion's create, which builds it once;
 * getInstance returns null until then.
 */
package app.repository

import app.api.ApiService
import app.api.ImLocalApi
import app.activity.ModelBinding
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
import io.reactivex.Observable

/**
 * ApiService is implemented member by member rather than delegated, so any abstract member added
 * to ApiService needs a forwarder here before this class compiles. thirdDataSource is held only by
 * the by-delegation and has no named field.
 */
class ChatRepository(
    httpDataSource: ApiService,
    thirdDataSource: ImLocalApi
) : ModelBinding(), ApiService, ImLocalApi by thirdDataSource {
    /**
     * Public, so callers can reach the HTTP API directly and skip these forwarders; it is set once
     * in init and never reassigned.
     */
    val httpSource: ApiService

    /**
     * Runs after ModelBinding's constructor, so anything that constructor triggers cannot yet use
     * httpSource.
     */
    init {
        this.httpSource = httpDataSource
    }

    /**
     * A null rechargeId is forwarded without any check, so httpSource decides what a null id
     * means; the same holds for every nullable argument in this class.
     */
    override fun getRechargeStatus(rechargeId: String?): Observable<BaseResponse<ReChargeStatusModel?>?> {
        return httpSource.getRechargeStatus(rechargeId)
    }

    override fun getInstanceStyle(instanceId: String?): Observable<BaseResponse<InstanceStyleModel?>?> {
        return httpSource.getInstanceStyle(instanceId)
    }

    /**
     * Takes no arguments, so nothing here says which user is meant.
     */
    override fun getUserInfo(): Observable<BaseResponse<HsUserInfoModel?>?> {
        return httpSource.getUserInfo()
    }

    /**
     * The payload is a nullable list of nullable items, so consumers must check both the list and
     * each element.
     */
    override fun getSetFuncInfos(instanceId: String?): Observable<BaseResponse<List<INSetFuncInfoModel?>?>?> {
        return httpSource.getSetFuncInfos(instanceId)
    }

    override fun getLgInfo(): Observable<BaseResponse<LGModel?>?> {
        return httpSource.getLgInfo()
    }

    /**
     * Returns the same LGModel type as getLgInfo, but with explicit values. The three String?
     * arguments country, langCode and androidId share one type, so swapping them would not be
     * caught; they are forwarded in declared order.
     */
    override fun getLgInfoByParams(
        timezone: Int,
        country: String?,
        langCode: String?,
        androidId: String?,
        email: String?
    ): Observable<BaseResponse<LGModel?>?> {
        return httpSource.getLgInfoByParams(
            timezone,
            country,
            langCode,
            androidId,
            email
        )
    }

    /**
     * Also answers with LGModel, the type that getLgInfo and getLgInfoByParams return.
     */
    override fun register(params: RegisterModel?): Observable<BaseResponse<LGModel?>?> {
        return httpSource.register(params)
    }

    /**
     * The map is passed on as the same reference; nothing is added, removed or validated here, and
     * a null map stays null.
     */
    override fun getInit(params: Map<String, String>?): Observable<BaseResponse<InitModel?>?> {
        return httpSource.getInit(params)
    }

    override fun getAppUpgrade(): Observable<BaseResponse<AppUpgradeModel?>?> {
        return httpSource.getAppUpgrade()
    }

    /**
     * Paged result whose items are nullable VideosVideoModel entries; any paging values travel
     * inside params, not as separate arguments.
     */
    override fun getVideos(params: Map<String, String>?): Observable<BaseResponse<PageListModel<VideosVideoModel?>?>?> {
        return httpSource.getVideos(params)
    }

    override fun getVideosHostInfo(hostUuid: String?): Observable<BaseResponse<VideosHostInfoModel?>?> {
        return httpSource.getVideosHostInfo(hostUuid)
    }

    override fun getNewPers(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerNewModel?>?>?> {
        return httpSource.getNewPers(params)
    }

    override fun getRtmToken(): Observable<BaseResponse<RtmLoginModel?>?> {
        return httpSource.getRtmToken()
    }

    override fun getGifts(params: Map<String, String>?): Observable<BaseResponse<PageListModel<GiftModel?>?>?> {
        return httpSource.getGifts(params)
    }

    override fun getBalance(): Observable<BaseResponse<BalanceModel?>?> {
        return httpSource.getBalance()
    }

    override fun getSelfUser(hostId: String?): Observable<BaseResponse<SelfUserModel?>?> {
        return httpSource.getSelfUser(hostId)
    }

    override fun getUserArchives(): Observable<BaseResponse<UserArchivesModel?>?> {
        return httpSource.getUserArchives()
    }

    override fun getRecommendHost(hostUuid: String?): Observable<BaseResponse<MsgRecommendHostModel?>?> {
        return httpSource.getRecommendHost(hostUuid)
    }

    /**
     * Submit-style calls answer with NullModel, so callers learn only the BaseResponse fields and
     * get no payload.
     */
    override fun submitSingle(langCode: String?): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitSingle(langCode)
    }

    /**
     * visible is a raw Int with no range enforced here, so 0, 1 or any other value reaches
     * httpSource as given.
     */
    override fun submitStatus(videoId: String?, visible: Int): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitStatus(videoId, visible)
    }

    override fun logout(): Observable<BaseResponse<NullModel?>?> {
        return httpSource.logout()
    }

    override fun getFunctionItem(hostUuid: String?): Observable<BaseResponse<FunctionItemModel?>?> {
        return httpSource.getFunctionItem(hostUuid)
    }

    override fun getHostInfo(params: Map<String, String>?): Observable<BaseResponse<HostInfoModel?>?> {
        return httpSource.getHostInfo(params)
    }

    override fun getImUser(hostId: String?): Observable<BaseResponse<ImUserModel?>?> {
        return httpSource.getImUser(hostId)
    }

    /**
     * An empty list is forwarded as empty and null as null. There is no batching or
     * de-duplication, so an id listed twice is sent twice.
     */
    override fun getImMsgRelations(hostIds: List<String?>?): Observable<BaseResponse<List<IMMsgRelationModel?>?>?> {
        return httpSource.getImMsgRelations(hostIds)
    }

    override fun getOnlineStatus(hostNos: List<String?>?): Observable<BaseResponse<List<MsgOnlineModel?>?>?> {
        return httpSource.getOnlineStatus(hostNos)
    }

    /**
     * Both arguments are String?, so only their order separates languageSource from languageTo,
     * and that order is kept.
     */
    override fun submitPair(
        languageSource: String?,
        languageTo: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitPair(
            languageSource,
            languageTo
        )
    }

    override fun getHostChat(params: Map<String, String>?): Observable<BaseResponse<HostChatModel?>?> {
        return httpSource.getHostChat(params)
    }

    /**
     * msgId and language are forwarded in that order with no check that either is present.
     */
    override fun translate(
        msgId: String?,
        language: String?
    ): Observable<BaseResponse<TranslationModel?>?> {
        return httpSource.translate(
            msgId,
            language
        )
    }

    override fun getHomeData(): Observable<BaseResponse<HomeDataModel?>?> {
        return httpSource.getHomeData()
    }

    override fun submitRequest(
        activityId: String?,
        joinType: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitRequest(
            activityId,
            joinType
        )
    }

    /**
     * Like the other paged calls, it passes the caller's map through unchanged and returns
     * nullable PerModel items.
     */
    override fun getPerList(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerModel?>?>?> {
        return httpSource.getPerList(params)
    }

    override fun getFinderMenu(params: Map<String, String>?): Observable<BaseResponse<PerFinderMenuModel?>?> {
        return httpSource.getFinderMenu(params)
    }

    override fun getLikeMeList(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerLikeMeModel?>?>?> {
        return httpSource.getLikeMeList(params)
    }

    override fun getFilterInfo(): Observable<BaseResponse<FilterInfoModel?>?> {
        return httpSource.getFilterInfo()
    }

    /**
     * Unlike the paged calls beside it, this returns a plain nullable list, not a PageListModel.
     */
    override fun getFilterDits(params: Map<String, String>?): Observable<BaseResponse<List<PerFilterDitModel?>?>?> {
        return httpSource.getFilterDits(params)
    }

    override fun getFinders(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerFinderModel?>?>?> {
        return httpSource.getFinders(params)
    }

    override fun getCallRecordsTabs(type: String?): Observable<BaseResponse<List<MsgCallRecordsTabModel?>?>?> {
        return httpSource.getCallRecordsTabs(type)
    }

    /**
     * page and pageSize are forwarded unchanged. For example, getCallRecords(type, 2, 20) asks
     * httpSource for exactly page 2 with 20 entries. Whether counting starts at 0 or 1, and how
     * zero or negative values are treated, is not decided here.
     */
    override fun getCallRecords(
        type: String?,
        page: Int,
        pageSize: Int
    ): Observable<BaseResponse<PageListModel<MsgCallRecordsModel?>?>?> {
        return httpSource.getCallRecords(
            type,
            page,
            pageSize
        )
    }

    override fun submitRequestAlt(
        type: String?,
        userNos: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitRequestAlt(
            type,
            userNos
        )
    }

    override fun getRecommendHostInfo(hostUuid: String?): Observable<BaseResponse<MsgRecommendHostInfoModel?>?> {
        return httpSource.getRecommendHostInfo(hostUuid)
    }

    /**
     * Unlike most methods here, the emitted BaseResponse is declared non-null, which matches the
     * ApiService signature it overrides; the page and its items are still nullable.
     */
    override fun getMyFans(page: Int, pageSize: Int): Observable<BaseResponse<PageListModel<MyFansModel?>?>> {
        return httpSource.getMyFans(page, pageSize)
    }

    /**
     * Has the same non-null BaseResponse shape as getMyFans, and page and pageSize pass through
     * unchanged.
     */
    override fun getMyFollows(
        page: Int,
        pageSize: Int
    ): Observable<BaseResponse<PageListModel<MyFollowModel?>?>> {
        return httpSource.getMyFollows(page, pageSize)
    }

    override fun submitToken(hostUuid: String?): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitToken(hostUuid)
    }

    override fun getMatchInfo(): Observable<BaseResponse<MatchInfoModel?>?> {
        return httpSource.getMatchInfo()
    }

    /**
     * age and both heights are String?, not numbers, so any formatting is up to the caller; the
     * heights share one type and rely on argument order alone.
     */
    override fun submitTrio(
        age: String?,
        userHeight: String?,
        mateHeight: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitTrio(
            age,
            userHeight,
            mateHeight
        )
    }

    /**
     * webType is forwarded as a bare Int with no range check.
     */
    override fun getHeaders(
        langCode: String?,
        webType: Int
    ): Observable<BaseResponse<List<HeaderModel?>?>?> {
        return httpSource.getHeaders(
            langCode,
            webType
        )
    }

    override fun getImSet(langCode: String?): Observable<BaseResponse<ImSetModel?>?> {
        return httpSource.getImSet(langCode)
    }

    override fun submitForm(params: Map<String, String>?): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitForm(params)
    }

    /**
     * getCallUserDetail returns the same CallUserModel type but calls a different httpSource
     * method, so callers choose by the call, not by the result type.
     */
    override fun getCallUser(hostUuid: String?): Observable<BaseResponse<CallUserModel?>?> {
        return httpSource.getCallUser(hostUuid)
    }

    override fun getCallUserDetail(hostUuid: String?): Observable<BaseResponse<CallUserModel?>?> {
        return httpSource.getCallUserDetail(hostUuid)
    }

    /**
     * The five String? arguments are easy to misorder because they share one type; they are
     * forwarded exactly in the order declared.
     */
    override fun getChannel(
        hostId: String?,
        hostName: String?,
        imgUrl: String?,
        level: String?,
        uid: String?
    ): Observable<BaseResponse<ChannelModel?>?> {
        return httpSource.getChannel(
            hostId,
            hostName,
            imgUrl,
            level,
            uid
        )
    }

    override fun getSearch(): Observable<BaseResponse<SearchModel?>?> {
        return httpSource.getSearch()
    }

    override fun getSearchState(searchId: String?): Observable<BaseResponse<SearchStateModel?>?> {
        return httpSource.getSearchState(searchId)
    }

    /**
     * getSearchQueueStatus also yields SearchQueueModel; the two map to separate httpSource
     * methods with identical signatures.
     */
    override fun getSearchQueue(): Observable<BaseResponse<SearchQueueModel?>?> {
        return httpSource.getSearchQueue()
    }

    override fun getSearchQueueStatus(): Observable<BaseResponse<SearchQueueModel?>?> {
        return httpSource.getSearchQueueStatus()
    }

    override fun getAnswer(callId: String?): Observable<BaseResponse<AnswerModel?>?> {
        return httpSource.getAnswer(callId)
    }

    override fun submitRecord(
        langCode: String?,
        favor: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitRecord(
            langCode,
            favor
        )
    }

    /**
     * gender is an Int and zodiac a String?, both forwarded without conversion.
     */
    override fun submitUserState(
        gender: Int,
        zodiac: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitUserState(
            gender,
            zodiac
        )
    }

    /**
     * There are five String? arguments in a row, so argument order is the only guard against
     * mixing them up.
     */
    override fun submitDetails(
        introduction: String?,
        constellation: String?,
        hobby: String?,
        favors: String?,
        extra: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitDetails(
            introduction,
            constellation,
            hobby,
            favors,
            extra
        )
    }

    /**
     * This is the only method taking Map<String, Any> and answering BaseResponse<Any?>. Map values
     * can be of any type and the payload is untyped, so callers must cast the result themselves.
     */
    override fun submitObject(params: Map<String, Any>?): Observable<BaseResponse<Any?>?> {
        return httpSource.submitObject(params)
    }

    /**
     * The KeyModel object is passed on whole; no fields are read or copied here.
     */
    override fun submitKey(key: KeyModel?): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitKey(key)
    }

    /**
     * content, id and lastTalkId are forwarded in order, with null allowed for each.
     */
    override fun submitTriple(
        content: String?,
        id: String?,
        lastTalkId: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitTriple(
            content,
            id,
            lastTalkId
        )
    }

    override fun submitAction(
        content: String?,
        hostUuid: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitAction(
            content,
            hostUuid
        )
    }

    override fun submitPairAlt(
        hostUuid: String?,
        type: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitPairAlt(
            hostUuid,
            type
        )
    }

    override fun submitValue(
        likeUserNo: String?,
        sessionId: String?
    ): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitValue(
            likeUserNo,
            sessionId
        )
    }

    /**
     * This is the last ApiService forwarder; like the rest, it returns httpSource's Observable
     * untouched.
     */
    override fun submitTag(hostNo: String?, status: String?): Observable<BaseResponse<NullModel?>?> {
        return httpSource.submitTag(hostNo, status)
    }

    companion object {
        /**
         * Volatile so that the unlocked read in getInstance sees a fully built repository that
         * another thread wrote inside the lock.
         */
        @Volatile
        private var INSTANCE: ChatRepository? = null
        /**
         * Only reads the field and never builds anything, so it returns null until create has
         * succeeded once.
         */
        fun getInstance(): ChatRepository? {
            return INSTANCE
        }

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both saw null from each building one. Only the first
         * successful call's arguments are used. A later create with a fresh ApiService still
         * returns the repository holding the first one.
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
            // Reads the field again rather than keeping the new object, so the return type stays
            // nullable even though, unless the constructor threw, the instance is set by now.
            return getInstance()
        }
    }
}
