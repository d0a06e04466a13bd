/*
 * RecyclerView for the call screen that never draws a bottom fading edge. The left, right and top
 * edges keep the default strength. The constructors mirror RecyclerView's so the view can be
 * created in code or from XML.
 */
package com.elbevo.chat.uikit.room.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

//通话界面的列表
class OnRoomRecyclerView : RecyclerView {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun getLeftFadingEdgeStrength(): Float {
        return super.getLeftFadingEdgeStrength()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return super.getRightFadingEdgeStrength()
    }

    override fun getTopFadingEdgeStrength(): Float {
        return super.getTopFadingEdgeStrength()
    }

    /**
     * A strength of 0 suppresses the bottom fade even when fading edges are enabled.
     */
    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
