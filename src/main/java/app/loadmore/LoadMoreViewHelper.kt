package app.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Subclasses supply four status views that must all resolve inside the view from createView,
 * because every bind looks up all four.
 */
abstract class  LoadMoreViewHelper {


    /**
     * override this method to return your custom LoadMoreView
     *
     * @param parent the parent
     * @return LoadMoreView
     */
    abstract fun createView(parent: ViewGroup): View

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View


    /**
     * shows only the view that matches the given status
     * override if you have custom layout
     *
     * @param holder holder
     * @param position hold position
     * @param loadMoreStatus loadMore status
     */
     open fun bindLoadMoreStatus(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // Every branch sets all four views, so exactly one is VISIBLE and the rest GONE, whatever
        // a recycled holder showed before.
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setVisible(getLoadingView(holder), true)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), true)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Fail -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), true)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), true)
            }
        }
    }

    /**
     * set a view to gone or visible
     *
     * @param view    view
     * @param visible visible or gone
     */
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no layout space and only the visible
        // one sizes the row.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
