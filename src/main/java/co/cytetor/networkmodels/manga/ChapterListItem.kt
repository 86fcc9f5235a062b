package co.cytetor.networkmodels.manga

/**
 * Base of the polymorphic chapter list items: Moshi picks the subtype from the JSON "type" key.
 * id is an optional identifier of the item.
 */
abstract class ChapterListItem(
    val type: ChapterListItemType,
    val id: String?
)
