/*
 * Holds view animation helpers: cancelling a running animation, an endless centred spin, and a
 * fade-out that hides the view. fadeOut disables the view first and leaves it disabled, and
 * HideOnEndListener sets it to GONE once the alpha animation ends.
 */
package app.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimationUtils {
    @JvmStatic
    fun clearViewAnimation(v: View) {
        // Only a view that has an animation attached is touched; cancel stops it, and
        // clearAnimation detaches it from the view.
        if (v.animation != null) {
            v.animation.cancel()
            v.clearAnimation()
        }
    }

    /**
     * 旋转动画
     */
    @JvmStatic
    fun startRotateAnimation(img: View?, duration: Long) {
        // Pivots at half the view's own width and height, so the view spins about its centre from
        // 0 to 360 degrees.
        val mRotateAnimation: Animation = RotateAnimation(
            0f, (360).toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        mRotateAnimation.duration = duration
        mRotateAnimation.interpolator = LinearInterpolator()
        mRotateAnimation.repeatMode = Animation.RESTART
        // With a linear interpolator, RESTART and INFINITE repeats, the spin runs at constant
        // speed until it is cleared, for example by clearViewAnimation.
        mRotateAnimation.repeatCount = Animation.INFINITE
        img?.startAnimation(mRotateAnimation)
    }

    fun fadeOut(view: View, duration: Long) {
        // A view that is already invisible or gone is left alone, so the fade never runs twice on
        // a hidden view.
        if (view.visibility != View.VISIBLE) {
            return
        }
        view.isEnabled = false
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = duration
        animation.setAnimationListener(HideOnEndListener(view))
        view.startAnimation(animation)
    }

    /**
     * Sets visibility to GONE only at the end, so the view keeps its layout space while it fades.
     */
    private class HideOnEndListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
