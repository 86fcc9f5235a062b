/*
 * Pairs a uuid with a label and sends both through a Parcel as two strings, uuid first. CREATOR
 * reads them back in the same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class LabeledId(val uuid: String, val label: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabeledId> = object : Parcelable.Creator<LabeledId> {
            // Each string is asserted non-null with !!, so a null written for either field makes
            // this read throw.
            override fun createFromParcel(parcel: Parcel): LabeledId {
                return LabeledId(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LabeledId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
