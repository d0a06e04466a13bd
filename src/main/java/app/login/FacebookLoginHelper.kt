package app.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.nim.AppDataManager
import app.util.Logger
import app.util.StringUtils
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.data.model.user.AccountFBUUserModel
import com.facebook.AccessToken
import com.facebook.login.hs_2
import g4.fu_2
import g4.gt_2
import g4.jq_2
import g4.mn_2
import g4.ri_2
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
        /**
         * Read permissions requested by logIn.
         */
        private val READ_PERMISSIONS = arrayOf("email", "public_profile", "user_friends")
    }
    
    var callbackManager: fu_2? = null
        private set
    private var listener: FacebookLoginListener? = null
    
    interface FacebookLoginListener {
        fun onSuccess2(loginResult: hs_2, model: AccountFBUUserModel?)
        fun onError(resultCode: Int, msg: String?)
    }
    
    /**
     * callbackManager is created in initFacebook, so registerCallback must run after it.
     */
    init {
        initSdkConfig()
        initFacebook()
        registerCallback()
    }
    
    private fun initSdkConfig() {
        // With no init model no app ID is set here; a model without initConfig throws.
        val initModel = AppDataManager.initDataStore.getInitModel() ?: return
        
        initModel.initConfig!!.let {
            if (!StringUtils.isBlank(it.fbAppIdForAnd)) {
                mn_2.j(it.fbAppIdForAnd!!)
            }
            
            Logger.logDebug(TAG, "-->Facebook AppID：${it.fbAppIdForAnd}")
        }
    }
    
    private fun initFacebook() {
        mn_2.h(BasicApplication.getInstance())
        
        if (GoogleConfig.debugEnabled) {
            mn_2.k(true)
            mn_2.dw(com.facebook.cx_2.INCLUDE_ACCESS_TOKENS)
        }
        
        Logger.logDebug(TAG, "-->Facebook init")
        callbackManager = fu_2.az_2.az()
    }
    
    /**
     * onError codes: 80001 for cancel with a null message, 80002 for SDK errors with the exception
     * message.
     */
    private fun registerCallback() {
        com.facebook.login.gt_2.fu()
            .ve(callbackManager, object : g4.hs_2<hs_2> {
                override fun onCancel() {
                    Logger.logDebug(TAG, "-->Facebook onCancel")
                    // 取消登入
                    listener?.onError(80001, null)
                }
                
                override fun az(e: jq_2) {
                    Logger.logDebug(TAG, "-->Facebook onError：${e.message}")
                    // For a gt_2 error with a current access token, the same call logOut makes
                    // runs before the error is reported.
                    if (e is gt_2) {
                        if (AccessToken.sh.ev() != null) {
                            com.facebook.login.gt_2.fu().ri()
                        }
                    }
                    // 登入失敗
                    listener?.onError(80002, e.message)
                }
                
                override fun onSuccess(loginResult: hs_2?) {
                    // A null result is ignored, so the listener hears nothing in that case.
                    loginResult?.let { handleLoginResult(it) }
                }
            })
    }
    
    fun handleLoginResult(loginResult: hs_2) {
        // Asks for id, name, gender and picture; handleGraphResult reads name, gender and
        // picture.data.url, and the listener hears of success only from there.
        val requestBundle = Bundle()
        // 请求用户信息
        requestBundle.putString("fields", "id, name, gender, picture")
        
        val request: com.facebook.GraphRequest = com.facebook.GraphRequest.tg.wd(
            loginResult.az(),
            { jsonObject: wb.cx_2?, response: ri_2? ->
                handleGraphResult(this, loginResult, jsonObject, response)
            }
        )
        
        request.f(requestBundle)
        request.jq()
    }
    
    /**
     * 執行登入
     */
    fun logIn(activity: Activity?) {
        com.facebook.login.gt_2.fu().yb(com.facebook.login.gt_2.fu().dw())
        com.facebook.login.gt_2.fu().b(com.facebook.login.gt_2.fu().gt())
        com.facebook.login.gt_2.fu().qj(activity, Arrays.asList(*READ_PERMISSIONS))
    }
    
    /**
     * 登出
     */
    fun logOut() {
        if (AccessToken.sh.ev() != null) {
            com.facebook.login.gt_2.fu().ri()
        }
    }
    
    /**
     * 設置登入結果監聽器
     */
    fun setFacebookLoginListener(listener: FacebookLoginListener?) {
        this.listener = listener
    }
    
    /**
     * With a listener set, every path ends in onSuccess2; a missing or unparsable profile gives a
     * null model, not an error.
     */
    private fun handleGraphResult(
        helper: FacebookLoginHelper,
        loginResult: hs_2,
        jsonObject: wb.cx_2?,
        response: ri_2?
    ) {
        try {
            if (helper.listener == null) {
                return
            }
            
            if (jsonObject == null) {
                helper.listener!!.onSuccess2(loginResult, null)
                return
            }
            
            val name = jsonObject.yb("name")
            val gender = jsonObject.yb("gender")
            // Stays empty when picture or picture.data is missing.
            var pictureUrl = ""
            
            // 獲取用戶頭像URL
            val pictureData = jsonObject.ve("picture")
            if (pictureData != null) {
                val dataJsonObject = pictureData.ve("data")
                if (dataJsonObject != null) {
                    pictureUrl = dataJsonObject.yb("url")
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
