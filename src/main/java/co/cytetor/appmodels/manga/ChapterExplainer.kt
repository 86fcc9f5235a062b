/*
 * Parcelable holder for a single chapter count, with no checks on its value.
 */
package co.cytetor.appmodels.manga

import android.os.Parcelable

@kotlinx.android.parcel.Parcelize
data class ChapterExplainer(
    val chapterCount: Int
) : Parcelable
