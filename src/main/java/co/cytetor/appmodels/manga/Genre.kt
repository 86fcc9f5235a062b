/*
 * Holds a genre slug and name and writes them to a Parcel as two strings, slug first. CREATOR
 * reads them back in that same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class Genre(val slug: String, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slug)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = object : Parcelable.Creator<Genre> {
            // Both reads use !!, so a null string in the Parcel throws rather than producing a
            // Genre.
            override fun createFromParcel(parcel: Parcel): Genre {
                return Genre(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Genre?> {
                return arrayOfNulls(size)
            }
        }
    }
}
