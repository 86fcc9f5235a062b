/*
 * Carries a sale window's active and expired flags plus its start and end date strings, and
 * flattens them into an Android Parcel and back in one fixed field order.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable

data class BlackFridayAvailabilityStatus(
  val isActive: Boolean,
  val isExpired: Boolean,
  val startDate: String,
  val endDate: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // Booleans travel as ints, 1 for true and 0 for false; the reader counts any nonzero value as
    // true.
    parcel.writeInt(if (isActive) 1 else 0)
    parcel.writeInt(if (isExpired) 1 else 0)
    parcel.writeString(startDate)
    parcel.writeString(endDate)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BlackFridayAvailabilityStatus> {
      override fun createFromParcel(parcel: Parcel): BlackFridayAvailabilityStatus {
        // Reads must follow the write order exactly: both flags, then start date, then end date.
        val isActive = parcel.readInt() != 0
        val isExpired = parcel.readInt() != 0
        val startDate = parcel.readString()!!
        val endDate = parcel.readString()!!
        return BlackFridayAvailabilityStatus(isActive, isExpired, startDate, endDate)
      }

      override fun newArray(size: Int): Array<BlackFridayAvailabilityStatus?> {
        return arrayOfNulls(size)
      }
    }
  }
}
