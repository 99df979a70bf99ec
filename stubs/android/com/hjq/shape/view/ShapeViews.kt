// Stand-in for the unserved ShapeView library (com.hjq.shape.view): platform views whose shapeDrawableBuilder paints their background.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class ShapeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

/**
 * ShapeEditText and ShapeView have no shapeDrawableBuilder and draw no shape, unlike the
 * library's.
 */
class ShapeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)

class ShapeView(context: Context, attrs: AttributeSet?) : View(context, attrs)
