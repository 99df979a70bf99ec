// Stand-in for the unserved ShapeView library (com.hjq.shape.layout): platform layouts whose shapeDrawableBuilder paints their background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

/**
 * These three have no shapeDrawableBuilder and draw no shape, unlike the library's Shape layouts.
 */
class ShapeFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

class ShapeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)

class ShapeRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs)
