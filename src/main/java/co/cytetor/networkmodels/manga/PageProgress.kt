/*
 * Parcelable page position pairing a uuid with an order number read from order_number.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class PageProgress(
    val uuid: String,
    @Json(name = "order_number") val orderNumber: Int
) : Parcelable
