/*
 * Pager adapter that serves pages from a replaceable fragment list and saves no adapter state.
 */
package com.chat.base.basic

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class BasePagerAdapter protected constructor(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    var fragments: MutableList<BaseFragment<*, *>>? = null

    /**
     * A null list reports zero pages, so getItem is not reached then.
     */
    override fun getCount(): Int = fragments?.size ?: 0

    override fun getItem(position: Int): Fragment = fragments!![position]

    @Suppress("RedundantNullableReturnType")
    override fun saveState(): Parcelable? = null
}
