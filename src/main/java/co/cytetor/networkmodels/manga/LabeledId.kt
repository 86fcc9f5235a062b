/*
 * Parcelable pairing of a uuid with a label; two instances are equal only when both fields match.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LabeledId(val uuid: String, val label: String) : Parcelable
