/*
 * Carries a sort option as a tag across Android Parcels, writing type, name and then the nested
 * Sort, and reading them back in the same order through CREATOR.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class SortTag(
    override val type: String,
    override val name: String,
    val data: Sort
): Tag(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SortTag> {
        override fun createFromParcel(parcel: Parcel): SortTag {
            return SortTag(
                parcel.readString()!!,
                parcel.readString()!!,
                Sort.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<SortTag?> {
            return arrayOfNulls(size)
        }
    }
}
