package co.cytetor.ui.components

import co.cytetor.appmodels.home.FeaturedManga
import co.cytetor.appmodels.manga.ChapterNavInfo

/**
 * Data adapter for FeaturedMangaComponent
 */
data class FeaturedMangaComponentData(
    val featuredManga: FeaturedManga,
    val isSignedInUser: Boolean,
    val isPremiumUser: Boolean,
    val chapterUnlockBehavior: (ChapterNavInfo) -> Unit,
)
