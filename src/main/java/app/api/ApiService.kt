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

import app.annotation.MapParam
import app.task.ObservableTask

/**
 * 接口
 */
interface ApiService {

    /**
     * Every call returns a deferred ObservableTask wrapping a BaseResponse. Nothing runs until the
     * task is consumed.
     */
    fun getAppUpgrade(): ObservableTask<BaseResponse<AppUpgradeModel>>

    /**
     * Endpoints returning NullModel report only success or failure, with no body data.
     */
    fun submitToken(token: String): ObservableTask<BaseResponse<NullModel>>

    fun register(model: RegisterModel): ObservableTask<BaseResponse<LGModel>>

    /**
     * Map-based calls send each entry as a request parameter. Keys must match what the server
     * expects.
     */
    fun getInit(map: Map<String, String>): ObservableTask<BaseResponse<InitModel>>

    fun getSelfUser(uid: String): ObservableTask<BaseResponse<SelfUserModel>>

    fun getUserInfo(): ObservableTask<BaseResponse<HsUserInfoModel>>

    fun submitDetails(
        image: String,
        userName: String,
        sex: String,
        birthday: String,
        marital: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun getBalance(): ObservableTask<BaseResponse<BalanceModel>>

    fun getUserArchives(): ObservableTask<BaseResponse<UserArchivesModel>>

    /**
     * Paged results come wrapped in PageListModel.
     */
    fun getVideos(map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<VideosVideoModel>>>

    fun submitTag(
        id: String,
        tag: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun submitRequestAlt(
        account: String,
        pwd: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun submitRequest(
        uid: String,
        etid: String
    )
            : ObservableTask<BaseResponse<NullModel>>

    fun getVideosHostInfo(etid: String)
            : ObservableTask<BaseResponse<VideosHostInfoModel>>

    fun submitAction(
        userId: String,
        contact: String
    )
            : ObservableTask<BaseResponse<NullModel>>

    fun getAnswer(uid: String): ObservableTask<BaseResponse<AnswerModel>>

    fun getLgInfo(): ObservableTask<BaseResponse<LGModel>>

    fun getLgInfoByParams(
        lang: Int,
        url: String,
        type: String,
        image: String,
        sw: String
    ): ObservableTask<BaseResponse<LGModel>>

    fun getGifts(@MapParam map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<GiftModel>>>

    fun getInstanceStyle(version: String): ObservableTask<BaseResponse<InstanceStyleModel>>

    fun submitKey(map: KeyModel): ObservableTask<BaseResponse<NullModel>>

    fun submitForm(@MapParam map: Map<String, String>): ObservableTask<BaseResponse<NullModel>>

    fun getFilterInfo(): ObservableTask<BaseResponse<FilterInfoModel>>

    fun getFinders(map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<PerFinderModel>>>

    fun getFinderMenu(map: Map<String, String>): ObservableTask<BaseResponse<PerFinderMenuModel>>

    fun getFilterDits(map: Map<String, String>): ObservableTask<BaseResponse<List<PerFilterDitModel>>>

    fun getPerList(map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<PerModel>>>

    fun getNewPers(map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<PerNewModel>>>

    fun submitIndexed(
        index: Int,
        url: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun getHeaders(
        paper: String,
        dataPattern: Int
    ): ObservableTask<BaseResponse<List<HeaderModel>>>

    fun submitValue(
        s: String,
        m: String
    ): ObservableTask<BaseResponse<NullModel>>

    /**
     * Values may be any type. The response body is untyped.
     */
    fun submitObject(@MapParam map: Map<String, Any>): ObservableTask<BaseResponse<Any>>

    fun submitEmpty(): ObservableTask<BaseResponse<NullModel>>

    /**
     * Parameter order matters, since all three are plain strings with no type checking between
     * them.
     */
    fun submitTriple(
        json: String,
        sign: String,
        orderId: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun getRechargeStatus(orderId: String): ObservableTask<BaseResponse<ReChargeStatusModel>>

    fun submitPair(
        orderId: String,
        code: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun submitRecord(
        orderId: String,
        token: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun submitTrio(
        os_version: String,
        app_version: String,
        model: String
    ): ObservableTask<BaseResponse<NullModel>>

    fun getHostChat(map: Map<String, String>): ObservableTask<BaseResponse<HostChatModel>>

    fun getHostInfo(map: Map<String, String>): ObservableTask<BaseResponse<HostInfoModel>>

    fun getChannel(
        code: String,
        os_version: String,
        app_version: String,
        model: String,
        uuid: String
    ): ObservableTask<BaseResponse<ChannelModel>>

    fun getSearch(): ObservableTask<BaseResponse<SearchModel>>

    fun getMatchInfo(): ObservableTask<BaseResponse<MatchInfoModel>>

    fun getSetFuncInfos(uid: String): ObservableTask<BaseResponse<List<INSetFuncInfoModel>>>

    fun getSearchState(uid: String): ObservableTask<BaseResponse<SearchStateModel>>

    fun getSearchQueue(): ObservableTask<BaseResponse<SearchQueueModel>>

    fun getSearchQueueStatus(): ObservableTask<BaseResponse<SearchQueueModel>>

    fun submitStatus(
        uid: String,
        status: Int
    ): ObservableTask<BaseResponse<NullModel>>

    /**
     * Takes a batch of ids. Results come back as a list, not keyed by id.
     */
    fun getOnlineStatus(ids: List<String>): ObservableTask<BaseResponse<List<MsgOnlineModel>>>

    fun getImMsgRelations(ids: List<String>): ObservableTask<BaseResponse<List<IMMsgRelationModel>>>

    fun getRecommendHost(lang: String): ObservableTask<BaseResponse<MsgRecommendHostModel>>

    fun getRecommendHostInfo(etid: String): ObservableTask<BaseResponse<MsgRecommendHostInfoModel>>

    /**
     * page and perPageCount select the slice of records returned.
     */
    fun getCallRecords(
        etid: String,
        page: Int,
        perPageCount: Int
    ): ObservableTask<BaseResponse<PageListModel<MsgCallRecordsModel>>>

    fun getCallRecordsTabs(lang: String): ObservableTask<BaseResponse<List<MsgCallRecordsTabModel>>>

    fun getMyFans(
        page: Int,
        perPageCount: Int
    ): ObservableTask<BaseResponse<PageListModel<MyFansModel>>>

    fun getLikeMe(map: Map<String, String>): ObservableTask<BaseResponse<PageListModel<PerLikeMeModel>>>

    fun getMyFollows(
        page: Int,
        perPageCount: Int
    ): ObservableTask<BaseResponse<PageListModel<MyFollowModel>>>

    fun getRtmLogin(): ObservableTask<BaseResponse<RtmLoginModel>>

    fun translate(
        content: String,
        id: String
    ): ObservableTask<BaseResponse<TranslationModel>>

    fun getImUser(remoteUid: String): ObservableTask<BaseResponse<ImUserModel>>

    fun getCallUser(etid: String): ObservableTask<BaseResponse<CallUserModel>>

    fun getCallUserDetail(uid: String): ObservableTask<BaseResponse<CallUserModel>>

    fun getImSet(etid: String): ObservableTask<BaseResponse<ImSetModel>>

    fun getFunctionItem(traceId: String): ObservableTask<BaseResponse<FunctionItemModel>>

    fun getHomeData(): ObservableTask<BaseResponse<HomeDataModel>>

    fun submitString(value: String): ObservableTask<BaseResponse<NullModel>>

    /**
     * Both arguments are strings, so swapping them compiles but sends the wrong values.
     */
    fun submitStrings(
        first: String,
        second: String
    ): ObservableTask<BaseResponse<NullModel>>
}
