/*
 * Carries a genre tag across Android Parcels: writeToParcel writes type, name, then the nested
 * Genre, and CREATOR reads them back in that same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class GenreTag(
    override val type: String,
    override val name: String,
    val data: Genre
) : Tag(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        data.writeToParcel(dest, flags)
    }

    /**
     * Reads must mirror the write order, and Genre.CREATOR has to consume exactly what
     * data.writeToParcel wrote, or every later field misaligns.
     */
    companion object CREATOR : Parcelable.Creator<GenreTag> {
        override fun createFromParcel(parcel: Parcel): GenreTag {
            return GenreTag(
                parcel.readString()!!,
                parcel.readString()!!,
                Genre.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<GenreTag?> {
            return arrayOfNulls(size)
        }
    }
}
