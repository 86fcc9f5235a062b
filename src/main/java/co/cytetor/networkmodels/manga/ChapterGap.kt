/*
 * Wraps an optional ChapterRange and writes it to a parcel behind a presence flag: 0 means there
 * is no range, and 1 means the range's two strings follow.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class ChapterGap(
    val range: ChapterRange?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterGap> {
        override fun createFromParcel(parcel: Parcel): ChapterGap {
            return ChapterGap(parcel)
        }

        override fun newArray(size: Int): Array<ChapterGap?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the flag first, and only a nonzero flag lets ChapterRange consume its fields, which
     * mirrors the order in writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ChapterRange.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (range == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            range.writeToParcel(parcel, flags)
        }
    }
}
