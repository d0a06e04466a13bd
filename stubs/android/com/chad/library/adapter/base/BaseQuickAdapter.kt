// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not on Maven Central): BaseQuickAdapter.
package com.chad.library.adapter.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** RecyclerView adapter over a list of items, one row layout, rows bound by [convert]. */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var onItemClickListener: OnItemClickListener? = null

    private var onItemChildClickListener: OnItemChildClickListener? = null

    private val childClickViewIds = LinkedHashSet<Int>()

    private var recyclerView: RecyclerView? = null

    /** Context of the RecyclerView showing this adapter (set once the adapter is attached). */
    val context: Context
        get() = recyclerView!!.context

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        applySpanSizeLookup(recyclerView)
    }

    protected abstract fun convert(holder: VH, item: T)

    /** A click on a row reports the adapter, the row view and its position. */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** A click on one of the child views named by [addChildClickViewIds] reports that view. */
    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun getItem(position: Int): T = data[position]

    override fun getItemCount(): Int = if (hasEmptyView()) 1 else data.size + headerLayoutCount

    /** Row layout of a view type; one layout for all rows here. */
    protected open fun layoutIdOf(viewType: Int): Int = layoutResId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val layout = emptyLayout!!
            (layout.parent as? ViewGroup)?.removeView(layout)
            return BaseViewHolder(layout) as VH
        }
        if (viewType == HEADER_VIEW) return createHeaderHolder()
        // Always builds a plain BaseViewHolder cast to VH, so an adapter typed with a
        // BaseViewHolder subclass fails with ClassCastException; the library builds that subclass
        // instead.
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutIdOf(viewType), parent, false)) as VH
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition - headerLayoutCount
            if (position >= 0) {
                onItemClickListener?.onItemClick(this, v, position)
            }
        }
        for (id in childClickViewIds) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val position = holder.adapterPosition - headerLayoutCount
                if (position >= 0) {
                    onItemChildClickListener?.onItemChildClick(this, v, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW || holder.itemViewType == HEADER_VIEW) return
        convert(holder, data[position - headerLayoutCount])
    }

    /** Appends the items at the end of the list and shows them. */
    fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(start + headerLayoutCount, newData.size)
    }

    /** Inserts one item at position and shows it. */
    fun addData(position: Int, item: T) {
        data.add(position, item)
        notifyItemInserted(position + headerLayoutCount)
    }

    /** Removes the item at position and its row. */
    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position + headerLayoutCount)
    }

    /** Appends one item at the end of the list and shows it. */
    fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1 + headerLayoutCount)
    }

    /** Replaces the items of the adapter's list (null = none), keeping that list object, and redraws. */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: Collection<T>?) {
        if (list !== data) {
            val items = list?.toList().orEmpty()
            data.clear()
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    /** Shows this list itself as the adapter's data (null = empty) and redraws. */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewInstance(list: MutableList<T>?) {
        data = list ?: arrayListOf()
        notifyDataSetChanged()
    }

    private var emptyLayout: FrameLayout? = null

    private var gridSpanSizeLookup: GridSpanSizeLookup? = null

    /** The empty row shows while there are no items: a view filling the list. */
    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
            emptyLayout = it
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        layout.addView(emptyView)
        notifyDataSetChanged()
    }

    fun hasEmptyView(): Boolean = emptyLayout != null && data.isEmpty()

    /** In a grid, each row's span comes from the lookup (else the layout manager's own); the empty row spans the full width. */
    fun setGridSpanSizeLookup(spanSizeLookup: GridSpanSizeLookup?) {
        gridSpanSizeLookup = spanSizeLookup
        recyclerView?.let { applySpanSizeLookup(it) }
    }

    private fun applySpanSizeLookup(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val previous = manager.spanSizeLookup
        if (previous is BaseQuickAdapter<*, *>.AdapterSpanSizeLookup && previous.adapter() === this) return
        manager.spanSizeLookup = AdapterSpanSizeLookup(manager, previous)
    }

    /** Full width for the empty and header rows; the adapter's lookup for the rest, else the layout manager's own. */
    private inner class AdapterSpanSizeLookup(
        private val manager: GridLayoutManager,
        private val previous: GridLayoutManager.SpanSizeLookup
    ) : GridLayoutManager.SpanSizeLookup() {
        fun adapter(): BaseQuickAdapter<T, VH> = this@BaseQuickAdapter

        override fun getSpanSize(position: Int): Int {
            val type = getItemViewType(position)
            val lookup = gridSpanSizeLookup
            return when {
                type == EMPTY_VIEW || type == HEADER_VIEW -> manager.spanCount
                lookup != null -> lookup.getSpanSize(manager, type, position - headerLayoutCount)
                else -> previous.getSpanSize(position)
            }
        }
    }

    // Header views: one vertical layout holding every header, shown as the row above the items.
    private var headerLayout: LinearLayout? = null

    /** 1 while a header is shown (the header row at adapter position 0), else 0. */
    val headerLayoutCount: Int
        get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    /** Row type of [position]; the empty row (alone while there are no items) and the header row have their own types, item rows [getDefItemViewType]. */
    final override fun getItemViewType(position: Int): Int = when {
        hasEmptyView() -> EMPTY_VIEW
        position < headerLayoutCount -> HEADER_VIEW
        else -> getDefItemViewType(position - headerLayoutCount)
    }

    /** Row type of the item at data position [position]. */
    protected open fun getDefItemViewType(position: Int): Int = 0

    /** Adds [view] last to the header shown above the rows; returns its index there. */
    fun addHeaderView(view: View): Int {
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            headerLayout = it
        }
        val hadHeader = headerLayoutCount == 1
        layout.addView(view)
        if (!hadHeader) notifyItemInserted(0)
        return layout.childCount - 1
    }

    @Suppress("UNCHECKED_CAST")
    private fun createHeaderHolder(): VH {
        val layout = headerLayout!!
        (layout.parent as? ViewGroup)?.removeView(layout)
        return BaseViewHolder(layout) as VH
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val EMPTY_VIEW = 0x10000555
    }
}
