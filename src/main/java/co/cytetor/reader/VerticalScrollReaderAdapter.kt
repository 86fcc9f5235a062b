/*
 * Feeds a RecyclerView with one header row, one row per chapter page and one footer row.
 * getItemViewType picks each row's kind from its position and from the page's bitmap and isSpread
 * values. onCreateViewHolder builds the matching component for that kind. onBindViewHolder then
 * sizes the row from imageHeightsInPx and hands it its page data or callbacks. updateSingleItem
 * swaps in a new page list and redraws only the one row that changed.
 */
package co.cytetor.reader

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.util.PageId

/**
 * Lists a chapter's pages vertically between a header and a footer; dataset and imageHeightsInPx
 * are parallel per-page lists.
 */
class VerticalScrollReaderAdapter(
    private var dataset: List<BitmapWithSpreadInfo>,
    private var chapterLabel: String,
    private var centerTapBehavior: () -> Unit,
    private var nextChapterBehavior: () -> Unit,
    private var backToSeriesBehavior: () -> Unit,
    private var readerPageSource: PageId,
    private var imageHeightsInPx: List<Int>,
    private var recyclerViewHeaderPadding: Int,
    private var recyclerViewFooterPadding: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The init cast throws if the view is not a VerticalScrollItemComponent; onCreateViewHolder
     * only passes that component for the IMAGE and SPREAD_IMAGE types.
     */
    class VerticalScrollViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalScrollItemComponent: VerticalScrollItemComponent

        init {
            verticalScrollItemComponent = view as VerticalScrollItemComponent
        }
    }

    /**
     * Created only for the HEADER type, so the cast in init matches the view it receives.
     */
    class VerticalScrollHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalScrollHeaderItemComponent: VerticalScrollHeaderItemComponent

        init {
            verticalScrollHeaderItemComponent = view as VerticalScrollHeaderItemComponent
        }
    }

    /**
     * Created only for the FOOTER type, so the cast in init matches the view it receives.
     */
    class VerticalScrollFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalScrollFooterItemComponent: VerticalScrollFooterItemComponent

        init {
            verticalScrollFooterItemComponent = view as VerticalScrollFooterItemComponent
        }
    }

    /**
     * Shared by PLACEHOLDER and SPREAD_PLACEHOLDER rows, which differ only in the height set at
     * bind time.
     */
    class VerticalScrollPlaceHolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val verticalScrollPlaceholderComponent: VerticalScrollPlaceholderComponent

        init {
            verticalScrollPlaceholderComponent = view as VerticalScrollPlaceholderComponent
        }
    }

    /**
     * The ordinals serve as the integer view types, so getItemViewType and onCreateViewHolder
     * agree only because both compare against ordinal.
     */
    enum class ViewType {
        HEADER, FOOTER, IMAGE, SPREAD_IMAGE, PLACEHOLDER, SPREAD_PLACEHOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewType.HEADER.ordinal) {
            // The header padding is fixed when the view is built, so a reused header keeps the
            // padding it was created with.
            val view = VerticalScrollHeaderItemComponent(parent.context, recyclerViewHeaderPadding)
            return VerticalScrollHeaderViewHolder(view)
        } else if (viewType == ViewType.FOOTER.ordinal) {
            val view = VerticalScrollFooterItemComponent(parent.context, recyclerViewFooterPadding)
            return VerticalScrollFooterViewHolder(view)
        } else if (viewType == ViewType.IMAGE.ordinal) {
            val view = VerticalScrollItemComponent(parent.context)
            return VerticalScrollViewHolder(view)
        } else if (viewType == ViewType.SPREAD_IMAGE.ordinal) {
            // SPREAD_IMAGE builds the same component as IMAGE, but as a distinct view type it gets
            // its own RecyclerView recycle pool.
            val view = VerticalScrollItemComponent(parent.context)
            return VerticalScrollViewHolder(view)
        } else if (viewType == ViewType.PLACEHOLDER.ordinal || viewType == ViewType.SPREAD_PLACEHOLDER.ordinal) {
            val view = VerticalScrollPlaceholderComponent(parent.context)
            return VerticalScrollPlaceHolderViewHolder(view)
        }
        // Reached only for an integer that matches no ViewType ordinal, which getItemViewType
        // never returns.
        val view = VerticalScrollPlaceholderComponent(parent.context)
        return VerticalScrollPlaceHolderViewHolder(view)
    }

    /**
     * Adapter position p maps to page p - 1 in both dataset and imageHeightsInPx, so the heights
     * list needs at least one entry per page. Spread rows take half the listed height by integer
     * division, e.g. 1201 becomes 600.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the current dataset rather than taken from the holder.
        val viewType = getItemViewType(position)

        if (viewType == ViewType.HEADER.ordinal) {
            (holder as VerticalScrollHeaderViewHolder).verticalScrollHeaderItemComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The header receives only the center-tap callback and no page data.
            holder.verticalScrollHeaderItemComponent.setCenterTapBehavior(centerTapBehavior)
        } else if (viewType == ViewType.FOOTER.ordinal) {
            (holder as VerticalScrollFooterViewHolder).verticalScrollFooterItemComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The footer gets the chapter label, every navigation callback and the page source on
            // each bind.
            holder.verticalScrollFooterItemComponent.populateFooter(chapterLabel, centerTapBehavior, nextChapterBehavior, backToSeriesBehavior, readerPageSource);
        } else if (viewType == ViewType.IMAGE.ordinal) {
            (holder as VerticalScrollViewHolder).verticalScrollItemComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                imageHeightsInPx[position - 1]
            )

            // The row shows the page at index position - 1, for example row 3 shows page 2.
            holder.verticalScrollItemComponent.setData(VerticalScrollItemComponentData(dataset[position - 1]))
            holder.verticalScrollItemComponent.setCenterTapBehavior(centerTapBehavior)
        } else if (viewType == ViewType.SPREAD_IMAGE.ordinal) {
            (holder as VerticalScrollViewHolder).verticalScrollItemComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                imageHeightsInPx[position - 1] / 2
            )

            holder.verticalScrollItemComponent.setData(VerticalScrollItemComponentData(dataset[position - 1]))
            holder.verticalScrollItemComponent.setCenterTapBehavior(centerTapBehavior)
        } else if (viewType == ViewType.PLACEHOLDER.ordinal) {
            (holder as VerticalScrollPlaceHolderViewHolder).verticalScrollPlaceholderComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                imageHeightsInPx[position - 1],
            )
        } else if (viewType == ViewType.SPREAD_PLACEHOLDER.ordinal) {
            (holder as VerticalScrollPlaceHolderViewHolder).verticalScrollPlaceholderComponent.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                imageHeightsInPx[position - 1] / 2
            )
        }
    }

    /**
     * An empty page list gives zero rows, so neither header nor footer appears; with 10 pages
     * there are 12 rows.
     */
    override fun getItemCount(): Int {
        return if (dataset.isEmpty()) {
            0
        } else {
            dataset.size + 2
        }
    }

    // Position 0 is the header and the last position the footer; pages sit in between.
    override fun getItemViewType(position: Int): Int {
        // The footer test comes first. With 10 pages, position 11 is the footer and positions 1 to
        // 10 read dataset[0] to dataset[9].
        if (position == dataset.size + 1) {
            return ViewType.FOOTER.ordinal
        } else if (position == 0) {
            return ViewType.HEADER.ordinal
        } else if (dataset[position - 1].bitmap == null) {
            if (dataset[position - 1].isSpread) {
                return ViewType.SPREAD_PLACEHOLDER.ordinal
            }
            return ViewType.PLACEHOLDER.ordinal
        }

        if (dataset[position - 1].isSpread) {
            return ViewType.SPREAD_IMAGE.ordinal
        }
        return ViewType.IMAGE.ordinal
    }

    /**
     * The id is simply the row position, so a row's id changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    /**
     * pageIndex counts pages from 0, and +1 skips the header; for example, page 3 refreshes row 4.
     * The whole list is replaced, but only that row is rebound.
     */
    fun updateSingleItem(data: List<BitmapWithSpreadInfo>, pageIndex: Int) {
        this.dataset = data
        this.notifyItemChanged(pageIndex + 1)
    }
}
