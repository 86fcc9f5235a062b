/*
 * Holds a chapter range as a start string and an end string, and parcels them as two strings in
 * that order.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class ChapterRange(
    val start: String,
    val end: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterRange> {
        override fun createFromParcel(parcel: Parcel): ChapterRange {
            return ChapterRange(parcel)
        }

        override fun newArray(size: Int): Array<ChapterRange?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads start and then end; the non-null assertions depend on writeToParcel writing only these
     * two non-null properties.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
    }
}
