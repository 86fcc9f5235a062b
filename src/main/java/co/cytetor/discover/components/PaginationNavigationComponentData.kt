/*
 * Holds the inputs for the pagination buttons: the selected page, the page count and the tap
 * handler.
 */
package co.cytetor.discover.components

data class PaginationNavigationComponentData(
    val currentlySelectedPageNumber: Int,
    val totalPageCount: Int,
    val paginationNavigationBehavior: (Int) -> Unit
)
