/*
 * Parcels a filter's id and label as two strings, id first, and reads them back in the same order
 * through CREATOR.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

/**
 * One checkable search filter; id is the value sent in the search query.
 */
data class SearchFilter(val id: String?, val label: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // id may be null, and writeString accepts null.
        out.writeString(id)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = object : Parcelable.Creator<SearchFilter> {
            // Reads id then label, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): SearchFilter {
                // A null id comes back from readString as null, while label must be non-null or
                // the !! throws.
                return SearchFilter(
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SearchFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
