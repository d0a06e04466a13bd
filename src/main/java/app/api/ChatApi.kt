/*
 * Declares the server endpoints the chat app calls through Retrofit, one method per POST path.
 * Each method either takes a loosely typed map, which the configured converter serializes into the
 * request body, or takes nothing and is sent with an empty body. Each returns an RxJava Observable
 * that emits the BaseResponse envelope holding that endpoint's payload type. No request is made
 * until the Observable is subscribed, so the caller picks the threads and handles the errors.
 * Paged endpoints wrap their items in PageListModel, and action endpoints that only report success
 * use NullModel.
 */
package app.api

import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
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

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.Observable

@JvmSuppressWildcards
interface ChatApi {
    @POST("/api/v3/ums/setting/translate/saveSet")
    fun saveTranslateSet(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Fans and follows come back as PageListModel pages, so the paging keys the server expects
     * travel inside args.
     */
    @POST("/api/v1/ums/relation/selectFansList")
    fun getFansList(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<MyFansModel?>?>>

    @POST("/api/v1/ums/relation/selectFollowList")
    fun getFollowList(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<MyFollowModel?>?>>

    @POST("/api/v1/ums/device/submitThirdInfo")
    fun submitThirdPartyInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Same treeMenu path as getSettingMenuTree, but the list is parsed into
     * MsgCallRecordsTabModel; the method chosen, not the path, fixes which fields are read.
     */
    @POST("/api/v2/app/menu/treeMenu")
    fun getMenuTree(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<MsgCallRecordsTabModel?>?>?>

    /**
     * Same queryMenu path as getFinderMenu, parsed as one FunctionItemModel; choosing the wrong
     * method of the pair leaves fields unmapped rather than failing outright.
     */
    @POST("/api/v1/app/menu/queryMenu")
    fun getFunctionMenu(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<FunctionItemModel?>?>

    @POST("/api/v1/app/menu/queryMenu")
    fun getFinderMenu(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PerFinderMenuModel?>?>

    /**
     * Settings menu tree from the shared treeMenu path, parsed into INSetFuncInfoModel items.
     */
    @POST("/api/v2/app/menu/treeMenu")
    fun getSettingMenuTree(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<INSetFuncInfoModel?>?>?>

    /**
     * Methods with no parameter still POST, with a zero-length body, so the server identifies the
     * user only from whatever headers the client adds.
     */
    @POST("/api/v1/app/upInfo/getAppUpInfo")
    fun getAppUpgradeInfo(): Observable<BaseResponse<AppUpgradeModel?>?>

    @POST("/api/v1/rtc/card/getMatchCardPage")
    fun getMatchCardPage(): Observable<BaseResponse<SearchModel?>?>

    @POST("/api/v1/ums/info/getUserInfo")
    fun getUserInfo(): Observable<BaseResponse<HsUserInfoModel?>?>

    @POST("/api/v2/ums/info/getUserSelfIndex")
    fun getSelfUserIndex(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<SelfUserModel?>?>

    @POST("/api/v2/ums/info/getUmsCenter")
    fun getUmsCenter(): Observable<BaseResponse<UserArchivesModel?>?>

    @POST("/api/v1/wallet/info/getUserBalance")
    fun getUserBalance(): Observable<BaseResponse<BalanceModel?>?>

    @POST("/api/v1/app/menu/queryHomePage")
    fun getHomePage(): Observable<BaseResponse<HomeDataModel?>?>

    @POST("/api/v1/provider/info/getInfoOnVideo")
    fun getVideoHostInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<VideosHostInfoModel?>?>

    @POST("/api/v4/provider/info/selectProviderIndex")
    fun getProviderIndex(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<HostInfoModel?>?>

    @POST("/api/v1/ums/tag/queryTagFilter")
    fun getTagFilter(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<FilterInfoModel?>?>

    @POST("/api/v1/provider/info/getInfoOnIm")
    fun getHostInfoOnIm(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<HostChatModel?>?>

    /**
     * The discover, like-me, popular and new feeds are four paged lists with separate item models;
     * discover, popular and new use v3 paths while like-me stays on v1.
     */
    @POST("/api/v3/provider/info/selectUmsIndexDiscoverPage")
    fun getDiscoverPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<PerFinderModel?>?>?>

    @POST("/api/v1/provider/info/selectUmsIndexLikePage")
    fun getLikeMePage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<PerLikeMeModel?>?>?>

    @POST("/api/v3/provider/info/selectUmsIndexPopularPage")
    fun getPopularPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<PerModel?>?>?>

    @POST("/api/v3/provider/info/selectUmsIndexNewPage")
    fun getNewPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<PerNewModel?>?>?>

    /**
     * Returns a flat list instead of a page, so the whole dictionary of the requested type arrives
     * in one response.
     */
    @POST("/api/v2/sys/dictData/queryDictListByType")
    fun getDictListByType(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<PerFilterDitModel?>?>?>

    @POST("/api/v1/sys/dictData/queryDictDataListByRandom")
    fun getRandomHeaderList(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<HeaderModel?>?>?>

    /**
     * Blacklisting and unblacklisting use separate paths, both returning NullModel, so the caller
     * keeps its own view of the block state in line with the one it last sent.
     */
    @POST("/api/v1/ums/relation/userBlacklistUser")
    fun blacklistUser(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/sys/dictData/queryDictCollectionByType")
    fun getDictCollectionByType(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<InstanceStyleModel?>?>

    @POST("/api/v1/ums/info/queryUserInfoOnIm")
    fun getImUserInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<ImUserModel?>?>

    /**
     * Relation states come back as a list, one IMMsgRelationModel per entry, which lets several
     * users be checked in one request.
     */
    @POST("/api/v1/ums/relation/states")
    fun getRelationStates(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<IMMsgRelationModel?>?>?>

    @POST("/api/v1/provider/info/infoByRecommend")
    fun getRecommendedHostInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<MsgRecommendHostInfoModel?>?>

    @POST("/api/v1/up/item/queryByPage")
    fun getGiftPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<GiftModel?>?>?>

    @POST("/api/v1/rtc/order/historyByPage")
    fun getCallRecordPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<MsgCallRecordsModel?>?>?>

    /**
     * Unfollow pairs with followUser further down; both return NullModel, so success shows only in
     * the envelope, not in a payload.
     */
    @POST("/api/v1/ums/relation/userUnFollowUser")
    fun unfollowUser(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/provider/state/list")
    fun getOnlineStateList(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<List<MsgOnlineModel?>?>?>

    @POST("/api/v1/rtc/recommend/info")
    fun getRecommendHostInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<MsgRecommendHostModel?>?>

    @POST("/api/v1/ums/relation/userUnBlacklistUser")
    fun unblacklistUser(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/im/message/translate")
    fun translateMessage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<TranslationModel?>?>

    /**
     * Starts matching; getQueueIndex and getQueueInfo below read queue progress from two paths
     * into the same SearchQueueModel, and cancelQueue leaves the queue.
     */
    @POST("/api/v1/rtc/queue/match")
    fun matchQueue(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<SearchStateModel?>?>

    @POST("/api/v1/rtc/queue/getIndex")
    fun getQueueIndex(): Observable<BaseResponse<SearchQueueModel?>?>

    @POST("/api/v1/rtc/queue/cancel")
    fun cancelQueue(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/rtc/queue/getInfo")
    fun getQueueInfo(): Observable<BaseResponse<SearchQueueModel?>?>

    @POST("/api/v1/rtc/matchOrder/getAggInfo")
    fun getMatchInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<MatchInfoModel?>?>

    /**
     * infoByCalling and infoByInvite are separate paths that both fill CallUserModel, so call
     * screens can share one model for both.
     */
    @POST("/api/v1/provider/info/infoByCalling")
    fun getUserInfoByCalling(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<CallUserModel?>?>

    @POST("/api/v1/provider/info/infoByInvite")
    fun getUserInfoByInvite(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<CallUserModel?>?>

    /**
     * Channel invite lifecycle: invite yields a ChannelModel and accept an AnswerModel, while
     * reject, cancel, close and event pushes only report success.
     */
    @POST("/api/v1/rtc/channel/invite")
    fun inviteToChannel(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<ChannelModel?>?>

    @POST("/api/v1/rtc/channel/acceptInvite")
    fun acceptChannelInvite(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<AnswerModel?>?>

    @POST("/api/v1/rtc/channel/rejectInvite")
    fun rejectChannelInvite(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/rtc/channel/cancelInvite")
    fun cancelChannelInvite(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/rtc/channel/close")
    fun closeChannel(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/rtc/channelEvent/push")
    fun pushChannelEvent(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Gives an item from the catalogue paged by getGiftPage; the result carries no payload, so a
     * new balance must come from getUserBalance.
     */
    @POST("/api/v1/up/item/giveItem")
    fun giveItem(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/provider/video/queryByPageParam")
    fun getVideoPage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<PageListModel<VideosVideoModel?>?>?>

    /**
     * The payload type is Any?, so the converter decides its runtime shape and callers must check
     * it before casting.
     */
    @POST("/api/v1/im/message/send")
    fun sendImMessage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<Any?>?>

    @POST("/api/v3/ums/setting/getImSet")
    fun getImSet(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<ImSetModel?>?>

    @POST("/api/v1/ums/relation/userFollowUser")
    fun followUser(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/ums/setting/saveSet")
    fun saveSettings(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/ums/account/logout")
    fun logout(): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v2/ums/info/completeUserInfo")
    fun completeUserInfo(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v1/app/frame/appInit")
    fun initApp(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<InitModel?>?>

    /**
     * Of the sales call actions only accept returns data, a ReChargeStatusModel; create and refuse
     * return NullModel.
     */
    @POST("/api/v3/rtc/salesCall/accept")
    fun acceptSalesCall(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<ReChargeStatusModel?>?>

    /**
     * Strategy messages are created and replied to on two paths, both returning NullModel.
     */
    @POST("/api/v3/rtm/strategyMessage/create")
    fun createStrategyMessage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v3/rtc/salesCall/create")
    fun createSalesCall(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v3/rtm/strategyMessage/reply")
    fun replyStrategyMessage(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    @POST("/api/v3/rtc/salesCall/refuse")
    fun refuseSalesCall(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>

    /**
     * Account binding, login and token renewal all return LGModel, so one handler can store the
     * session from any of them.
     */
    @POST("/api/v2/ums/account/bind/accountBind")
    fun bindAccount(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<LGModel?>?>

    /**
     * Fetches the RtmLoginModel used to sign in to the real-time messaging service, separately
     * from the account login.
     */
    @POST("/api/v2/rtm/token")
    fun getRtmToken(): Observable<BaseResponse<RtmLoginModel?>?>

    @POST("/api/v2/ums/account/userLogin")
    fun doUserLogin(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<LGModel?>?>

    /**
     * Takes no body, so renewal depends on the credentials the client already sends with each
     * request.
     */
    @POST("/api/v2/ums/account/renewToken")
    fun renewToken(): Observable<BaseResponse<LGModel?>?>

    /**
     * Keepalive takes a body map, unlike renewToken, and returns only a success envelope.
     */
    @POST("/api/v3/ums/account/keepalive")
    fun doKeepalive(
        @Body args: Map<String, Any?>?
    ): Observable<BaseResponse<NullModel?>?>
}
