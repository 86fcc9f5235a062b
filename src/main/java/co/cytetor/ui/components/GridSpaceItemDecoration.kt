/*
 * Sets each cell's offsets from its adapter position. The column is the position modulo the span
 * count, and the first row is the positions below the span count. A layout manager that is not a
 * GridLayoutManager counts as one column.
 */
package co.cytetor.ui.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid. With [includeEdge], the outer edges get the same
 * spacing as the gaps between cells.
 */
class GridSpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // The column assumes every item takes exactly one span.
        val column = position % spanCount

        // Each cell takes its share of the horizontal spacing, so all columns keep the same width.
        if (includeEdge) {
            // With spacing 30 over 3 columns, left and right are 30 and 10, 20 and 20, then 10 and
            // 30. Each cell gives up 40, and neighboring sides add up to 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            // Only the first row gets top spacing and every row gets bottom spacing, so each gap
            // is added once.
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            // Without edges, the same grid gets 0 and 20, 10 and 10, then 20 and 0. Each cell
            // gives up 20, the gaps stay 30, and the outer edges get nothing.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Rows after the first take their gap as top spacing.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
