/*
 * Parcelable product record whose type and three prices are all kept as strings, read from
 * snake_case JSON keys such as item_type.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val uuid: String,
    @Json(name = "item_type") val type: String,
    @Json(name = "sale_price") val salePrice: String,
    @Json(name = "premium_price") val premiumPrice: String,
    @Json(name = "retail_price") val retailPrice: String
) : Parcelable
