/*
 * Separator of type SEPARATOR_PREMIUM_NOTICE holding ChapterExplainer data; its listIndex comes
 * from list_index and is also passed to Separator.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumExplainerSeparator(
    @Json(name = "list_index") override val listIndex: Int,
    val data: ChapterExplainer
) : Separator(SeparatorType.SEPARATOR_PREMIUM_NOTICE, listIndex), Parcelable
