/*
 * Tracks open activities on one stack stored in the companion object, so every ActivityManager
 * instance and the static helpers share the same list. The stack is created lazily by ensureStack.
 * push adds to the top, getTopActivity reads the most recent entry, and finishAll finishes each
 * tracked activity and then empties the stack.
 */
package app.activity

import android.app.Activity
import com.chat.base.basic.BasicApplication
import java.util.Stack

class ActivityManager private constructor() {
    companion object {
        private var activityStack: Stack<Activity?>? = null
        private var instance: ActivityManager? = null

        fun initialize() {
            ensureStack()
        }

        /**
         * Creates the stack on the first call only; later calls keep the existing stack and its
         * entries.
         */
        fun ensureStack() {
            if (activityStack == null) {
                activityStack = Stack()
            }
        }

        fun getStack(): Stack<Activity?>? {
            ensureStack()
            return activityStack
        }

        fun getInstance(): ActivityManager? {
            if (instance == null) {
                instance = ActivityManager()
            }
            return instance
        }

        /**
         * Returns false while the stack has not been created, the same as for zero or one entry.
         */
        fun hasMultipleActivities(): Boolean {
            return if (activityStack == null) {
                false
            } else {
                activityStack!!.size > 1
            }
        }
    }

    fun push(activity: Activity?) {
        initialize()
        activityStack!!.add(activity)
    }

    fun finishAllSafely() {
        try {
            finishAll()
        } catch (e: Exception) {
            // The stack is cleared even when finishAll fails partway through.
            activityStack!!.clear()
            e.printStackTrace()
        }
    }

    val isLoggedIn: Boolean
        get() = BasicApplication.getInstance().isInBackground

    fun getTopActivity(): Activity? {
        return if (activityStack == null) {
            null
        } else if (activityStack!!.isEmpty()) {
            null
        } else {
            activityStack!!.lastElement()
        }
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    fun finishAll() {
        // Needs the stack to exist already, created through initialize, push or getStack.
        // Activities that are already finishing are skipped, and afterwards every entry is
        // removed.
        val size = activityStack!!.size
        for (i in 0..<size) {
            if (activityStack!![i] != null) {
                finishActivity(activityStack!![i])
            }
        }
        activityStack!!.clear()
    }

    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activityStack!!.remove(activity)
        }
    }
}
