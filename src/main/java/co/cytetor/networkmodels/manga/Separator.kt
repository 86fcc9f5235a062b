package co.cytetor.networkmodels.manga

/**
 * Base of the polymorphic chapter list separators: Moshi picks the subtype from the JSON "type"
 * key. listIndex is the index in the chapter list the separator stands before; id is an optional
 * identifier of the separator.
 */
abstract class Separator(
    val type: SeparatorType,
    open val listIndex: Int,
    val id: String? = null
)
