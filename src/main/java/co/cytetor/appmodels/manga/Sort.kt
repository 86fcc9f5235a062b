/*
 * Defines the fallback sort and a Parcelable sort option whose type and name cross a Parcel as two
 * strings, type first.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

/**
 * The sort order used when none is chosen.
 */
val DEFAULT_SORT = Sort(type = "popular", name = "Popular")

/**
 * A sort option: type is the query value, name its label.
 */
data class Sort(val type: String, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // The read order in CREATOR must match this write order: type, then name.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sort> = object : Parcelable.Creator<Sort> {
            // Reads type then name, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): Sort {
                // Both !! throw if a null string is read, so the parcel must come from
                // writeToParcel with both fields set.
                return Sort(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Sort?> {
                return arrayOfNulls(size)
            }
        }
    }
}
