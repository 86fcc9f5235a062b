/*
 * Holds four chapter availability counts and writes them to a Parcel as four consecutive ints. The
 * Parcel constructor reads them back in the same order, with no null flags or length prefix.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class MangaChapterCountInfo(
    val freeAvailableCount: Int,
    val premiumAvailableCount: Int,
    val aLaCarteAvailableCount: Int,
    val totalAvailableCount: Int
) : Parcelable {
    /**
     * The order here must mirror writeToParcel exactly, or counts land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<MangaChapterCountInfo> {
        override fun createFromParcel(parcel: Parcel) = MangaChapterCountInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MangaChapterCountInfo>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(freeAvailableCount)
        writeInt(premiumAvailableCount)
        writeInt(aLaCarteAvailableCount)
        writeInt(totalAvailableCount)
    }

    override fun describeContents() = 0
}
