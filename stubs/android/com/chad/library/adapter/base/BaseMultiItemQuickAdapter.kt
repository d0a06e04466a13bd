// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not on Maven Central): BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A BaseQuickAdapter whose rows pick their layout by the item's itemType. */
abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder> @JvmOverloads constructor(
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    /** Rows whose item has this itemType use this layout. */
    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    /**
     * An unregistered type gives layout 0 here; the library rejects it with an error.
     */
    override fun layoutIdOf(viewType: Int): Int = layouts.get(viewType)
}
