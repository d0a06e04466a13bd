/*
 * Declares the app's remote calls as RxJava Observables, each emitting a BaseResponse that wraps a
 * typed payload. Calls that only report an action carry NullModel as payload, plain lists come as
 * List, and paged lists come as PageListModel. Many calls take a String-to-String params map in
 * place of named arguments. Reference parameters, payloads and list items are declared nullable
 * throughout, and so is the BaseResponse itself in every call but getMyFans and getMyFollows.
 */
package app.api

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
 * 接口
 */
interface ApiService {

    /**
     * Takes no arguments, and its AppUpgradeModel payload may be null, so callers must handle a
     * response that carries no upgrade data.
     */
    fun getAppUpgrade(): Observable<BaseResponse<AppUpgradeModel?>?>

    fun submitToken(id: String?): Observable<BaseResponse<NullModel?>?>

    /**
     * Sends a whole RegisterModel in one argument and yields an LGModel, the same payload type
     * that getLgInfo and getLgInfoByParams return.
     */
    fun register(model: RegisterModel?): Observable<BaseResponse<LGModel?>?>

    /**
     * The map itself may be null, but its keys and values are non-null Strings, so a missing value
     * must be left out instead of stored as null.
     */
    fun getInit(params: Map<String, String>?): Observable<BaseResponse<InitModel?>?>

    fun getSelfUser(toUserId: String?): Observable<BaseResponse<SelfUserModel?>?>

    fun getUserInfo(): Observable<BaseResponse<HsUserInfoModel?>?>

