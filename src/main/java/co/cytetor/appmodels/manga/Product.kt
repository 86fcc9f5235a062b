package co.cytetor.appmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A purchasable chapter or volume; the prices are kept as strings.
 */
@Parcelize
data class Product(
    val uuid: String,
    val type: String,
    val salePrice: String,
    val premiumPrice: String,
    val retailPrice: String
) : Parcelable
