/*
 * Holds the discover page's search term, filters and current results page. At creation it loads
 * the filter groups and page 1. search and loadPage run fetchPage, which builds the request from
 * the applied filters and the latest term and then publishes the results. The filter modal edits
 * only the pending map, which is republished as searchFilterInfo after every edit. applyFilters
 * copies the pending map into the applied one, refetches page 1 and then signals the modal to
 * navigate up. A counter, not a flag, tracks the loads in flight, so overlapping loads keep the
 * loading indicator shown.
 */
package co.cytetor.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.appmodels.manga.DEFAULT_SORT
import co.cytetor.appmodels.manga.FilterType
import co.cytetor.appmodels.manga.MangaListResponse
import co.cytetor.appmodels.manga.SearchFilterGroup
import co.cytetor.appmodels.manga.SearchFilterInfo
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The discover page's search, filters and results; shared at activity scope with the filter modal.
 * The modal edits pending filters; only applyFilters makes them the ones the search uses.
 */
class DiscoverPageViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first use.
     */
    private val discoverRepo: DiscoverRepositoryInterface by inject()

    /**
     * Empty until the filter groups load. Until then, updateFilterCheckedState ignores every group
     * id.
     */
    private var availableFilters: List<SearchFilterGroup> = emptyList()
    // filter group id -> filter id -> is checked?
    private var appliedCheckedStateMap: Map<String, Map<String, Boolean>> = emptyMap()
    /**
     * The state the filter modal shows and edits. The maps are only ever replaced, never mutated,
     * so this field and the applied one can hold the same map.
     */
    private var pendingCheckedStateMap: Map<String, Map<String, Boolean>> = emptyMap()

    /**
     * Starts empty, so the first fetch searches with an empty string.
     */
    private val mostRecentSearchTerm = MutableLiveData("")
    fun getMostRecentSearchTerm(): LiveData<String> = mostRecentSearchTerm

    /**
     * Holds no value until the first successful fetch. loadPage uses that to skip its upper page
     * check.
     */
    private val discoverResults = MutableLiveData<MangaListResponse>()
    fun getDiscoverResults(): LiveData<MangaListResponse> = discoverResults

    /**
     * Pages are counted from 1.
     */
    var currentPageNumber = 1
        private set

    private val searchFilterInfo = MutableLiveData<SearchFilterInfo>()
    fun getSearchFilterInfo(): LiveData<SearchFilterInfo> = searchFilterInfo

    private val shouldNavigateUp = SingleLiveEvent<Unit>()
    fun onShouldNavigateUp(): LiveData<Unit> = shouldNavigateUp

    /**
     * For example, at start the filter and page loads raise this to 2. When one of them finishes
     * it drops to 1, and loading still reads true.
     */
    private val dataLoadingCount = MutableLiveData(0)
    fun isLoadingData(): LiveData<Boolean> = Transformations.map(dataLoadingCount) { it != 0 }

    init {
        viewModelScope.launch {
            // The !! holds because the value starts at 0 and only ever changes by one up or down.
            dataLoadingCount.value = dataLoadingCount.value!! + 1
            val groups = discoverRepo.mangaSearchFilterGroups()
            // On failure the filters stay empty and nothing is published here.
            if (groups is Resource.Success) {
                availableFilters = groups.data
                publishSearchFilterInfo()
            }
            dataLoadingCount.value = dataLoadingCount.value!! - 1
        }
        // discoverResults is still empty here, so only the below-1 check applies to this call.
        loadPage(1)
    }

    /**
     * A page past the last one (or before the first) is not asked for.
     */
    fun getTotalPageCount(): Int {
        val totalCount = discoverResults.value?.totalCount ?: 0
        // This is a ceiling division. For example, 25 results give (25 + 11) / 12 = 3 pages, and
        // 12 results give 1 page. A count of 0 gives 0, which maxOf raises to 1.
        return maxOf(1, (totalCount + RESULTS_PER_PAGE - 1) / RESULTS_PER_PAGE)
    }

    fun search(searchTerm: String) {
        // Set before the load, because fetchPage reads the term from this LiveData.
        mostRecentSearchTerm.value = searchTerm
        loadPage(1)
    }

    fun loadPage(pageNumber: Int) {
        // With 25 results (3 pages), loadPage(4) and loadPage(0) both return without fetching.
        if (pageNumber < 1 || (discoverResults.value != null && pageNumber > getTotalPageCount())) return
        viewModelScope.launch { fetchPage(pageNumber) }
    }

    private suspend fun fetchPage(pageNumber: Int) {
        dataLoadingCount.value = dataLoadingCount.value!! + 1
        // Only the applied filters are used. The sort, access type and publisher groups each take
        // their first checked id, with a default or an empty string when none is checked.
        val result = discoverRepo.mangas(
            sort = checkedFilterIds(FilterType.SortOptions).firstOrNull() ?: DEFAULT_SORT.type,
            accessType = checkedFilterIds(FilterType.AccessTypes).firstOrNull() ?: "",
            offset = (pageNumber - 1) * RESULTS_PER_PAGE,
            count = RESULTS_PER_PAGE,
            tags = checkedFilterIds(FilterType.Genres).joinToString(","),
            searchString = mostRecentSearchTerm.value ?: "",
            publisherSlug = checkedFilterIds(FilterType.Publishers).firstOrNull() ?: "",
        )
        // On failure the previous results and page number stay as they were.
        if (result is Resource.Success) {
            // Set before the results are published, because the fragment's results observer reads
            // this value when the results arrive.
            currentPageNumber = pageNumber
            discoverResults.value = result.data
        }
        // Runs on failure as well, so a failed fetch doesn't leave the loading indicator on.
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }

    private fun checkedFilterIds(filterType: FilterType): List<String> =
        appliedCheckedStateMap[filterType.id]?.filterValues { it }?.keys?.toList() ?: emptyList()

    /**
     * In a group without multi-select, checking one filter unchecks the others of the group.
     */
    fun updateFilterCheckedState(filterGroupId: String, filterId: String, isChecked: Boolean) {
        // Returns without a change for an unknown group id, which includes any id given before the
        // groups have loaded.
        val filterGroup = availableFilters.firstOrNull { it.filterType.id == filterGroupId } ?: return
        // Multi-select keeps the group's other entries. For example, {a=true} plus checking b
        // gives {a=true, b=true}.
        val groupState = if (filterGroup.filterType.isMultiSelectEnabled) {
            (pendingCheckedStateMap[filterGroupId] ?: emptyMap()) + (filterId to isChecked)
        } else {
            // Single-select replaces the whole group. For example, {x=true} plus checking y gives
            // {y=true}, and unchecking y gives {y=false}.
            mapOf(filterId to isChecked)
        }
        // The other groups' entries are kept unchanged.
        pendingCheckedStateMap = pendingCheckedStateMap + (filterGroupId to groupState)
        publishSearchFilterInfo()
    }

    fun clearFiltersByFilterGroupId(filterGroupId: String) {
        // Removing the entry means checkedFilterIds will return an empty list for this group once
        // it is applied.
        pendingCheckedStateMap = pendingCheckedStateMap - filterGroupId
        publishSearchFilterInfo()
    }

    fun clearAllFilters() {
        pendingCheckedStateMap = emptyMap()
        publishSearchFilterInfo()
    }

    /**
     * Drops the edits made since the last apply.
     */
    fun clearUnappliedFilters() {
        // Restores the last applied state, which is the state fetchPage is using.
        pendingCheckedStateMap = appliedCheckedStateMap
        publishSearchFilterInfo()
    }

    /**
     * The results reload from page 1 with the pending filters; then the modal is asked to close.
     */
    fun applyFilters() {
        // Pending edits made after this point won't affect fetches until the next apply.
        appliedCheckedStateMap = pendingCheckedStateMap
        viewModelScope.launch {
            // fetchPage is called directly, so the navigate-up signal waits until the fetch has
            // returned, whether or not it succeeded.
            fetchPage(1)
            shouldNavigateUp.value = Unit
        }
    }

    private fun publishSearchFilterInfo() {
        // The pending map is published, not the applied one, so the modal shows unapplied edits.
        searchFilterInfo.value = SearchFilterInfo(availableFilters, pendingCheckedStateMap)
    }

    private companion object {
        // A whole number of rows in both the three and the six column grid.
        const val RESULTS_PER_PAGE = 12
    }
}
