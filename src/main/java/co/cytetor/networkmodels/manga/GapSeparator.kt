/*
 * Separator of type SEPARATOR_CHAPTER_GAP whose position is read by Moshi from the JSON list_index
 * field and passed to the Separator base, carrying a ChapterGap payload.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class GapSeparator(@Json(name="list_index") override val listIndex: Int, val data: ChapterGap) : Separator(SeparatorType.SEPARATOR_CHAPTER_GAP, listIndex), Parcelable
