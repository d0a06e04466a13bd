/*
 * Title bounds arrive through onPositionDataProvide. onPageScrolled blends the current and next
 * titles' edges by the scroll offset, places the line rectangle on the view's bottom edge and
 * rebuilds the gradient over it. onDraw only paints that stored rectangle. The setters store
 * values and redraw, but the rectangle and shader take them up only at the next onPageScrolled.
 */
package com.elbevo.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * The Discover tabs' indicator: a rounded line along the bottom under the current title, filled
 * with a left-to-right gradient of two colours, sliding with the pager between two titles.
 */
class LineTabIView(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineRect = RectF()
    private var positions: List<PositionData> = emptyList()
    private var lineHeight = 0f
    private var roundRadius = 0f
    private var startColor = 0
    private var endColor = 0

    fun setLineHeight(height: Float) {
        lineHeight = height
        invalidate()
    }

    fun setRoundRadius(radius: Int) {
        roundRadius = radius.toFloat()
        invalidate()
    }

    fun setColors(start: Int, end: Int) {
        startColor = start
        endColor = end
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) {
            return
        }
        val current = positions[position.coerceIn(0, positions.size - 1)]
        // On the last page the next title is clamped to the same one: with three titles and
        // position 2, index 3 becomes 2, so the line stays under the last title.
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        // Linear blend: current.mLeft 0, next.mLeft 200 and offset 0.25 give left 50.
        val left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset
        val right = current.mRight + (next.mRight - current.mRight) * positionOffset
        lineRect.set(left, height - lineHeight, right, height.toFloat())
        // The gradient spans exactly the line, so startColor sits at its left end and endColor at
        // its right, whatever its width.
        paint.shader = LinearGradient(left, 0f, right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }
}
