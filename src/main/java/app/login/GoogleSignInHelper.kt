/*
 * Builds a GoogleSignInClient at construction that asks for email, id, profile and an id token for
 * the server client id from the init config. startSignIn launches the sign-in screen with
 * startActivityForResult. The host must hand the returned Intent to handleSignInResult, which
 * reports either the account or the ApiException status code to the listener. signOut goes through
 * the same client.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.nim.InitDataStore
import app.util.ObjectUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google登入助手類
 */
class GoogleSignInHelper(
    private val activity: Activity
) {
    
    companion object {
        /**
         * The host's onActivityResult must match this code before passing data to
         * handleSignInResult.
         */
        private const val RC_SIGN_IN = 100
    }
    
    private var signInClient: GoogleSignInClient? = null
    private var listener: SignInListener? = null
    
    interface SignInListener {
        fun onSuccess(account: GoogleSignInAccount)
        fun onFailed(statusCode: Int)
    }
    
    init {
        initSignInClient()
    }
    
    private fun initSignInClient() {
        val initModel = InitDataStore.getInstance().getInitModel()
        
        // 初始化配置為空時使用預設Client ID
        val clientId = if (ObjectUtils.isEmpty(initModel)) {
            "YOUR_GOOGLE_SERVER_CLIENT_ID"
        } else {
            initModel!!.initConfig!!.googleServerClientIdForAnd
        }
        
        // 構建GoogleSignInOptions
        val optionsBuilder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
        
        val options: GoogleSignInOptions = optionsBuilder
            .requestIdToken(clientId!!)
            .requestProfile()
            .build()
        
        signInClient = GoogleSignIn.getClient(activity, options)
    }
    
    /**
     * 開始Google登入
     */
    fun startSignIn() {
        // signInClient is always assigned in init, so it is set by the time this runs.
        val signInIntent = signInClient!!.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }
    
    /**
     * 處理登入結果
     */
    fun handleSignInResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // A failed task surfaces here as ApiException; its status code is forwarded to
            // onFailed.
            val account = task.getResult(ApiException::class.java)
            // With no listener set, the result is dropped.
            listener?.onSuccess(account)
        } catch (e: ApiException) {
            e.printStackTrace()
            listener?.onFailed(e.status.statusCode)
        }
    }
    
    /**
     * 設置登入結果監聽器
     */
    fun setSignInListener(listener: SignInListener?) {
        this.listener = listener
    }
    
    /**
     * 登出
     */
    fun signOut() {
        signInClient?.signOut()
    }
}
