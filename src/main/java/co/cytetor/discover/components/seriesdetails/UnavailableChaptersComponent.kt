/*
 * Custom view that inflates a layout holding a single text view; setMessage replaces its text,
 * which until then is whatever the layout sets.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R

class UnavailableChaptersComponent @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {
    private lateinit var unavailableChaptersMessage: TextView

    init {
        inflate(ctx, R.layout.unavailable_chapters, this)
        // Looked up on this view, because inflate attached the layout's children to it.
        unavailableChaptersMessage = findViewById(R.id.unavailable_chapters_message)
    }

    fun setMessage(message: String) {
        unavailableChaptersMessage.text = message
    }
}
