/*
 * Wraps Facebook login: building the helper sets the app id from the init config, initializes the
 * SDK, creates a CallbackManager and registers one callback on the shared LoginManager. logIn
 * starts the read-permission login. On success, handleLoginResult sends an async Graph "me"
 * request, and handleGraphResult turns the reply into an AccountFBUUserModel passed to onSuccess2.
 * Cancel and error go to onError with codes 80001 and 80002. A listener set through
 * setFacebookLoginListener receives results only if it is in place before they arrive; otherwise
 * they are dropped.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.nim.InitDataStore
import app.util.Logger
import app.util.StringUtils
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.data.model.user.AccountFBUUserModel
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import org.json.JSONObject
import java.util.Arrays
import app.config.GoogleConfig

/**
 * Facebook登入助手類
 */
class FacebookLoginHelper(
    context: Context?
) {
    
    companion object {
        private val TAG = FacebookLoginHelper::class.java.simpleName
        private val READ_PERMISSIONS = arrayOf("email", "public_profile", "user_friends")
    }
    
    /**
     * Exposed with a private setter so the host can route activity results into the manager that
     * the callback was registered on.
     */
    var callbackManager: CallbackManager? = null
        private set
    /**
     * When null, every result branch below returns or skips without notifying anyone.
     */
    private var listener: FacebookLoginListener? = null
    
    interface FacebookLoginListener {
        fun onSuccess2(loginResult: LoginResult, model: AccountFBUUserModel?)
        fun onError(resultCode: Int, msg: String?)
    }
    
    /**
     * initSdkConfig runs before sdkInitialize so the app id is already set when the SDK starts;
     * registerCallback needs the manager that initFacebook creates.
     */
    init {
        initSdkConfig()
        initFacebook()
        registerCallback()
    }
    
    private fun initSdkConfig() {
        // With no init model the method returns and the SDK's app id is left as it was.
        val initModel = InitDataStore.getInstance().getInitModel() ?: return
        
        initModel.initConfig!!.let {
            // A blank id is not applied, but the log line below still prints it.
            if (!StringUtils.isBlank(it.fbAppIdForAnd)) {
                FacebookSdk.setApplicationId(it.fbAppIdForAnd!!)
            }
            
            Logger.logDebug(TAG, "-->Facebook AppID：${it.fbAppIdForAnd}")
        }
    }
    
    private fun initFacebook() {
        FacebookSdk.sdkInitialize(BasicApplication.getInstance())
        
        // Only debug builds enable SDK debug output, including access tokens in logs.
        if (GoogleConfig.DEBUG) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(com.facebook.LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        }
        
        Logger.logDebug(TAG, "-->Facebook init")
        callbackManager = CallbackManager.Factory.create()
    }
    
    private fun registerCallback() {
        com.facebook.login.LoginManager.getInstance()
            .registerCallback(callbackManager, object : com.facebook.FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Logger.logDebug(TAG, "-->Facebook onCancel")
                    // 取消登入
                    listener?.onError(80001, null)
                }
                
                override fun onError(e: FacebookException) {
                    Logger.logDebug(TAG, "-->Facebook onError：${e.message}")
                    // After an authorization failure, a current token is logged out before the
                    // error is reported.
                    if (e is FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            com.facebook.login.LoginManager.getInstance().logOut()
                        }
                    }
                    // 登入失敗
                    listener?.onError(80002, e.message)
                }
                
                override fun onSuccess(loginResult: LoginResult?) {
                    // A null result is ignored, so the listener gets no call at all.
                    loginResult?.let { handleLoginResult(it) }
                }
            })
    }
    
    /**
     * Public, so a LoginResult from another source can run through the same profile request.
     */
    fun handleLoginResult(loginResult: LoginResult) {
        val requestBundle = Bundle()
        // 请求用户信息
        requestBundle.putString("fields", "id, name, gender, picture")
        
        // The completion lambda passes this helper in, so handleGraphResult reads whichever
        // listener is set when the reply arrives.
        val request: com.facebook.GraphRequest = com.facebook.GraphRequest.newMeRequest(
            loginResult.accessToken,
            { jsonObject: JSONObject?, response: GraphResponse? ->
                handleGraphResult(this, loginResult, jsonObject, response)
            }
        )
        
        request.setParameters(requestBundle)
        request.executeAsync()
    }
    
    /**
     * 執行登入
     */
    fun logIn(activity: Activity?) {
        com.facebook.login.LoginManager.getInstance().setLoginBehavior(com.facebook.login.LoginManager.getInstance().getLoginBehavior())
        com.facebook.login.LoginManager.getInstance().setDefaultAudience(com.facebook.login.LoginManager.getInstance().getDefaultAudience())
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(*READ_PERMISSIONS))
    }
    
    /**
     * 登出
     */
    fun logOut() {
        if (AccessToken.getCurrentAccessToken() != null) {
            com.facebook.login.LoginManager.getInstance().logOut()
        }
    }
    
    /**
     * 設置登入結果監聽器
     */
    fun setFacebookLoginListener(listener: FacebookLoginListener?) {
        this.listener = listener
    }
    
    /**
     * Without a listener nothing is sent. A null JSON reply, or any exception while parsing, still
     * reports success but with a null model, so the caller keeps the LoginResult.
     */
    private fun handleGraphResult(
        helper: FacebookLoginHelper,
        loginResult: LoginResult,
        jsonObject: JSONObject?,
        response: GraphResponse?
    ) {
        try {
            if (helper.listener == null) {
                return
            }
            
            if (jsonObject == null) {
                helper.listener!!.onSuccess2(loginResult, null)
                return
            }
            
            val name = jsonObject.optString("name")
            val gender = jsonObject.optString("gender")
            // Stays empty unless both picture and picture.data exist; optString also yields an
            // empty string for a missing name or gender.
            var pictureUrl = ""
            
            // 獲取用戶頭像URL
            val pictureData = jsonObject.optJSONObject("picture")
            if (pictureData != null) {
                val dataJsonObject = pictureData.optJSONObject("data")
                if (dataJsonObject != null) {
                    pictureUrl = dataJsonObject.optString("url")
                }
            }
            
            val userModel = AccountFBUUserModel()
            userModel.name = name
            userModel.gender = gender
            userModel.picture = pictureUrl
            
            helper.listener!!.onSuccess2(loginResult, userModel)
            
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logWarning(TAG, "-->")
            helper.listener!!.onSuccess2(loginResult, null)
        }
    }
}
