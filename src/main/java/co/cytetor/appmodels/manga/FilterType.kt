package co.cytetor.appmodels.manga

enum class FilterType(
    private val id: String, val label: String, val isMultiSelectEnabled: Boolean
) {
    AccessTypes("access_types", "Access Type", false),
    BooleanOptions("boolean_options", "Other", true),
    Publishers("publisher_slug", "Publishers", false),
    SortOptions("sort_options", "Sort Options", false),
    Genres("tags", "Genres", true);

    /**
     * Exposes the private id, which differs from the constant name; for example, Genres gives
     * "tags".
     */
    fun getId(): String {
        return id
    }
}
