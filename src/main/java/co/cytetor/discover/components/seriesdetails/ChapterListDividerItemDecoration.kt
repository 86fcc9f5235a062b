package co.cytetor.discover.components.seriesdetails

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter

/**
 * Draws dividers only under chapter list rows, skipping the last child and insetting
 * each divider by [horizontalMargin] on both sides.
 */
class ChapterListDividerItemDecoration(
    private val mDivider: Drawable,
    private val horizontalMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? EpoxyControllerAdapter ?: return // bail if not an epoxy adapter

        // deliberately having this be one short of the last child
        val lastPossibleDividedChild = parent.childCount - 2

        // Fewer than two children gives a negative limit, so no divider is drawn.
        if (lastPossibleDividedChild < 0) return // nothing to draw dividers around

        for (i in 0..lastPossibleDividedChild) {
            // Child i shows the row at its own adapter position, which is i only before scrolling.
            val position = parent.getChildAdapterPosition(parent.getChildAt(i))
            if (position == RecyclerView.NO_POSITION) continue
            val modelAtPosition = adapter.getModelAtPosition(position)
            // Only these row types get a divider; other rows are skipped but still count toward
            // the stop index.
            if (modelAtPosition::class in setOf(
                            ChapterComponentModel_::class,
                            UpcomingChapterComponentModel_::class,
                            ChapterGapComponentModel_::class,
                            ChapterRangeVolumeComponentModel_::class
                    )
            ) {
                parent.getChildAt(i).apply {
                    val layoutParams = layoutParams as RecyclerView.LayoutParams
                    val left = horizontalMargin
                    val right = width - horizontalMargin
                    // Here `bottom` is the child view's bottom; from the next line on, the local
                    // value shadows it.
                    val top = bottom + layoutParams.bottomMargin
                    val bottom = top + mDivider.intrinsicHeight

                    mDivider.run {
                        setBounds(left, top, right, bottom)
                        draw(canvas)
                    }
                }
            }

            // With 5 children the limit is 3, so indices 0 to 3 are checked and the last child
            // never gets a divider.
            if (i == lastPossibleDividedChild) break
        }
    }


}
