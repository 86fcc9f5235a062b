package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A sort option: type is the query value, name its label.
 */
@Parcelize
data class Sort(val type: String, val name: String) : Parcelable
