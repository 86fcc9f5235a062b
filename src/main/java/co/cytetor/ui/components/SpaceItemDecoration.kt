package co.cytetor.ui.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val orientation: Orientation, private val spaceWidth: Int) :
    RecyclerView.ItemDecoration() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // adjust spacing based on orientation (horizontal = right, vertical = bottom)
        if (orientation == Orientation.VERTICAL) {
            // only add the top offset if this is the first item
            if (isFirstItem(view, parent)) {
                // The first item also gets a leading gap, so spacing surrounds the list. Example:
                // spaceWidth 8 gives 8 before the first item and 8 between items, not 16.
                outRect.top = spaceWidth
            }
            outRect.bottom = spaceWidth
        } else {
            // only add the left offset if this is the first item
            if (isFirstItem(view, parent)) {
                outRect.left = spaceWidth
            }
            outRect.right = spaceWidth
        }
    }

    /**
     * A view with no adapter position yields -1, so it gets no leading offset.
     */
    private fun isFirstItem(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) == 0
}
