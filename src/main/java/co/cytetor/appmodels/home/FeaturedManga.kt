/*
 * A featured manga with its label and description. chapterList and userMangaInfo are var and
 * nullable, so they can be set after construction.
 */
package co.cytetor.appmodels.home

import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.UserMangaInfo

data class FeaturedManga(
    val manga: Manga,
    val label: String,
    val description: String,

    var chapterList: List<ChapterListChapterItem>?,
    var userMangaInfo: UserMangaInfo?,
)
