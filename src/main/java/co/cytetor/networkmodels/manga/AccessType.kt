package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * An access type filter: type is the query value, name its label.
 */
@Parcelize
data class AccessType(val type: String, val name: String) : Parcelable
