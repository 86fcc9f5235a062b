/*
 * Parcelable holder for an optional chapter range, parceled by Parcelize.
 */
package co.cytetor.appmodels.manga

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChapterGap(
    val range: ChapterRange?,
) : Parcelable
