/*
 * Draws the TextView's text itself with a horizontal two-color gradient rather than calling the
 * superclass draw. The gradient runs from startColor at the left edge to endColor at the measured
 * width. The text is centered from its measured bounds, so other layout settings do not move it.
 */
package com.elbevo.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CusGradientTextView : AppCompatTextView {
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val textBounds = Rect()

    /**
     * Both colors go through Color.parseColor on every draw, so each must be a color string that
     * method accepts, such as #RRGGBB.
     */
    var startColor: String = "#FF8799"
    var endColor: String = "#FFFFFF"

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth

        val paint: Paint = paint
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, textBounds)

        val gradient = LinearGradient(
            0f, 0f, width * 1f, 0f,
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)), null, Shader.TileMode.REPEAT
        )
        paint.shader = gradient


        // Centers by bounds: a width of 200 and text bounds 80 wide give x = 60, and y adds half
        // the bounds height to the vertical middle.
        canvas.drawText(
            text, (measuredWidth / 2 - textBounds.width() / 2).toFloat(),
            (measuredHeight / 2 + textBounds.height() / 2).toFloat(), paint
        )
    }
}
