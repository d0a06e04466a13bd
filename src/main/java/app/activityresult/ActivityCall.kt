/*
 * Keeps at most one pending activity call in a static slot shared by the whole process. takeCall
 * returns that call only when both its UUID and its request code match, and it empties the slot
 * when it does. consume stores the call it is invoked on in the slot instead. ActivityCallManager
 * has no state of its own and reads and writes the slot through getInstance and setInstance. Every
 * public accessor first asks CrashGuard whether a failure was already reported, and it returns
 * null, 0 or false instead of touching state once one has been.
 */
package app.activityresult

import android.content.Intent
import app.crash.CrashGuard
import java.util.UUID

class ActivityCall @JvmOverloads internal constructor(private var requestCode: Int,private val callId: UUID = UUID.randomUUID()){

    companion object{
        /**
         * The single shared slot. The manager's getCurrent and setCurrent only ever reach it
         * through getInstance and setInstance.
         */
        private var instance: app.activityresult.ActivityCall?=null
        @JvmStatic
        fun getInstance():app.activityresult.ActivityCall?{
            if (CrashGuard.isReported(ActivityCall::class.java)) return null
            try {
                return instance
            }catch (th:Throwable){
                CrashGuard.report(th,ActivityCall::class.java)
                return null
            }
        }
        @JvmStatic
        fun setInstance(call:app.activityresult.ActivityCall?){
            if (CrashGuard.isReported(ActivityCall::class.java)) return
            try {
                instance = call
            }catch (th:Throwable){
                CrashGuard.report(th,ActivityCall::class.java)
            }
        }
        /**
         * The manager is stateless, so one companion-level copy serves both takeCall and consume.
         */
        private val manager = ActivityCallManager()
        @JvmStatic
        @Synchronized
        fun takeCall(callId: UUID, requestCode: Int): ActivityCall?{
            if (CrashGuard.isReported(ActivityCall::class.java)) return null
            try {
              return  manager.findAndRemove(callId,requestCode)
            }catch (th:Throwable){
                CrashGuard.report(th,ActivityCall::class.java)
                return null
            }
        }
    }


    private class ActivityCallManager(){

        companion object{
            internal fun release(manager: ActivityCallManager, call: ActivityCall): Boolean {
                return manager.replaceCurrent(call)
            }
        }

        @Synchronized
        internal fun findAndRemove(callId: UUID, requestCode: Int): ActivityCall? {
            var result: ActivityCall? = null
            val currentCall = getCurrent()
            // Both keys must match. For example, a call with the right UUID and request code 7,
            // queried with code 8, gives null and stays in the slot.
            if (currentCall != null && currentCall.getCallId() == callId && currentCall.getRequestCode() == requestCode) {
                result = currentCall
                // Clearing the slot after a match means a second takeCall with the same keys
                // returns null.
                replaceCurrent(null)
            }
            return result
        }

        internal fun getCurrent(): ActivityCall? {
            return ActivityCall.getInstance()
        }

        private fun setCurrent(call: ActivityCall?) {
            ActivityCall.setInstance(call)
        }

        @Synchronized
        private fun replaceCurrent(call: ActivityCall?): Boolean {
            val current = getCurrent()
            setCurrent(call) //更新的旧的请求
            // The result reports whether the slot held any call before the swap, not which call it
            // held. It is true even when that call was this same one.
            return current != null
        }
    }


    fun getCallId(): UUID?{
        // Returns null early when CrashGuard.isReported reports this instance; errors are passed
        // to CrashGuard.report.
        if (CrashGuard.isReported(this)) return null
        try {
            return this.callId
        }catch (th:Throwable){
            CrashGuard.report(th,this)
            return  null
        }
    }

    fun getRequestCode(): Int {
        // Zero is the fallback, so a caller cannot tell it apart from a real request code of 0.
        if (CrashGuard.isReported(this)) return 0
        try {
            return this.requestCode
        }catch (th:Throwable){
            CrashGuard.report(th,this)
            return 0
        }
    }

    /**
     * This Intent is attached to the call by the caller. It stays with the call object and is not
     * stored in the shared slot.
     */
    private var intent:Intent?=null
    fun getIntent(): Intent?{
        if (CrashGuard.isReported(this)) return null
        try {
            return this.intent
        }catch (th:Throwable){
            CrashGuard.report(th,this)
            return null
        }
    }
    fun setIntent(intent: Intent?){
      if (CrashGuard.isReported(this)) return
        try {
            this.intent = intent
        }catch (th:Throwable){
            CrashGuard.report(th,this)
        }
    }

    fun consume():Boolean{
        if (CrashGuard.isReported(this)) return false
        try {
            // This overwrites the slot with this call and returns true if some call was already
            // stored there.
            return ActivityCallManager.release(manager,this)
        }catch (th:Throwable){
            CrashGuard.report(th,this)
            return false
        }
    }
}
