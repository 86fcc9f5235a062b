/*
 * A view that inflates the default text row layout into itself and fills its label with the
 * no-results string at construction. It has no settable properties, so every instance looks the
 * same.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R

/**
 * Shown in place of the results when a search finds nothing.
 */
class NoResultsComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.default_text_row, this)
            .findViewById<TextView>(R.id.text_label).text = resources.getString(R.string.no_results)
    }
}
