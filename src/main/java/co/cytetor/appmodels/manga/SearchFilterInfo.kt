/*
 * Carries the available filter groups and a two-level map of checked states across a Parcel.
 * writeToParcel emits count-prefixed sequences: first the group count and each group, then the
 * outer map size, and for each outer key its inner size and key/flag pairs.
 * Creator.createFromParcel reads the same values in the same order, so any change to one side must
 * be mirrored in the other.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class SearchFilterInfo(
    public val availableFilters: List<SearchFilterGroup>,
    public val checkedStateMap: Map<String, Map<String, Boolean>> // primary key -> secondary key -> is checked?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableFilters.size)
        for (filterGroup in availableFilters) {
            filterGroup.writeToParcel(parcel, flags)
        }
        // Example: {"genre": {"action": true, "drama": false}} is written as 1, "genre", 2,
        // "action", 1, "drama", 0.
        parcel.writeInt(checkedStateMap.size)
        for (entry in checkedStateMap) {
            parcel.writeString(entry.key)
            parcel.writeInt(entry.value.size)
            for (secondaryEntry in entry.value) {
                parcel.writeString(secondaryEntry.key)
                parcel.writeInt(if (secondaryEntry.value) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<SearchFilterInfo> {
        // Keys are stored as read, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SearchFilterInfo {
            val groupSize = parcel.readInt()
            val availableFilters = ArrayList<SearchFilterGroup>(groupSize)
            for (i in 0 until groupSize) {
                availableFilters.add(SearchFilterGroup.CREATOR.createFromParcel(parcel))
            }
            val checkedStateMapCount = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were read, which is the writer's
            // iteration order.
            val checkedStateMap = LinkedHashMap<String?, Map<String?, Boolean>>(checkedStateMapCount)
            for (i in 0 until checkedStateMapCount) {
                val key = parcel.readString()
                val innerCount = parcel.readInt()
                val value = LinkedHashMap<String?, Boolean>(innerCount)
                for (j in 0 until innerCount) {
                    val k = parcel.readString()
                    // Any nonzero int reads as true, which matches the 1/0 encoding used on write.
                    val v = parcel.readInt() != 0
                    value[k] = v
                }
                checkedStateMap[key] = value
            }
            return SearchFilterInfo(availableFilters, checkedStateMap as Map<String, Map<String, Boolean>>)
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchFilterInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilterInfo> = Creator()
    }
}
