/*
 * Paints a divider below each row laid out, except the last, after the rows are drawn so it sits
 * on top of them. This decoration adds no item offsets, so the divider covers whatever lies below
 * the row's bottom margin.
 */
package co.cytetor.ui.components

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row but the last, across the list's width less its padding.
 */
class DividerItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // A row ending at 200 with an 8 pixel bottom margin and a 2 pixel high divider gets
            // bounds from 208 to 210, spanning the padded width.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
