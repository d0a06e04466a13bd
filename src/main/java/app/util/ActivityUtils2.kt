/*
 * Decides whether a Context still backs a live screen by locating an Activity, directly or one
 * wrapper level down, and asking isActivityGone.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Activity 实用工具类
 * 提供 Activity/Context 状态检查
 */
object ActivityUtils2 {
    
    
    /**
     * 检查 Context 是否仍然活动（未被销毁）
     */
    fun isContextAlive(context: Context?): Boolean {
        // Branch order matters because Activity is itself a ContextWrapper, so the Activity branch
        // must come first; a null context falls through to else and counts as alive.
        return when (context) {
            is Activity -> !isActivityGone(context)
            is ContextWrapper -> {
                if (context.baseContext is Activity) {
                    !isActivityGone(context.baseContext as Activity)
                } else true
            }
            else -> true
        }
    }
    
    
    /**
     * 检查 Activity 是否已结束或销毁
     */
    fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
