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

import gc.az_2
import gc.ol_2

import h8.ir_2

/**
 * Every call takes its request values as a flat String-to-String map and wraps the result in
 * BaseResponse, so a caller reads the payload through that envelope. Calls that return no payload
 * use NullModel. Changing a key in a map changes the request sent under that name.
 */
interface ChatApi {
    @ol_2("/api/v3/ums/setting/translate/saveSet")
    fun saveTranslateSet(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    /**
     * Fans and follows arrive as PageListModel pages. Paging keys travel in args like any other
     * value; no parameter here fixes their names.
     */
    @ol_2("/api/v1/ums/relation/selectFansList")
    fun getFansList(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<MyFansModel>>>

    @ol_2("/api/v1/ums/relation/selectFollowList")
    fun getFollowList(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<MyFollowModel>>>

    @ol_2("/api/v1/ums/device/submitThirdInfo")
    fun submitThirdPartyInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    /**
     * This path is declared again at getSettingMenuTree with another element type. The same
     * response is parsed either as MsgCallRecordsTabModel or as INSetFuncInfoModel. Which one
     * applies depends only on which method the caller picks, so args should ask for the matching
     * menu.
     */
    @ol_2("/api/v2/app/menu/treeMenu")
    fun getMenuTree(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<MsgCallRecordsTabModel>>>

    /**
     * This path is shared with getFinderMenu. The two differ only in the model the body is read
     * into, FunctionItemModel here and PerFinderMenuModel there. Renaming or moving one path does
     * not move the other.
     */
    @ol_2("/api/v1/app/menu/queryMenu")
    fun getFunctionMenu(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<FunctionItemModel>>

    @ol_2("/api/v1/app/menu/queryMenu")
    fun getFinderMenu(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PerFinderMenuModel>>

    /**
     * This uses the same path as getMenuTree but decodes the list as INSetFuncInfoModel.
     */
    @ol_2("/api/v2/app/menu/treeMenu")
    fun getSettingMenuTree(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<INSetFuncInfoModel>>>

    /**
     * Calls with no args send nothing beyond what every request already carries. Adding a
     * parameter here changes the method signature for every caller.
     */
    @ol_2("/api/v1/app/upInfo/getAppUpInfo")
    fun getAppUpgradeInfo(): ir_2<BaseResponse<AppUpgradeModel>>

    @ol_2("/api/v1/rtc/card/getMatchCardPage")
    fun getMatchCardPage(): ir_2<BaseResponse<SearchModel>>

    @ol_2("/api/v1/ums/info/getUserInfo")
    fun getUserInfo(): ir_2<BaseResponse<HsUserInfoModel>>

    @ol_2("/api/v2/ums/info/getUserSelfIndex")
    fun getSelfUserIndex(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<SelfUserModel>>

    @ol_2("/api/v2/ums/info/getUmsCenter")
    fun getUmsCenter(): ir_2<BaseResponse<UserArchivesModel>>

    @ol_2("/api/v1/wallet/info/getUserBalance")
    fun getUserBalance(): ir_2<BaseResponse<BalanceModel>>

    @ol_2("/api/v1/app/menu/queryHomePage")
    fun getHomePage(): ir_2<BaseResponse<HomeDataModel>>

    @ol_2("/api/v1/provider/info/getInfoOnVideo")
    fun getVideoHostInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<VideosHostInfoModel>>

    @ol_2("/api/v4/provider/info/selectProviderIndex")
    fun getProviderIndex(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<HostInfoModel>>

    @ol_2("/api/v1/ums/tag/queryTagFilter")
    fun getTagFilter(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<FilterInfoModel>>

    @ol_2("/api/v1/provider/info/getInfoOnIm")
    fun getHostInfoOnIm(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<HostChatModel>>

    /**
     * The discover, like-me, popular and new pages share one path family. Each decodes into its
     * own model, and two of them sit on a different version prefix.
     */
    @ol_2("/api/v3/provider/info/selectUmsIndexDiscoverPage")
    fun getDiscoverPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<PerFinderModel>>>

    @ol_2("/api/v1/provider/info/selectUmsIndexLikePage")
    fun getLikeMePage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<PerLikeMeModel>>>

    @ol_2("/api/v3/provider/info/selectUmsIndexPopularPage")
    fun getPopularPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<PerModel>>>

    @ol_2("/api/v3/provider/info/selectUmsIndexNewPage")
    fun getNewPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<PerNewModel>>>

    /**
     * Dictionary lookups select their data by a type value passed in args. The list, random and
     * collection variants return different shapes for that type.
     */
    @ol_2("/api/v2/sys/dictData/queryDictListByType")
    fun getDictListByType(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<PerFilterDitModel>>>

    @ol_2("/api/v1/sys/dictData/queryDictDataListByRandom")
    fun getRandomHeaderList(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<HeaderModel>>>

    /**
     * Blacklist and follow each have a matching undo call on a separate path. Calling both in
     * sequence relies on the server applying them in order.
     */
    @ol_2("/api/v1/ums/relation/userBlacklistUser")
    fun blacklistUser(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/sys/dictData/queryDictCollectionByType")
    fun getDictCollectionByType(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<InstanceStyleModel>>

    @ol_2("/api/v1/ums/info/queryUserInfoOnIm")
    fun getImUserInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<ImUserModel>>

    @ol_2("/api/v1/ums/relation/states")
    fun getRelationStates(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<IMMsgRelationModel>>>

    @ol_2("/api/v1/provider/info/infoByRecommend")
    fun getRecommendedHostInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<MsgRecommendHostInfoModel>>

    @ol_2("/api/v1/up/item/queryByPage")
    fun getGiftPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<GiftModel>>>

    @ol_2("/api/v1/rtc/order/historyByPage")
    fun getCallRecordPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<MsgCallRecordsModel>>>

    @ol_2("/api/v1/ums/relation/userUnFollowUser")
    fun unfollowUser(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/provider/state/list")
    fun getOnlineStateList(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<List<MsgOnlineModel>>>

    @ol_2("/api/v1/rtc/recommend/info")
    fun getRecommendHostInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<MsgRecommendHostModel>>

    @ol_2("/api/v1/ums/relation/userUnBlacklistUser")
    fun unblacklistUser(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/im/message/translate")
    fun translateMessage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<TranslationModel>>

    /**
     * The queue calls belong together: matchQueue enters, getQueueIndex and getQueueInfo poll, and
     * cancelQueue leaves. Both polling calls decode into the same SearchQueueModel.
     */
    @ol_2("/api/v1/rtc/queue/match")
    fun matchQueue(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<SearchStateModel>>

    @ol_2("/api/v1/rtc/queue/getIndex")
    fun getQueueIndex(): ir_2<BaseResponse<SearchQueueModel>>

    @ol_2("/api/v1/rtc/queue/cancel")
    fun cancelQueue(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/rtc/queue/getInfo")
    fun getQueueInfo(): ir_2<BaseResponse<SearchQueueModel>>

    @ol_2("/api/v1/rtc/matchOrder/getAggInfo")
    fun getMatchInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<MatchInfoModel>>

    /**
     * The calling and invite lookups both return CallUserModel, so one screen model can serve
     * either entry path.
     */
    @ol_2("/api/v1/provider/info/infoByCalling")
    fun getUserInfoByCalling(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<CallUserModel>>

    @ol_2("/api/v1/provider/info/infoByInvite")
    fun getUserInfoByInvite(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<CallUserModel>>

    /**
     * The channel calls follow one invite lifecycle. inviteToChannel returns ChannelModel, and
     * only acceptChannelInvite returns a payload (AnswerModel). Reject, cancel and close return
     * NullModel.
     */
    @ol_2("/api/v1/rtc/channel/invite")
    fun inviteToChannel(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<ChannelModel>>

    @ol_2("/api/v1/rtc/channel/acceptInvite")
    fun acceptChannelInvite(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<AnswerModel>>

    @ol_2("/api/v1/rtc/channel/rejectInvite")
    fun rejectChannelInvite(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/rtc/channel/cancelInvite")
    fun cancelChannelInvite(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/rtc/channel/close")
    fun closeChannel(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/rtc/channelEvent/push")
    fun pushChannelEvent(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/up/item/giveItem")
    fun giveItem(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/provider/video/queryByPageParam")
    fun getVideoPage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<PageListModel<VideosVideoModel>>>

    /**
     * This is the only call whose map values are Any? rather than String, so it can carry nulls
     * and non-string values. Its payload type is Any, so callers must cast or inspect the result
     * themselves.
     */
    @ol_2("/api/v1/im/message/send")
    fun sendImMessage(
        @az_2 args: Map<String, Any?>
    ): ir_2<BaseResponse<Any>>

    @ol_2("/api/v3/ums/setting/getImSet")
    fun getImSet(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<ImSetModel>>

    @ol_2("/api/v1/ums/relation/userFollowUser")
    fun followUser(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/ums/setting/saveSet")
    fun saveSettings(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/ums/account/logout")
    fun logout(): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v2/ums/info/completeUserInfo")
    fun completeUserInfo(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v1/app/frame/appInit")
    fun initApp(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<InitModel>>

    /**
     * Only accepting a sales call returns a payload, ReChargeStatusModel; create and refuse return
     * nothing.
     */
    @ol_2("/api/v3/rtc/salesCall/accept")
    fun acceptSalesCall(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<ReChargeStatusModel>>

    @ol_2("/api/v3/rtm/strategyMessage/create")
    fun createStrategyMessage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v3/rtc/salesCall/create")
    fun createSalesCall(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v3/rtm/strategyMessage/reply")
    fun replyStrategyMessage(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    @ol_2("/api/v3/rtc/salesCall/refuse")
    fun refuseSalesCall(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>

    /**
     * Binding and login both return LGModel. renewToken returns the same model without args, so
     * the response of any of the three can replace stored account data in the same way.
     */
    @ol_2("/api/v2/ums/account/bind/accountBind")
    fun bindAccount(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<LGModel>>

    /**
     * This returns RtmLoginModel and takes no args.
     */
    @ol_2("/api/v2/rtm/token")
    fun getRtmToken(): ir_2<BaseResponse<RtmLoginModel>>

    @ol_2("/api/v2/ums/account/userLogin")
    fun doUserLogin(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<LGModel>>

    @ol_2("/api/v2/ums/account/renewToken")
    fun renewToken(): ir_2<BaseResponse<LGModel>>

    /**
     * Keepalive takes args and returns NullModel; a caller learns the outcome only from the
     * BaseResponse envelope.
     */
    @ol_2("/api/v3/ums/account/keepalive")
    fun doKeepalive(
        @az_2 args: Map<String, String>
    ): ir_2<BaseResponse<NullModel>>
}
