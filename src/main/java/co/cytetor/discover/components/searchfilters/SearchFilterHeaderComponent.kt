/*
 * Header for the filter panel, with a close button whose action the caller sets or removes through
 * setCloseBehavior. On creation it inflates its layout and makes the button easier to tap by
 * giving this view a TouchDelegate with a larger rectangle.
 */
package co.cytetor.discover.components.searchfilters

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

class SearchFilterHeaderComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
    private var closeButton: ImageView

    init {
        closeButton = inflate(context, R.layout.search_filter_header_component, this)
            .findViewById(R.id.close_button)
        setUpCloseButtonExpandedTapTarget()
    }

    fun setCloseBehavior(behavior: (() -> Unit)?) {
        // A null behavior removes any earlier click listener.
        if (behavior == null) return closeButton.setOnClickListener(null)
        closeButton.setDebounceOnClickListener { behavior() }
    }

    // Grows the close button's touch area by spacing_large on every side
    private fun setUpCloseButtonExpandedTapTarget() {
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_large)
        // The post runs the code after layout. Before layout the hit rect is all zeros, so the
        // enlarged area would surround only the view's origin.
        this.post {
            val hitRect = Rect()
            closeButton.getHitRect(hitRect)
            hitRect.left -= spacing
            hitRect.top -= spacing
            hitRect.right += spacing
            hitRect.bottom += spacing
            // A view holds only one TouchDelegate, so this replaces any delegate set on the header
            // earlier.
            this.touchDelegate = TouchDelegate(hitRect, closeButton)
        }
    }
}
