/*
 * Gathers what one chapter row on a series-details screen carries: the chapter, its optional
 * volume and reading progress, chapter-pass counts, purchase, unlock and user flags, the page
 * source, and callbacks for download, download removal and unlock.
 */
package co.cytetor.discover.components.seriesdetails

import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.ChapterProgress
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import co.cytetor.appmodels.manga.Volume
import co.cytetor.util.PageId
import java.util.Date

/**
 * The volume, reading progress and next-pass date may be null, so each needs a null check.
 * Generated equals and copy include the three callback fields, and those are compared with the
 * function objects' own equals.
 */
data class ChapterRowData(
    val mangaId: String,
    val mangaChapterPassInfo: MangaChapterPassInfo,
    val mangaChapterPassesRemaining: Int,
    val mangaChapterPassNextAvailableDate: Date?,
    val chapter: Chapter,
    val volume: Volume?,
    val readingProgress: ChapterProgress?,
    val isPurchased: Boolean,
    val isUnlocked: Boolean,
    val isSignedInUser: Boolean,
    val isPremiumUser: Boolean,
    val downloadBehavior : (String, Boolean) -> Unit,
    val downloadRemovalBehavior : (String) -> Unit,
    val unlockBehavior : (ChapterNavInfo) -> Unit,
    val downloadInProgress: Boolean,
    val pageSource: PageId,
)