    /**
     * All five arguments are nullable Strings passed by position; because they share one type,
     * swapping two of them still compiles, so call sites must keep this order.
     */
    fun submitDetails(
        channelId: String?,
        channelName: String?,
        eventType: String?,
        reason: String?,
        source: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun getBalance(): Observable<BaseResponse<BalanceModel?>?>

    fun getUserArchives(): Observable<BaseResponse<UserArchivesModel?>?>

    /**
     * The paged result holds VideosVideoModel items that may each be null, so code that shows the
     * list has to skip null entries.
     */
    fun getVideos(params: Map<String, String>?): Observable<BaseResponse<PageListModel<VideosVideoModel?>?>?>

    fun submitTag(
        key: String?,
        value: String?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Has the same parameters and result type as submitRequest below, so at a call site the two
     * differ only by name.
     */
    fun submitRequestAlt(
        providerUserId: String?,
        eventCode: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun submitRequest(
        providerUserId: String?,
        eventCode: String?
    )
            : Observable<BaseResponse<NullModel?>?>

    fun getVideosHostInfo(providerId: String?)
            : Observable<BaseResponse<VideosHostInfoModel?>?>

    fun submitAction(
        id: String?,
        reason: String?
    )
            : Observable<BaseResponse<NullModel?>?>

    fun getAnswer(id: String?): Observable<BaseResponse<AnswerModel?>?>

    fun getLgInfo(): Observable<BaseResponse<LGModel?>?>

    /**
     * bindWay is the only argument that cannot be null; the four Strings after it are nullable and
     * go by position.
     */
    fun getLgInfoByParams(
        bindWay: Int,
        thirdToken: String?,
        face: String?,
        nickName: String?,
        name: String?
    ): Observable<BaseResponse<LGModel?>?>

    fun getGifts(params: Map<String, String>?): Observable<BaseResponse<PageListModel<GiftModel?>?>?>

    fun getInstanceStyle(type: String?): Observable<BaseResponse<InstanceStyleModel?>?>

    fun submitKey(model: KeyModel?): Observable<BaseResponse<NullModel?>?>

    fun submitForm(params: Map<String, String>?): Observable<BaseResponse<NullModel?>?>

    fun getFilterInfo(): Observable<BaseResponse<FilterInfoModel?>?>

    fun getFinders(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerFinderModel?>?>?>

    fun getFinderMenu(params: Map<String, String>?): Observable<BaseResponse<PerFinderMenuModel?>?>

    /**
     * Returns a plain List with no PageListModel wrapper, unlike getFinders and getPerList, which
     * take the same kind of params map.
     */
    fun getFilterDits(params: Map<String, String>?): Observable<BaseResponse<List<PerFilterDitModel?>?>?>

    fun getPerList(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerModel?>?>?>

    fun getNewPers(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerNewModel?>?>?>

    /**
     * type is a primitive Int and cannot be null, while toUserId may be null.
     */
    fun submitUserState(
        type: Int,
        toUserId: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun getHeaders(
        dictType: String?,
        count: Int
    ): Observable<BaseResponse<List<HeaderModel?>?>?>

    fun submitValue(
        appProcess: String?,
        rtmState: String?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * The only call whose map values are typed Any and whose payload is Any?, so callers have to
     * check and cast the result themselves.
     */
    fun submitObject(params: Map<String, Any>?): Observable<BaseResponse<Any?>?>

    fun logout(): Observable<BaseResponse<NullModel?>?>

    fun submitTriple(
        recordDetailId: String?,
        replyId: String?,
        content: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun getRechargeStatus(id: String?): Observable<BaseResponse<ReChargeStatusModel?>?>

    fun submitPair(
        targetUserId: String?,
        status: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun submitRecord(
        language: String?,
        secondLanguage: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun submitTrio(
        id: String?,
        refuseType: String?,
        type: String?
    ): Observable<BaseResponse<NullModel?>?>

    fun getHostChat(params: Map<String, String>?): Observable<BaseResponse<HostChatModel?>?>

    fun getHostInfo(params: Map<String, String>?): Observable<BaseResponse<HostInfoModel?>?>

    fun getChannel(
        type: String?,
        bizSource: String?,
        toUserId: String?,
        toUserSource: String?,
        source: String?
    ): Observable<BaseResponse<ChannelModel?>?>

    fun getSearch(): Observable<BaseResponse<SearchModel?>?>

    fun getMatchInfo(): Observable<BaseResponse<MatchInfoModel?>?>

    fun getSetFuncInfos(code: String?): Observable<BaseResponse<List<INSetFuncInfoModel?>?>?>

    fun getSearchState(type: String?): Observable<BaseResponse<SearchStateModel?>?>

    /**
     * getSearchQueue and getSearchQueueStatus both take no arguments and yield the same
     * SearchQueueModel payload type.
     */
    fun getSearchQueue(): Observable<BaseResponse<SearchQueueModel?>?>

    fun getSearchQueueStatus(): Observable<BaseResponse<SearchQueueModel?>?>

    fun submitStatus(
        toUserId: String?,
        status: Int
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Both the id list and each id in it may be null; the result is a list of MsgOnlineModel with
     * nullable entries.
     */
    fun getOnlineStatus(ids: List<String?>?): Observable<BaseResponse<List<MsgOnlineModel?>?>?>

    /**
     * Takes the same nullable id list as getOnlineStatus and returns one IMMsgRelationModel per
     * list entry, each of which may be null.
     */
    fun getImMsgRelations(ids: List<String?>?): Observable<BaseResponse<List<IMMsgRelationModel?>?>?>

    fun getRecommendHost(providerId: String?): Observable<BaseResponse<MsgRecommendHostModel?>?>

    fun getRecommendHostInfo(providerId: String?): Observable<BaseResponse<MsgRecommendHostInfoModel?>?>

    /**
     * Paging is given by explicit pageNum and pageSize Int values next to a nullable type, and the
     * result comes back as a PageListModel.
     */
    fun getCallRecords(
        type: String?,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResponse<PageListModel<MsgCallRecordsModel?>?>?>

    fun getCallRecordsTabs(code: String?): Observable<BaseResponse<List<MsgCallRecordsTabModel?>?>?>

    /**
     * Unlike most calls here, the BaseResponse is declared non-null, and only the PageListModel
     * inside it may be null.
     */
    fun getMyFans(
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResponse<PageListModel<MyFansModel?>?>>

    fun getLikeMeList(params: Map<String, String>?): Observable<BaseResponse<PageListModel<PerLikeMeModel?>?>?>

    /**
     * Shares getMyFans' shape: explicit paging ints and a non-null BaseResponse around a nullable
     * PageListModel.
     */
    fun getMyFollows(
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResponse<PageListModel<MyFollowModel?>?>>

    fun getRtmToken(): Observable<BaseResponse<RtmLoginModel?>?>

    /**
     * Both the target language and the text may be null; the result is a single TranslationModel,
     * not a list.
     */
    fun translate(
        targetLanguage: String?,
        text: String?
    ): Observable<BaseResponse<TranslationModel?>?>

    fun getImUser(toUserId: String?): Observable<BaseResponse<ImUserModel?>?>

    /**
     * getCallUser and getCallUserDetail take the same providerId and return the same CallUserModel
     * type.
     */
    fun getCallUser(providerId: String?): Observable<BaseResponse<CallUserModel?>?>

    fun getCallUserDetail(providerId: String?): Observable<BaseResponse<CallUserModel?>?>

    fun getImSet(targetUserId: String?): Observable<BaseResponse<ImSetModel?>?>

    fun getFunctionItem(code: String?): Observable<BaseResponse<FunctionItemModel?>?>

    fun getHomeData(): Observable<BaseResponse<HomeDataModel?>?>

    fun submitSingle(id: String?): Observable<BaseResponse<NullModel?>?>

    /**
     * Same shape as submitAction: a nullable id and a nullable reason, with NullModel as payload.
     */
    fun submitPairAlt(
        id: String?,
        reason: String?
    ): Observable<BaseResponse<NullModel?>?>
}
