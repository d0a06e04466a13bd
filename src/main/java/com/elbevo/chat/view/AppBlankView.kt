/*
 * A FrameLayout that, from any of its three constructors, inflates the layout_no_data resource
 * into itself, so it shows that layout wherever it is placed.
 */
package com.elbevo.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbevo.chat.R

class AppBlankView : FrameLayout {

    constructor(context: Context) : super(context){
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_no_data,this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        inflateLayout(context)
    }
}
