// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not on Maven Central): MultiItemEntity.
package com.chad.library.adapter.base.entity

/** A list row that names its own view type. */
interface MultiItemEntity {
    val itemType: Int
}
