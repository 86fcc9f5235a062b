/*
 * A LinearLayout whose only setup is the loading placeholder drawable, set as its background once
 * when the view is created.
 */
package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import co.cytetor.ui.util.getLoadingPlaceholderDrawable

/**
 * Stands in for a page whose bitmap is not there yet. The adapter gives it the page's height.
 */
class VerticalScrollPlaceholderComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    init {
        background = getLoadingPlaceholderDrawable(ctx)
    }
}
