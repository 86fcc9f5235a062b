/*
 * Bundles the user's manga info, next-chapter label, reading mode, and the chapter and page
 * details into one immutable value.
 */
package co.cytetor.reader

import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails

data class ChapterDetailsWithReadingHistory(
    val userMangaInfo: UserMangaInfo,
    val nextChapterLabel: String,
    val readingMode: Int,
    val chapterDetails: ChapterDetails,
    val chapterPageDetails: ChapterPageDetails
)
