/*
 * Decides whether a Context still counts as usable. An Activity counts when it is not finishing, a
 * Service when its class shows up among the services the ActivityManager reports as running, and
 * an Application always does. Any other Context, or null, counts as not alive.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.Context

object ActivityUtils {
    fun isContextAlive(contextObj: Context?): Boolean {
        var isContextAlive = false
        if (contextObj != null) {
            if (contextObj is Activity) {
                isContextAlive = !contextObj.isFinishing
            } else if (contextObj is Service) {
                val serviceClassName = contextObj.javaClass.name
                isContextAlive = isServiceRunning(contextObj, serviceClassName)
            } else if (contextObj is Application) {
                isContextAlive = true
            }
        }
        return isContextAlive
    }
    fun isServiceRunning(
        ctx: Context,
        className: String
    ): Boolean {
        val aim = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will report. Matching is by
        // exact class name, so the first entry with that name returns true.
        val rs = aim.getRunningServices(Int.MAX_VALUE)
        if (rs.size <= 0) {
            return false
        }
        val len = rs.size
        for (i in 0 until len) {
            if (rs[i].service.className == className) {
                return true
            }
        }
        return false
    }
}
