/*
 * Holds active and expired flags plus start and end date strings, read from the JSON keys named in
 * the Moshi annotations, and copies them through an Android Parcel. The parcel stores the values
 * without names, so writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BlackFridayAvailabilityStatus (
    @Json(name = "is_active")
    val isActive: Boolean,
    @Json(name = "is_expired")
    val isExpired: Boolean,
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and reading treats any nonzero
        // int as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlackFridayAvailabilityStatus> {
        override fun createFromParcel(parcel: Parcel): BlackFridayAvailabilityStatus {
            with(parcel) {
                return BlackFridayAvailabilityStatus(readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readString()!!)
            }
        }

        override fun newArray(size: Int): Array<BlackFridayAvailabilityStatus?> {
            return arrayOfNulls(size)
        }
    }
}
