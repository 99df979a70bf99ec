/*
 * Sets each item's offsets from its adapter position and the grid's span count.
 */
package com.frame.basic.base.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps between the cells of a grid, none along its outer edges. Each column gives up the
 * same width, so the cells stay equally wide. Any other layout manager counts as one column.
 */
class GridSpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * horizontalSpacing / spanCount
        // With 3 spans and 30 px, the columns get left/right of 0/20, 10/10 and 20/0, so every gap
        // is 30 and each cell loses 20.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        // Every row but the first gets the vertical gap above it.
        outRect.top = if (position >= spanCount) verticalSpacing else 0
    }
}
