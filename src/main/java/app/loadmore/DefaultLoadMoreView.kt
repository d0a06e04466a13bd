/*
 * Supplies the stock load-more footer layout and finds its four state views by id, so that
 * bindLoadMoreStatus in LoadMoreViewHelper can show one of them and hide the rest.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.viewutil.ViewInflater

class DefaultLoadMoreView : LoadMoreViewHelper() {

    /**
     * The four getters below look up their views by id inside this inflated layout, so each of
     * those ids must exist in it.
     */
    override   fun createView(parent: ViewGroup): View = ViewInflater.inflate(parent, R.layout.brvah_quick_view_load_more)

    override   fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override   fun getLoadCompleteView(holder: BaseViewHolder): View =holder.getView(R.id.load_more_load_complete_view)

    override   fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override  fun getLoadFailView(holder: BaseViewHolder): View =holder.getView(R.id.load_more_load_fail_view)

}
