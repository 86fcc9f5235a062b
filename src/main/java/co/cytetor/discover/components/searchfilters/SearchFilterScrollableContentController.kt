/*
 * Epoxy controller that turns the current SearchFilterInfo into one group model for each available
 * filter group. Each setter stores its value and then asks for a rebuild, so the info and the
 * callbacks can be set in any order. Until the info is set, no models are built.
 */
package co.cytetor.discover.components.searchfilters

import co.cytetor.appmodels.manga.SearchFilterInfo
import com.airbnb.epoxy.EpoxyController

class SearchFilterScrollableContentController : EpoxyController() {
    private var filterInfo: SearchFilterInfo? = null
    /**
     * The no-op defaults give models built before the setters run working handlers.
     */
    private var onFilterCheckedChangeBehavior: (filterGroupId: String, filterId: String, isChecked: Boolean) -> Unit = { _, _, _ -> }
    private var filterGroupClearBehavior: (filterGroupId: String) -> Unit = { _ -> }

    override fun buildModels() {
        filterInfo?.run {
            // Ids come from position, so the third group gets filterGroup2. A group with no entry
            // in checkedStateMap gets an empty map, which shows all its filters as unchecked.
            availableFilters.withIndex().forEach { (index, group) ->
                add(
                    SearchFilterGroupComponentModel_()
                        .id("filterGroup$index")
                        .data(SearchFilterGroupComponentData(group, checkedStateMap[group.filterType.id] ?: emptyMap(), onFilterCheckedChangeBehavior, filterGroupClearBehavior))
                )
            }
        }
    }

    fun setFilterInfo(filterInfo: SearchFilterInfo) {
        this.filterInfo = filterInfo
        requestModelBuild()
    }

    fun setOnFilterCheckedChangeBehavior(behavior: (filterGroupId: String, filterId: String, isChecked: Boolean) -> Unit) {
        this.onFilterCheckedChangeBehavior = behavior
        requestModelBuild()
    }

    fun setFilterGroupClearBehavior(behavior: (filterGroupId: String) -> Unit) {
        this.filterGroupClearBehavior = behavior
        requestModelBuild()
    }
}
