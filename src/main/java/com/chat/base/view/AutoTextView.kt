/*
 * Draws a TextView's text itself, using the layout's line breaks but stretching every wrapped line
 * to the full view width. onDraw walks the layout lines and keeps the current baseline in a field.
 * drawJustifiedLine reads that field and the cached width, so it only gives correct positions
 * while onDraw is running.
 */
package com.chat.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class AutoTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Measured width captured at the start of each draw; justified lines are stretched to reach
     * it.
     */
    private var viewWidth = 0
    /**
     * Y position of the line being drawn, shared with drawJustifiedLine and advanced one line step
     * per layout line.
     */
    private var baseline = 0

    /**
     * 两端对齐的逻辑。
     * 用\n来判断是否为段落的最后一行,如果不是，就要分散对齐
     */
    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        viewWidth = measuredWidth

        val text = text.toString()
        baseline = 0
        baseline += textSize.toInt()
        // Without a layout there are no line boundaries, so nothing is drawn; super.onDraw is
        // never called, so this loop is the only text rendering.
        val layout = layout ?: return

        val fontMetrics = paint.fontMetrics
        val textHeight = ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt()
        // Line step from font height and layout spacing, truncated: ascent -30 and descent 8 give
        // 38, and multiplier 1.2 with add 4 gives 49.
        val textSpaceHeight = (layout.spacingMultiplier * textHeight + layout.spacingAdd).toInt()
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint())
            var line = text.substring(lineStart, lineEnd)
            if (i < layout.lineCount - 1) {
                if (needJustify(line)) {
                    //我在这个方法中处理分散对齐与单个文字绘制
                    drawJustifiedLine(canvas, lineStart, line, lineWidth)
                } else {
                    canvas.drawText(line, 0f, baseline.toFloat(), paint)
                }
            } else {
                canvas.drawText(line, 0f, baseline.toFloat(), paint)
            }
            baseline += textSpaceHeight
        }
    }

    @SuppressLint("WrongCall")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 绘制两端对齐的一行文本,两边对齐的算法
     * 1.判断是否存在缩进,如果存在要单独进行处理,特殊处理字符
     * 2.计算多余宽度
     * 3.绘制文本
     * @param canvas 画布
     * @param modeWidth 实际宽度
     *
     */
    private fun drawJustifiedLine(canvas: Canvas, lineStart: Int, line: String, modeWidth: Float) {
        var modeWidth = modeWidth

        var line = line
        var x = 0f//左上角的开始坐标,逐次变化
        // A leading pair of ASCII spaces is drawn at its own width and removed, so it gets no
        // extra spacing.
        if (hasIndent(line)) {
            canvas.drawText(INDENT_STRING, x, baseline.toFloat(), paint)
            x += StaticLayout.getDesiredWidth(INDENT_STRING, paint)
            line =
                line.substring(INDENT_STRING.length) //去除开头的缩进字符
        }
        // Number of gaps between the remaining characters; the spare width is split evenly among
        // them.
        val len = line.length - 1
        var startIndex = 0
        // Two leading ideographic spaces are drawn together at natural width with no added gap,
        // though they still count in len.
        if (line.length > 2 && line[0] == '\u3000' && line[1] == '\u3000') {
            //特殊处理\u3000\u3000的情况
            val sc = line.substring(0, 2)
            val sx = StaticLayout.getDesiredWidth(sc, getPaint())
            canvas.drawText(sc, x, baseline.toFloat(), paint)
            x += sx
            startIndex = 2
        }
        //计算剩余的可支配宽度
        modeWidth = (viewWidth - modeWidth) / len

        //绘制文字
        for (i in startIndex until line.length) {
            val ch = line[i].toString()
            val cw = StaticLayout.getDesiredWidth(ch, paint)
            canvas.drawText(ch, x, baseline.toFloat(), paint) //一个个的去添加
            x += cw + modeWidth
        }
    }

    /**
     * 是否有缩进的处理
     * @param line 文本内容
     * @return true/false
     */
    private fun hasIndent(line: String): Boolean {
        // True only for lines longer than INITLENGHT whose first two characters are spaces.
        var has = false
        if (line.length > INITLENGHT) {
            val spaceChar = ' '
            if (line[0] == spaceChar && line[1] == spaceChar) {
                has = true
            }
        }
        return has
    }

    /**
     * 是否需要分散对齐的处理,基于所有的行文本来处理
     * @param line   文本内容
     * @return   true/false
     */
    private fun needJustify(line: String?): Boolean {
        // Lines that end a paragraph keep their '\n', so only lines broken by wrapping are
        // justified; null or empty lines never are.
        return line != null && line.isNotEmpty() && line[line.length - 1] != lineBreakSymbol
    }

    companion object {
        /**
         * 换行符
         */
        private const val lineBreakSymbol = '\n'

        /**
         * 判断缩进所需的最小行长度
         */
        private const val INITLENGHT = 3

        /**
         * 缩进字符
         */
        private const val INDENT_STRING = "  "
    }
}
