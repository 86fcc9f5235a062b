/*
 * Lists filter categories, each with an id, a display label and whether several values may be
 * selected together.
 */
package co.cytetor.appmodels.manga

enum class FilterType(
    val id: String, val label: String, val isMultiSelectEnabled: Boolean
) {
    AccessTypes("access_types", "Access Type", false),
    BooleanOptions("boolean_options", "Other", true),
    Publishers("publisher_slug", "Publishers", false),
    SortOptions("sort_options", "Sort Options", false),
    Genres("tags", "Genres", true)
}
