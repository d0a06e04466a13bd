/*
 * Draws a circular progress ring. A full background circle is drawn first, then an arc in the
 * progress color that starts at the top and sweeps clockwise by progressSweep degrees. onMeasure
 * sets the diameter to the measured width, and onDraw builds the ring bounds from it and trims
 * them to a square. Each setter changes a color, stroke width, diameter or progress and calls
 * invalidate to redraw.
 */
package com.elbevo.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundProgressBarView : View {
    private lateinit var context: Context


    /**
     * Arc sweep in degrees, from 0 to 360, derived by setProgress from a progress of 0 to 100.
     */
    private var progressSweep = 0
    private var diameter = 100f
    private var circleBgColor: Int = Color.BLACK

    private var progressBarColor = Color.WHITE

    private var strokeWidth = 8

    private var innerStrokeWidth = 8

    private lateinit var paint: Paint

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        this.context = context

        //初始化画笔
        paint = Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画圆环
        paint.color = circleBgColor
        paint.strokeWidth = strokeWidth.toFloat()

        val ww:Int = measuredWidth

        // With a width and diameter of 100, this rect runs from 0,10 to 100,90, which is 100 wide
        // and 80 high, so the check below trims 10 from each side to give 10..90.
        val rect = RectF().apply {
            left = (ww - diameter) / 2
            top = (diameter) * 0.1f
            right = (ww - diameter) / 2 + diameter
            bottom = diameter * 0.9f
        }
        //宽大于高时左右收窄，保持区域为正方形
        if ((rect.right - rect.left) > (rect.bottom - rect.top)) {
            val diff: Float = ((rect.right - rect.left) - (rect.bottom - rect.top)) / 2
            rect.left += diff
            rect.right -= diff
        }
        // Angle 270 is the top of the circle in Canvas coordinates; both arcs start there and
        // sweep clockwise.
        canvas.drawArc(rect, 270f, 360f, false, paint)

        //画进度条
        paint.color = progressBarColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = innerStrokeWidth.toFloat()
        canvas.drawArc(rect, 270f, progressSweep.toFloat(), false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure pass replaces any value given earlier to setWidth.
        diameter = measuredWidth.toFloat()
    }

    fun setCircleBgColor(id: Int) {
        // Takes a color resource id, not a color value.
        circleBgColor = context.resources.getColor(id)
        invalidate()
    }

    fun setInnerStrokeWidth(innerStrokeWidth: Int) {
        this.innerStrokeWidth = innerStrokeWidth
        invalidate()
    }

    fun setProgress(progress: Float) {
        // For example, progress 25 gives 25 / 100 * 360 = 90 degrees, which is a quarter ring.
        val sweep = (progress * 1.0 / 100 * 360).toInt()
        // A sweep that rounds to 0 from a nonzero progress, such as progress 0.1, or progress
        // above 100 leaves the previous sweep drawn. Progress 0 clears the arc.
        if ((sweep != 0 || progress == 0f) && progress <= 100) progressSweep = sweep
        invalidate()
    }

    fun setProgressBarColor(id: Int) {
        progressBarColor = context.resources.getColor(id)
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        invalidate()
    }

    fun setWidth(diameter: Float) {
        this.diameter = diameter
        invalidate()
    }
}
