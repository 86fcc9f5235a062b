package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A chapter together with the reading user's progress in it and whether the user is premium.
 */
@Parcelize
data class ChapterWithUserMetadata(val chapter: Chapter, val userChapterProgress: ChapterProgress?, val isPremiumUser: Boolean) : Parcelable
