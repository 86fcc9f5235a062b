/*
 * Kinds of entry that the ChapterListItem subclasses pass to their base class.
 */
package co.cytetor.networkmodels.manga

enum class ChapterListItemType {
    CHAPTER_LIST_CHAPTER,
    CHAPTER_LIST_GAP,
    CHAPTER_LIST_UNKNOWN
}
