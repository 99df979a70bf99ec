// Stand-in for the unserved ShapeView library (com.hjq.shape): the shape a view is given, drawn as a GradientDrawable background.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Ignores the view's XML shape attributes, which the library reads; this builder starts
 * transparent and unstroked.
 */
class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = Color.TRANSPARENT
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var radius = 0f

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }

    fun setRadius(radius: Float) = apply { this.radius = radius }

    fun setRadius(radius: Int) = setRadius(radius.toFloat())

    fun intoBackground() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = radius
            setStroke(strokeWidth, strokeColor)
        }
    }
}
