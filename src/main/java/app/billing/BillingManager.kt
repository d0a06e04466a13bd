/*
 * Wraps the Play Billing client as one shared instance that lists products, starts purchases and
 * finishes them. Calls such as pay or querySkuDetails first record the current action in
 * pendingAction. They then wait for the client's asynchronous callbacks, which this class
 * implements itself, and those callbacks read pendingAction to decide whether to cache and report
 * products or open the purchase screen. Completed purchases are verified by the server in
 * acknowledgePurchase and then consumed. Outcomes reach registered BillingListener objects through
 * the notify methods, each of which resets pendingAction to 0, while failed connections are
 * retried on the shared handler with a doubling delay.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import app.api.PayRepository
import app.api.PayService
import app.billing.listener.BillingListener
import app.event.EventReporter
import app.network.MessageListCallback
import app.network.RetrofitClient
import app.network.SchedulerHelper
import app.nim.InitDataStore
import app.util.GsonUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingClient as cx_2
import com.android.billingclient.api.BillingClientStateListener as ev_2
import com.android.billingclient.api.BillingFlowParams as fu_2
import com.android.billingclient.api.BillingResult as gt_2
import com.android.billingclient.api.ConsumeParams as hs_2
import com.android.billingclient.api.PurchasesResponseListener as kp_2
import com.android.billingclient.api.PurchasesUpdatedListener as lo_2
import com.android.billingclient.api.SkuDetailsParams as mn_2
import com.android.billingclient.api.SkuDetailsResponseListener as nm_2
import session.UserSessionManager
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.order.OrderModel
import kotlin.math.min

class BillingManager private constructor() : ev_2, nm_2, lo_2, kp_2 {

    companion object Singleton {

        /**
         * Cleared by destroy, so the next getInstance call builds a fresh manager and a new
         * billing client.
         */
        private var instance: BillingManager? = null

        private val tag = BillingManager::class.java.simpleName

        /**
         * Creates the manager on first use; construction also builds the billing client and starts
         * connecting through the init block.
         */
        @JvmStatic
        fun getInstance(): BillingManager? {
            if (instance == null)
                instance = BillingManager()
            return instance
        }
    }

    /**
     * Built in initBillingClient; most methods dereference it with !!, and the init block makes
     * sure it is set before they can run.
     */
    private var billingClient: cx_2? = null
    /**
     * Filled from successful lookups that are not purchases and keyed by product id;
     * querySkuDetails reads it to skip a network query when every requested id is already present.
     */
    private val skuDetailsCache: MutableMap<String, SkuDetails> = mutableMapOf()
    private val listeners: MutableList<BillingListener> = mutableListOf()
    private var retryDelay = 1000L // 初始延迟1秒
    /**
     * Current action: 0 for the startup product lookup, 1 for a listing request answered from the
     * cache when possible, and 2 for a purchase. Every notify method sets it back to 0.
     */
    private var pendingAction = 0
    /**
     * activity and developerPayload are stored by pay because the purchase screen opens only after
     * the asynchronous product lookup returns; resetState clears both.
     */
    private var activity: Activity? = null
    private var developerPayload: String? = null
    /**
     * Set when server verification or consumption fails and cleared when consumption succeeds;
     * callers read it through getRetryPending.
     */
    private var retryPending = false

    private val handler: Handler = BasicApplication.getHandler()

    /**
     * Posted by scheduleRetry; it reconnects without checking readiness, and destroy removes any
     * pending copy.
     */
    private val reconnectTask = Runnable { billingClient!!.startConnection(this) }

    /**
     * Kotlin runs initializers in declaration order, so the client is built before repository is
     * assigned; repository is read only by acknowledgePurchase, which runs after construction.
     */
    init {
        initBillingClient()
    }

    private val repository: PayRepository =
        PayRepository.getInstance(RetrofitClient.getInstance().create(PayService::class.java))

    fun initBillingClient(){
        Logger.logDebug(tag,"-->BillingClient: build client...")
        // The manager is its own purchases-updated listener, so every purchase result arrives in
        // onPurchasesUpdated.
        billingClient = cx_2.newBuilder(BasicApplication.getInstance())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        startConnection()
    }

    fun startConnection() {
        // Skips the call when already connected; the setup result arrives in
        // onBillingSetupFinished.
        if (!billingClient!!.isReady()){
            Logger.logDebug(tag,"-->BillingClient: Start connection...")
            billingClient!!.startConnection(this)
        }
    }

    /**
     * Wraps one product id in a list and looks it up with action 2; the purchase screen opens from
     * the lookup result.
     */
    fun pay(activity: Activity?, sku: String, developerPayload: String?) {
        this.activity = activity
        this.developerPayload = developerPayload
        pendingAction = 2
        val skuList: MutableList<String> = mutableListOf()
        skuList.add(sku)
        querySkuDetails(skuList, 2)
    }

    override fun onBillingSetupFinished(result: gt_2) {
        val errorCode=result.responseCode
        val errorMsg=result.debugMessage
        notifyTrackClick("E00621", GsonUtils.toJson(buildResultMap(errorCode,errorMsg,pendingAction)))
        // 0 is the billing library's success code.
        if (errorCode == 0) {
            // Only the startup state loads product ids from the init config, which holds them as a
            // JSON array string. A blank or empty value skips the lookup, while a value listing
            // two ids queries both with action 0.
            if (pendingAction==0){//初始化sku
                val initData = InitDataStore.getInstance().getInitModel()!!
                val cloudData = initData.initConfig!!
                val skuId = cloudData.skuId
                val skuList = if (StringUtils.isNotBlank(skuId))
                    GsonUtils.fromJson(skuId, mutableListOf<String>().javaClass) else null
                if (ObjectUtils.isNotEmpty(skuList)){
                    querySkuDetails(skuList, 0)
                }
            }
            // Owned purchases are fetched after every successful setup, whatever the action, and
            // then handed to handlePurchases.
            queryPurchases(0)
        }else{
            // A failed setup reconnects later with a growing delay instead of reporting an error
            // to listeners.
            scheduleRetry()
        }
    }

    override fun onBillingServiceDisconnected() {
        val map= buildResultMap(-102,"onBillingServiceDisconnected",pendingAction)
        notifyTrackClick("E00620", GsonUtils.toJson(map))
        scheduleRetry()
    }

    override fun onQueryPurchasesResponse(billingResult: gt_2, list: MutableList<Purchase>) {
        billingResult.responseCode
        billingResult.debugMessage
        // The list goes to handlePurchases whatever the response code; an empty list does nothing
        // there.
        handlePurchases(list)
    }

    override fun onSkuDetailsResponse(result: gt_2, skuDetailsList: List<SkuDetails>?) {
        val errorCode=result.responseCode
        val errorMsg=result.debugMessage
        notifyTrackClick("E00623", GsonUtils.toJson(buildResultMap(errorCode,errorMsg,pendingAction)))
        if (errorCode == 0) {
            // A null list on success is reported with action 1, not with the current action.
            if (skuDetailsList==null) {
                notifyError(errorCode, "skus details is null", 1)
                return
            }
            // For a purchase, only the first returned product is launched and nothing is cached;
            // an empty list returns without notifying anyone.
            if (pendingAction==2){
                for (skuDetails in skuDetailsList){
                   launchBillingFlow(skuDetails,developerPayload)
                    return
                }
                return
            }
            // Other actions cache every returned product and convert its original JSON into an
            // OrderModel before passing the whole list to listeners.
            val models: MutableList<OrderModel> = mutableListOf()
            skuDetailsList.forEach {
                skuDetailsCache[it.sku] = it
                val model = GsonUtils.fromJson(it.originalJson, OrderModel::class.java)
                models.add(model)
            }

            notifySkuDetails(models)
        } else {
            notifyError(errorCode, errorMsg,pendingAction)
        }
    }

    override fun onPurchasesUpdated(
        billingResult: gt_2,
        purchaseList: MutableList<Purchase>?
    ) {
        val errorCode=billingResult.responseCode
        val errorMsg=billingResult.debugMessage
        val map= buildResultMap(errorCode,errorMsg,pendingAction)
        notifyTrackClick("E00626", GsonUtils.toJson(map))
        // 0 hands the new purchases to handlePurchases, and 7 re-queries owned purchases with
        // action 1 so they are processed the same way. Any other code is reported as a failed
        // purchase with action 2.
        when (errorCode) {
            0 -> {
                if (purchaseList !=null) {
                    handlePurchases(purchaseList)
                }else{
                    notifyError(errorCode, "purchase list is null",2)
                }
            }
            7 ->
                queryPurchases(1)

            else -> notifyError(errorCode, errorMsg,2)
        }
    }

    fun queryPurchases(action:Int) {
        // The action argument only goes into the tracking event, and results come back through
        // onQueryPurchasesResponse. When the client is not connected, -101 is reported without
        // reconnecting.
        if (billingClient != null && billingClient!!.isReady()) {
            notifyTrackClick("E00632", action.toString())
            billingClient!!.queryPurchasesAsync("inapp", this)
        } else {
            Logger.logWarning(tag,"-->BillingClient：queryPurchases is not ready")
            notifyTrackClick("E00634", pendingAction.toString())
            notifyError(
                -101,
                "queryPurchases is not ready",pendingAction
            )
        }
    }

    fun querySkuDetails(skuList: List<String>?, action: Int) {
        // The action is stored first so both the cache path and the asynchronous callback see it.
        pendingAction = action
        // The cache is checked only when it is non-empty, and skuList must be non-null here. Each
        // requested id that is a cache key adds one entry, so ids a and b with only a cached give
        // 1 of 2 and fall through to a network query.
        if (ObjectUtils.isNotEmpty(skuDetailsCache)) {
            val cacheList: MutableList<SkuDetails?> = ArrayList()
            for (skuId in skuList!!) {
                for (sku in skuDetailsCache.keys) {
                    if (skuId == sku) {
                        cacheList.add(skuDetailsCache[sku])
                        break
                    }
                }
            }
            // 缓存中已包含全部sku时直接使用缓存
            if (skuList.size==cacheList.size){
                notifyTrackClick("E00624", pendingAction.toString())
                // Action 0 matches neither branch, so a full cache hit for it only reports the
                // tracking event and returns.
                when (pendingAction) {
                    1 -> {
                        val models = mutableListOf<OrderModel>()
                        for (resv in cacheList) {
                            val model = GsonUtils.fromJson(resv!!.originalJson, OrderModel::class.java)
                            models.add(model)
                        }
                        Logger.logDebug(tag,"-->BillingClient：querySkuDetails get from cache")

                        notifySkuDetails(models)
                    }
                    2 -> {
                        Logger.logDebug(tag,"-->BillingClient：querySkuDetails pay get from cache")
                        // Purchases use only the first requested id.
                        launchBillingFlow(skuDetailsCache[skuList[0]],developerPayload)
                    }
                }
                return
            }

        }

        val params = mn_2.newBuilder()
            .setType("inapp")
            .setSkusList(skuList!!)
            .build()
        // When disconnected, a reconnect is started but the request is not replayed; the caller
        // gets -101 and must ask again.
        if (!billingClient!!.isReady()) {
            startConnection()
            notifyTrackClick("E00634", pendingAction.toString())
            notifyError(
                -101,
                "querySkuDetailsAsync not ready",pendingAction
            )
        } else {
            notifyTrackClick("E00622", null)
            billingClient!!.querySkuDetailsAsync(params, this)
        }
    }

    fun handlePurchases(purchases: List<Purchase>) {
        // Acknowledged purchases are consumed at once, while unacknowledged ones are first
        // verified by the server, which then leads to consumption.
        if (ObjectUtils.isEmpty(purchases))
            return
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                consumePurchase(purchase.purchaseToken)
            }else{
                acknowledgePurchase(purchase)
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        Logger.logDebug(tag,"-->BillingClient: ackServer start...")
        notifyTrackClick("E00627",null)
        val purchaseToken=purchase.purchaseToken
        val purchaseData: String = purchase.originalJson
        val dataSignature = purchase.accountIdentifiers!!.obfuscatedAccountId
        repository.verifyPurchase(purchaseData, dataSignature)
            .compose(SchedulerHelper.transformer())
            .subscribe(object : MessageListCallback<NullModel>() {
                // Failure reports the error and sets retryPending, leaving the purchase
                // unconsumed.
                override fun onFailure(errorCode: Int, errorMsg: String) {
                    val map= buildResultMap(errorCode,errorMsg,pendingAction)
                    notifyTrackClick("E00629", GsonUtils.toJson(map))
                    notifyError(errorCode,errorMsg,pendingAction)
                    setRetryPending(true)
                }
                override fun onSuccess(data: NullModel?) {
                    notifyTrackClick("E00628",null)
                    consumePurchase(purchaseToken)
                }
            })
    }

    /**
     * purchaseToken must be non-null; the lambda's own purchaseToken parameter shadows this one.
     */
    fun consumePurchase(purchaseToken: String?) {
        notifyTrackClick("E00630",null)
        val params = hs_2.newBuilder()
            .setPurchaseToken(purchaseToken!!)
            .build()
        billingClient!!.consumeAsync(params) { billingResult: gt_2, purchaseToken: String? ->
            val errorCode=billingResult.responseCode
            val errorMsg=billingResult.debugMessage
            Logger.logDebug(tag,"-->BillingClient: consumeAsync code:$errorCode, msg:$errorMsg")
            notifyTrackClick("E00631", GsonUtils.toJson(
                buildResultMap(errorCode,errorMsg,pendingAction))
            )
            // Success clears retryPending and tells listeners the payment finished, which also
            // resets pendingAction.
            if (errorCode == 0) {
                setRetryPending(false) // 消耗成功，重置补单标志
                notifyPaySuccess()
            }else{
                setRetryPending(true)
                notifyError(errorCode,errorMsg,pendingAction)
            }

        }
    }

    fun scheduleRetry() {
        // The task is posted with the current delay, and then the delay doubles up to 900000 ms:
        // 1000, 2000, 4000 up to 512000, then 900000 for each later retry.
        handler.postDelayed(reconnectTask, retryDelay)
        retryDelay = min(retryDelay * 2, 900000L) // 最大延迟15分钟
    }

    fun launchBillingFlow(skuDetails: SkuDetails?, developerPayload: String?) {
        if (!billingClient!!.isReady()) {
            // 合作方未准备好
            notifyTrackClick("E00634", pendingAction.toString())
            notifyError(-101, "pay is not ready", pendingAction)
            return
        }
        // A missing product is reported as -103.
        if ( ObjectUtils.isEmpty(skuDetails)) {
            notifyTrackClick("E00634", GsonUtils.toJson(
                buildResultMap(-103,"sku not found",pendingAction ))
            )
            notifyError(-103, "sku not found, Please try again", pendingAction)

            return
        }
        notifyTrackClick("E00625", null)
        // The user info must be present. A null userId skips the launch without notifying
        // listeners, while a present one requires developerPayload and activity to be non-null.
        val userInfo = UserSessionManager.getInstance().getUserInfo()!!
        val userId = userInfo.userId
        val billingFlowParams = userId?.let {
            fu_2.newBuilder()
                .setSkuDetails(skuDetails!!)
                .setObfuscatedAccountId(it)
                .setObfuscatedProfileId(developerPayload!!)
                .build()
        }
        // The outcome of the purchase itself arrives in onPurchasesUpdated.
        val responseCode = billingFlowParams?.let { billingClient!!.launchBillingFlow(activity!!, it) }
        val errorCode = responseCode?.responseCode
        val errorMsg = responseCode?.debugMessage

    }

    fun setRetryPending(isPending: Boolean) {
        retryPending = isPending
    }

    fun addListener(listener: BillingListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BillingListener) {
        listeners.remove(listener)
    }

    fun notifyPaySuccess(){
        Logger.logDebug(tag, "-->BillingClient： onPaySuccessCallback!!!")
        // With no listeners the action is still reset, so a later call does not inherit it.
        if(listeners.size==0){
            pendingAction = 0
            return
        }

        // All listeners are called inside one try, so an exception from one is logged and the rest
        // are skipped.
        try {
            listeners.forEach { it.onPaySuccess() }
        }catch (e:Exception){
            Logger.logWarning(tag,"-->BillingClient：onPaySuccessCallback Exception ${e.message}")
        }
        pendingAction = 0
    }

    private fun notifyError(code:Int,msg:String?,action:Int){
        // The log shows pendingAction while listeners receive the action argument, and the two can
        // differ; onPurchasesUpdated, for example, always passes 2.
        Logger.logWarning(tag, "-->BillingClient：onError code：$code, msg:$msg, action:$pendingAction")
        if(listeners.size==0){
            pendingAction = 0
            return
        }
        try {
            listeners.forEach { it.onError(code,msg,action) }
        }catch (e:Exception){
            Logger.logWarning(tag,"-->BillingClient：onError Exception ${e.message}")
        }
        pendingAction = 0
    }

    fun notifySkuDetails(skuList:MutableList<OrderModel>){
        Logger.logDebug(tag, "-->BillingClient： onSkuDetailsCallback!!!")
        if(listeners.size==0){
            pendingAction = 0
            return
        }
        try {
            listeners.forEach { it.onSkuDetails(skuList) }
        }catch (e:Exception){
            Logger.logWarning(tag,"-->BillingClient：onSkuDetailsCallback Exception ${e.message}")
        }
        pendingAction = 0
    }

    fun getRetryPending(): Boolean {
        return retryPending
    }

    fun destroy(){
        // State is always reset, but the listeners, cache, retry task, connection and shared
        // instance are cleared only while the client is connected.
        resetState()
        Logger.logDebug(tag, "-->BillingClient ON_DESTROY")

        if(billingClient!=null && billingClient!!.isReady()){
            skuDetailsCache.clear()
            listeners.clear()
            handler.removeCallbacks(reconnectTask)
            billingClient!!.endConnection()
            instance = null
            setRetryPending(false)
        }

    }

    fun resetState() {
        pendingAction = 0
        activity = null
        developerPayload = null
    }

    /**
     * A LinkedHashMap keeps the keys in code, msg, action order in the JSON sent with tracking
     * events.
     */
    private fun buildResultMap(code: Int, msg: String?, action: Int): LinkedHashMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map["code"] = code
        map["msg"] = msg
        map["action"] = action
        return map
    }

    private fun notifyTrackClick(eventId: String, value: String?) {
        // Every tracking event is reported with the type "click".
        EventReporter.getInstance().reportEvent(eventId, "click", value)
    }

}
