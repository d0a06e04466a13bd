/*
 * Keeps one PicLoadingView per page position in a SparseArray, each a centred 50 dp square added
 * to that page's layout.
 */
package app.indicator

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.chat.base.picture.weapon.PicLoadingView

class PicLoadingAdapter : LoadingBarAdapter {

    private val loadingViews = SparseArray<PicLoadingView>()

    override fun startLoading(position: Int) {
        // startLoading and onFailed need addLoadingView to have run for the position, or the
        // missing entry throws; setProgress skips unknown positions.
        loadingViews[position].startLoading()
    }

    override fun onFailed(position: Int) {
        loadingViews[position].showFailed()
    }

    override fun setProgress(position: Int, progress: Int) {
        loadingViews[position]?.setProgress(progress)
    }

    override fun hideLoading(position: Int) {

    }

    override fun addLoadingView(position: Int, layout: FrameLayout?) {
        if (layout != null) {
            val ct = layout.context

            val sizePx = PicLoadingView.dpToPx(ct, 50f)

            val params = FrameLayout.LayoutParams(sizePx, sizePx)
            params.gravity = Gravity.CENTER

            val loadingView = PicLoadingView(ct)
            loadingView.layoutParams = params
            layout.addView(loadingView)

            // A second call for the same position replaces the view mapped to it.
            loadingViews.put(position, loadingView)
        }
    }

    override fun getLoadingView(position: Int): View {
        // SparseArray returns null for an unknown position, which fails against the non-null View
        // return type.
        return loadingViews[position]
    }
}
