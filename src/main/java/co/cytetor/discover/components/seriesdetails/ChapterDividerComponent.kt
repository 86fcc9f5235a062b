/*
 * Fixed divider view placed between chapter rows. It has no data or behavior, and its look comes
 * wholly from its layout.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cytetor.discover.R

/**
 * A divider line between chapter list rows.
 */
class ChapterDividerComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    init {
        // Attaches the layout's views to this FrameLayout as children.
        inflate(ctx, R.layout.chapter_divider_component, this)
    }
}
