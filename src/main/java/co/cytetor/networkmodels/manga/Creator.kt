/*
 * Holds a creator's uuid and name as a Parcelable value for passing between Android components.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Creator(val uuid: String, val name: String) : Parcelable
