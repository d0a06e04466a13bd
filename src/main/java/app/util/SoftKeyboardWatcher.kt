/*
 * Watches every global layout pass of the activity's decor view and compares the visible frame
 * height with the last accepted height to report the keyboard opening and closing. A listener can
 * only be set through attach, because the setter is private.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * 软键盘显示/隐藏状态监听工具类
 * 通过检测窗口可视区域高度变化来判断键盘状态
 */
class SoftKeyboardWatcher(activity: Activity) {

    /** 键盘状态变化监听器 */
    private var listener: SoftKeyboardListener? = null

    /** 窗口根视图 */
    private val decorView: View = activity.window.decorView

    /** 上一次的可视区域高度 */
    private var lastHeight = 0

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
    }

    private fun onGlobalLayout() {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)

        // Changes of 200 px or less neither fire a callback nor move lastHeight, so small drifts
        // add up. For example, from 1800, a shrink to 1650 is ignored, and a further shrink to
        // 1500 fires onKeyboardOpened(300).
        val currentHeight = r.height()

        // 第一次初始化
        if (lastHeight == 0) {
            // Zero marks an unset baseline, so a measured height of 0 leaves the next pass treated
            // as the first again.
            lastHeight = currentHeight
            return
        }

        // 高度无变化
        if (lastHeight == currentHeight) {
            return
        }

        // 键盘弹出（高度变小）
        if (lastHeight - currentHeight > 200) {
            listener?.onKeyboardOpened(lastHeight - currentHeight)
            lastHeight = currentHeight
            return
        }

        // 键盘收起（高度变大）
        if (currentHeight - lastHeight > 200) {
            listener?.onKeyboardClosed(currentHeight - lastHeight)
            lastHeight = currentHeight
        }
    }

    /**
     * 设置键盘状态监听
     */
    private fun setOnSoftKeyBoardChangeListener(listener: SoftKeyboardListener) {
        this.listener = listener
    }

    /**
     * 键盘状态监听接口
     */
    interface SoftKeyboardListener {
        /** 键盘弹出 */
        fun onKeyboardOpened(keyboardHeightInPx: Int)

        /** 键盘收起 */
        fun onKeyboardClosed(keyboardHeightInPx: Int)
    }

    companion object {
        /**
         * 绑定监听（核心方法）
         */
        fun attach(activity: Activity, listener: SoftKeyboardListener) {
            // The watcher is not returned; the layout listener lambda keeps it reachable.
            val helper = SoftKeyboardWatcher(activity)
            helper.setOnSoftKeyBoardChangeListener(listener)
        }
    }
}
