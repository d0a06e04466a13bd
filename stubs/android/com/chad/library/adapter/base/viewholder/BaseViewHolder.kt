// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not on Maven Central): BaseViewHolder.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of a BaseQuickAdapter. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
