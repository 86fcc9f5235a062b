/*
 * Inflates a single-title layout into a FrameLayout and lets callers replace the title text
 * through setTitle.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import co.cytetor.ui.R
import org.koin.core.component.KoinComponent

internal class SimpleTitleComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), KoinComponent {
    private lateinit var title: TextView

    init {
        // With this view as the root, inflate attaches the layout and returns this view, so
        // findViewById searches the newly added children.
        title = inflate(
            context,
            R.layout.simple_title_component,
            this
        ).findViewById(R.id.title)
    }

    fun setTitle(titleText: String) {
        title.text = titleText
    }
}
