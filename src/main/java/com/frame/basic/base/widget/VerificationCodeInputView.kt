/*
 * A hidden-text EditText fills the view and takes all input. Each text change redraws the four
 * boxes from that text and tells the listener whether the code is complete. The box row sits on
 * top with equal-weight cells. showCode is the only place box text and outlines are set, and it
 * runs once at start with an empty text.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * A 4-digit SMS code input. One EditText, with its text and cursor hidden, takes the taps, the
 * keyboard and pasted codes; the boxes laid over it show its digits.
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnInputListener {
        fun onComplete(code: String)

        fun onInput()
    }

    /**
     * Sets the EditText's length filter, the number of boxes and the completion check.
     */
    private val codeLength = 4
    private val mEditText = EditText(context)
    private val boxes = List(codeLength) { TextView(context) }
    private var onInputListener: OnInputListener? = null

    val code: String?
        get() = mEditText.text?.toString()

    init {
        val density = resources.displayMetrics.density
        mEditText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Longer input, such as a pasted code, is cut to its first four characters.
            filters = arrayOf(InputFilter.LengthFilter(codeLength))
            setTextColor(Color.TRANSPARENT)
            isCursorVisible = false
            background = null
        }
        addView(mEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The box row handles no touch, so taps fall through to the EditText below it.
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        boxes.forEachIndexed { index, box ->
            box.gravity = Gravity.CENTER
            box.textSize = 22f
            box.setTextColor(Color.parseColor("#212121"))
            // Width 0 with weight 1 shares the row equally; boxes are 48 dp tall with 12 dp
            // between them.
            row.addView(box, LinearLayout.LayoutParams(0, (48 * density).toInt(), 1f).apply {
                if (index > 0) marginStart = (12 * density).toInt()
            })
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Draws the empty boxes, outlining the first one.
        showCode("")
        mEditText.doAfterTextChanged {
            val text = it?.toString() ?: ""
            showCode(text)
            // onComplete fires on every change that leaves exactly four characters; any other
            // length, deletions included, calls onInput.
            if (text.length == codeLength) onInputListener?.onComplete(text) else onInputListener?.onInput()
        }
    }

    /**
     * The box the next digit goes into is outlined in the accent colour.
     */
    private fun showCode(text: String) {
        val density = resources.displayMetrics.density
        boxes.forEachIndexed { index, box ->
            box.text = text.getOrNull(index)?.toString() ?: ""
            box.background = GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(Color.WHITE)
                // With a text length of 4 no index matches, so a full code has no accented box.
                val stroke = if (index == text.length) "#A77BFF" else "#D6D7EC"
                // At density 0.75 the stroke would truncate to 0 px, so it is held at 1.
                setStroke((1 * density).toInt().coerceAtLeast(1), Color.parseColor(stroke))
            }
        }
    }

    fun setOnInputListener(listener: OnInputListener?) {
        onInputListener = listener
    }

    fun getEditText(): EditText? = mEditText
}
