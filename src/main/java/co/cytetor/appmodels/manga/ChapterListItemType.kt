/*
 * Kinds of chapter-list entries; item classes pass one to the ChapterListItem constructor.
 */
package co.cytetor.appmodels.manga

import androidx.annotation.Keep

@Keep
enum class ChapterListItemType {
    CHAPTER_LIST_CHAPTER,
    CHAPTER_LIST_GAP,
    CHAPTER_LIST_VOLUME,
    CHAPTER_LIST_PREMIUM_EXPLAINER,
    CHAPTER_LIST_A_LA_CARTE_EXPLAINER,
    CHAPTER_LIST_DIVIDER,
}
