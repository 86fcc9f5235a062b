package co.cytetor.ui.model

import android.os.Parcelable
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import kotlinx.parcelize.Parcelize

/**
 * An error that occurs when a signed out user tries to use a chapter pass.
 *
 * Contains the relevant details to generate a dialog for the error that occurred to display.
 */
@Parcelize
data class UnlockChapterSignedOutError(
    override val mangaChapterPassInfo: MangaChapterPassInfo,
    val mangaName: String?,
) : UnlockChapterError(mangaChapterPassInfo), Parcelable
