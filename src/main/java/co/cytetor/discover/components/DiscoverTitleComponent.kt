/*
 * A view that inflates the shared simple title layout into itself and sets its text to the
 * discover string once, at construction. It takes no data after that.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import co.cytetor.discover.R

/**
 * The discover page's title.
 */
class DiscoverTitleComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.simple_title_component, this)
            .findViewById<TextView>(R.id.title).text = resources.getString(R.string.discover)
    }
}
