/*
 * Shows one filter group as a label, a clear action and a list of filter rows, all built from a
 * SearchFilterGroupComponentData. Each setData call rebuilds the rows and connects each row's
 * callbacks to the data's handlers. Every callback also carries the group's filter type id, so one
 * shared handler can tell which group changed.
 */
package co.cytetor.discover.components.searchfilters

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

/**
 * ctx, attrs and defStyleAttr are kept as properties so setData can pass them on to each child row
 * it creates.
 */
class SearchFilterGroupComponent @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
    private var groupLabel: TextView
    private var clear: TextView
    private var filterContainer: LinearLayout

    init {
        val view = inflate(context, R.layout.search_filter_group_component, this)
        groupLabel = view.findViewById(R.id.group_label)
        clear = view.findViewById(R.id.clear)
        filterContainer = view.findViewById(R.id.filter_container)
    }

    fun setData(data: SearchFilterGroupComponentData) {
        groupLabel.text = data.filterGroup.filterType.label
        clear.setDebounceOnClickListener { data.filterGroupClearBehavior(data.filterGroup.filterType.id) }
        // Clearing first stops repeated setData calls from adding a second copy of the rows.
        filterContainer.removeAllViews()
        data.filterGroup.searchFilters.forEach { filter ->
            SearchFilterComponent(ctx, attrs, defStyleAttr).apply {
                setFilter(filter)
                // A filter id that is not in the map shows as unchecked.
                setIsChecked(data.checkedFilterMap[filter.id] ?: false)
                setIsMultiSelect(data.filterGroup.filterType.isMultiSelectEnabled)
                // The row reports only its filterId and checked state, and this lambda adds the
                // group id before it forwards them.
                setUpInteractionBehavior(data.filterGroup.filterType.isMultiSelectEnabled) { filterId, isChecked ->
                    data.onFilterCheckedChangeBehavior(data.filterGroup.filterType.id, filterId, isChecked)
                }
            }.also(filterContainer::addView)
        }
    }
}
