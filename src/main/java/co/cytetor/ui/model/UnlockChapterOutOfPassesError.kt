package co.cytetor.ui.model

import android.os.Parcelable
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * An error that occurs when trying to use a chapter pass with no passes remaining.
 *
 * Contains the relevant details to generate a dialog for the error that occurred to display.
 */
@Parcelize
data class UnlockChapterOutOfPassesError(
    override val mangaChapterPassInfo: MangaChapterPassInfo,
    val mangaChapterPassNextAvailableDate: Date?,
    val mangaName: String?
) : UnlockChapterError(mangaChapterPassInfo), Parcelable
