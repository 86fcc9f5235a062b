/*
 * Shows a centred, wrapping row of numbered page buttons and reports taps on them.
 * setPaginationData empties the layout and adds a fresh Flow pinned to every parent edge. It then
 * adds one square ToggleButton per page, whose id and label are its page number, lists those ids
 * in the Flow and checks the current page. Null data or a single page hides the component.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.cytetor.discover.R
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

class PaginationNavigationComponent @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private var constraintLayout: ConstraintLayout
    private lateinit var flow: Flow

    init {
        // Inflating with this as the root attaches the layout and returns this view, so
        // constraintLayout and this are the same container.
        constraintLayout = inflate(context, R.layout.pagination_navigation_component, this) as ConstraintLayout
        setUpFlow()
    }


    fun setPaginationData(data: PaginationNavigationComponentData?) {
        // Removing every child also drops the previous Flow, so a new one must be built before any
        // buttons are added.
        constraintLayout.removeAllViews()
        setUpFlow()

        if (data == null || data.totalPageCount == 1) {
            constraintLayout.visibility = GONE
        } else {
            // A page count of zero or less gives an empty range, which leaves the component
            // visible with no buttons.
            for (i in 1..data.totalPageCount) {
                val toggleButton = buildToggleButton(i, data.paginationNavigationBehavior)
                constraintLayout.addView(toggleButton)
            }

            flow.referencedIds = (1..data.totalPageCount).toList().toIntArray()

            // Index 0 holds the Flow, so the 1-based page number maps straight to its button. With
            // 3 pages and page 2 selected, index 2 is the button labelled 2. An index past the
            // last child gives null, and then no button is checked.
            val pageToCheck = constraintLayout.getChildAt(data.currentlySelectedPageNumber) as ToggleButton?
            pageToCheck?.let {
                it.isChecked = true
            }

            constraintLayout.visibility = VISIBLE
        }
    }


    private fun setUpFlow() {
        flow = buildFlow()
        setUpFlowConstraints()
    }

    private fun setUpFlowConstraints() {
        val set = ConstraintSet()
        set.clone(this)
        set.clear(flow.id, ConstraintSet.END)
        set.clear(flow.id, ConstraintSet.START)
        set.clear(flow.id, ConstraintSet.TOP)
        set.clear(flow.id, ConstraintSet.BOTTOM)

        set.connect(flow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(flow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(flow.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(flow.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.applyTo(this)
        addView(flow)
    }


    private fun buildFlow(): Flow {
        val flow = Flow(ctx, attrs, defStyleAttr)
        flow.id = 999
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setOrientation(Flow.HORIZONTAL)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_CENTER)
        flow.setVerticalStyle(Flow.CHAIN_PACKED)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        flow.setPadding(flow.getDimensionPixelSize(R.dimen.spacing_large))
        flow.layoutParams = params
        return flow
    }

    private fun buildToggleButton(id: Int, clickBehavior: (Int) -> Unit): ToggleButton {
        val toggleButtonParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        toggleButtonParams.width = getDimensionPixelSize(R.dimen.button_height)
        toggleButtonParams.height = getDimensionPixelSize(R.dimen.button_height)

        val toggleButton = inflate(context, R.layout.pagination_button, null) as ToggleButton
        toggleButton.id = id
        toggleButton.text = id.toString()
        // Setting textOn and textOff keeps the label as the page number when the checked state
        // changes.
        toggleButton.textOn = id.toString()
        toggleButton.textOff = id.toString()
        toggleButton.layoutParams = toggleButtonParams

        toggleButton.setDebounceOnClickListener {
            clickBehavior(id)
        }

        return toggleButton
    }
}
