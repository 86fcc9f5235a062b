/*
 * Carries four pass-related values through a Parcel as four ints, with the Boolean stored as 1 or
 * 0. The secondary constructor reads them back in the same order that writeToParcel writes them.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class MangaChapterPassInfo(
    val isPassEligible: Boolean,
    val totalPasses: Int,
    val passRechargeHours: Int,
    val passUnlockHours: Int
) : Parcelable {
    /**
     * Rebuilds the object by reading the fields in write order; any nonzero first int counts as
     * eligible.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPassEligible) 1 else 0)
        parcel.writeInt(totalPasses)
        parcel.writeInt(passRechargeHours)
        parcel.writeInt(passUnlockHours)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MangaChapterPassInfo> {
            override fun createFromParcel(parcel: Parcel) = MangaChapterPassInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MangaChapterPassInfo>(size)
        }
    }
}
