/*
 * Parcelable genre value pairing a slug with its name; data-class equality compares both fields.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Genre(val slug: String, val name: String) : Parcelable
