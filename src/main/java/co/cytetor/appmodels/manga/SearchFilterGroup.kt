/*
 * Parcels a filter type together with its filters: the type is written as its enum name and the
 * filters as a typed list that SearchFilter.CREATOR rebuilds.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

/**
 * The search filters of one filter type.
 */
data class SearchFilterGroup(
    val filterType: FilterType,
    val searchFilters: List<SearchFilter>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal ties the parcel to the constant names, not to
        // their declaration order.
        out.writeString(filterType.name)
        out.writeTypedList(searchFilters)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilterGroup> = object : Parcelable.Creator<SearchFilterGroup> {
            // Reads the filter type then the filters, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): SearchFilterGroup {
                // valueOf throws IllegalArgumentException for a name that matches no FilterType
                // constant, such as one renamed since the parcel was written.
                return SearchFilterGroup(
                    FilterType.valueOf(parcel.readString()!!),
                    parcel.createTypedArrayList(SearchFilter.CREATOR)!!
                )
            }

            override fun newArray(size: Int): Array<SearchFilterGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
