// Stand-in for the unserved WheelView of Android-PickerView (com.contrarywind.view): a vertical wheel of text items, dragged to choose one.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class WheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var items: List<String> = emptyList()
    var currentItem = 0
        private set
    var onItemSelected: ((Int) -> Unit)? = null
    private var label = ""
    private var spacing = 1.6f
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val outPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = 0xFFA8A8A8.toInt() }
    private val dividerPaint = Paint().apply { color = Color.LTGRAY }
    private var offset = 0f // drag distance in px; positive shows earlier items
    private var lastY = 0f
    private val itemHeight get() = centerPaint.textSize * spacing

    init {
        setStyle(18, Color.BLACK, Color.LTGRAY, spacing, label)
    }

    fun setStyle(textSizeSp: Int, centerColor: Int, dividerColor: Int, lineSpacing: Float, label: String) {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), resources.displayMetrics)
        centerPaint.textSize = px
        outPaint.textSize = px
        centerPaint.color = centerColor
        dividerPaint.color = dividerColor
        spacing = lineSpacing
        this.label = label
        requestLayout()
    }

    fun setItems(items: List<String>, selected: Int) {
        this.items = items
        currentItem = selected.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((itemHeight * VISIBLE_ITEMS).toInt(), heightMeasureSpec)
        )
    }

    /**
     * Items are drawn flat at even spacing, while the library's wheel bends them as if on a
     * turning drum.
     */
    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        for (i in -VISIBLE_ITEMS / 2 - 1..VISIBLE_ITEMS / 2 + 1) {
            val index = currentItem - (offset / itemHeight).roundToInt() + i
            val y = centerY + (i - (offset / itemHeight).roundToInt()) * itemHeight + offset
            val text = items.getOrNull(index) ?: continue
            val paint = if (abs(y - centerY) < itemHeight / 2) centerPaint else outPaint
            canvas.drawText(text + label, width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, dividerPaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> offset = (offset + event.y - lastY)
                .coerceIn((currentItem - items.size + 1) * itemHeight, currentItem * itemHeight)
            // On release the wheel jumps straight to the nearest item with no fling or settling
            // animation, while the library's wheel keeps scrolling with the swipe's speed and then
            // eases onto an item.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val index = (currentItem - (offset / itemHeight).roundToInt()).coerceIn(0, (items.size - 1).coerceAtLeast(0))
                offset = 0f
                if (index != currentItem) {
                    currentItem = index
                    onItemSelected?.invoke(index)
                }
            }
        }
        lastY = event.y
        invalidate()
        return true
    }

    private companion object {
        const val VISIBLE_ITEMS = 5
    }
}
