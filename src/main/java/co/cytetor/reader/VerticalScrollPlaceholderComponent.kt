package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import co.cytetor.ui.util.getLoadingPlaceholderDrawable

/**
 * Stands where a page of the vertical reader is until its bitmap is there.
 */
class VerticalScrollPlaceholderComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {
    init {
        background = getLoadingPlaceholderDrawable(ctx)
    }
}
