/*
 * Builds the Epoxy model list for the discover screen: a title, a search input wired to the
 * caller's callbacks, then a results section. Every setter stores one piece of state and calls
 * requestModelBuild, so callers may set values in any order and buildModels always reads the
 * latest values. The results section depends on discoverResults: null shows nothing, an empty list
 * shows a no-results message, and anything else shows a count, grid rows and pagination. Grid rows
 * hold three items in portrait and six in any other orientation.
 */
package co.cytetor.discover.components

import android.content.res.Configuration

import co.cytetor.appmodels.manga.Manga

import com.airbnb.epoxy.EpoxyController

class DiscoverPageController : EpoxyController() {
    private var mostRecentSearchTerm: String = ""
    private var submitSearchTermBehavior: (searchTerm: String) -> Unit = { }
    private var openSearchFiltersBehavior: (() -> Unit)? = null
    private var resultsCountData: ResultsCountComponentData? = null
    private var paginationData: PaginationNavigationComponentData? = null

    /**
     * Null means no results have been set yet, which buildResultsComponent keeps distinct from an
     * empty list.
     */
    private var discoverResults: List<Manga>? = null

    /**
     * Starts as portrait until setDeviceOrientation is called; any other value, including
     * undefined, selects the six-column layout.
     */
    private var deviceOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    private fun buildResultsComponent(discoverResults: List<Manga>?) {
        when {
            discoverResults == null -> {
                // no-op, don't display anything
            }

            discoverResults.isEmpty() -> {
                noResultsComponent {
                    id("noResults")
                }
            }

            else -> {
                resultsCountComponent {
                    id("resultsCount")
                    data(resultsCountData)
                }

                buildDiscoverResultsComponent(discoverResults = discoverResults)

                paginationNavigationComponent {
                    id("paginationNavigation")
                    paginationData(paginationData)
                }
            }
        }
    }

    private fun buildDiscoverResultsComponent(discoverResults: List<Manga>) {
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // The last row may be short, e.g. 7 results give rows of 3, 3 and 1.
            val rows = discoverResults.chunked(3)
            rows.forEach { row ->
                threeColumnGridRowComponent {
                    // Ids come from the row's manga uuids, so a row keeps its id across rebuilds
                    // while its contents stay the same.
                    id(buildDiscoverResultsRowId(row))
                    data(row)
                }
            }
        } else {
            val rows = discoverResults.chunked(6)
            rows.forEach { row ->
                sixColumnGridRowComponent {
                    id(buildDiscoverResultsRowId(row))
                    data(row)
                }
            }
        }
    }

    /**
     * Build a row id with the uuid's of each manga on this row.
     */
    private fun buildDiscoverResultsRowId(mangaList: List<Manga>): String {
        // For uuids a and b this yields "discoverResults,a,b".
        val idBuilder = StringBuilder("discoverResults")
        mangaList.forEach { manga -> idBuilder.append(",${manga.uuid}") }
        return idBuilder.toString()
    }

    /**
     * Epoxy calls this after each requestModelBuild; models are added in display order.
     */
    override fun buildModels() {
        discoverTitleComponent {
            id("discoverTitle")
        }

        searchInputComponent {
            id("searchInput")
            mostRecentSearchTerm(mostRecentSearchTerm)
            submitSearchTermBehavior(submitSearchTermBehavior)
            openSearchFiltersBehavior(openSearchFiltersBehavior)
        }

        buildResultsComponent(discoverResults = discoverResults)
    }

    fun setMostRecentSearchTerm(searchTerm: String) {
        mostRecentSearchTerm = searchTerm
        requestModelBuild()
    }

    fun setSubmitSearchTermBehavior(behavior: (searchTerm: String) -> Unit) {
        submitSearchTermBehavior = behavior
        requestModelBuild()
    }

    fun setOpenSearchFiltersBehavior(behavior: (() -> Unit)?) {
        openSearchFiltersBehavior = behavior
        requestModelBuild()
    }

    fun setResultsCountData(data: ResultsCountComponentData) {
        resultsCountData = data
        requestModelBuild()
    }

    fun setPaginationData(data: PaginationNavigationComponentData) {
        paginationData = data
        requestModelBuild()
    }

    fun setDiscoverResults(results: List<Manga>) {
        discoverResults = results
        requestModelBuild()
    }

    fun setDeviceOrientation(orientation: Int) {
        deviceOrientation = orientation
        requestModelBuild()
    }
}
