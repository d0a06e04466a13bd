/*
 * Declares a RecyclerView view holder with a protected no-argument constructor.
 */
package com.elbevo.chat.uikit.my.ui

import androidx.recyclerview.widget.RecyclerView

class ImageHolder protected constructor() :
    RecyclerView.ViewHolder(null!!)
