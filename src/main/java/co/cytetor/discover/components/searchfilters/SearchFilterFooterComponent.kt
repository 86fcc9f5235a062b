/*
 * A footer with clear-all and apply-filters buttons. Each setter either installs a debounced click
 * listener that runs the given lambda or, when given null, removes the button's listener. Each
 * call replaces whatever listener that button had before, so the caller must set both behaviors
 * again whenever they change.
 */
package co.cytetor.discover.components.searchfilters

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

class SearchFilterFooterComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {


    private lateinit var clearAllButton: Button
    private lateinit var applyFiltersButton: Button

    init {
        val rootView = inflate(context, R.layout.search_filter_footer_component, this)

        clearAllButton = rootView.findViewById(R.id.clear_all)
        applyFiltersButton = rootView.findViewById(R.id.apply_filters)
    }

    fun setClearAllBehavior(behavior: (() -> Unit)?) {
        // A null behavior clears any existing listener.
        if (behavior == null) {return clearAllButton.setOnClickListener(null)}
        // After the early return, the lambda is known to be non-null, so it is captured and
        // invoked directly.
        clearAllButton.setDebounceOnClickListener { behavior.invoke() }
    }

    fun setApplyFiltersBehavior(behavior: (() -> Unit)?) {
        // Same as clear-all: null clears the current listener.
        if (behavior == null) {return applyFiltersButton.setOnClickListener(null)}
        // A click runs whichever behavior was passed in the most recent call.
        applyFiltersButton.setDebounceOnClickListener { behavior.invoke() }
    }
}
