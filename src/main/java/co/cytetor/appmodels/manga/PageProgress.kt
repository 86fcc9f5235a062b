package co.cytetor.appmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The last page read in a chapter, by uuid and order number.
 */
@Parcelize
data class PageProgress(
    val uuid: String,
    val orderNumber: Int
) : Parcelable
