/*
 * Stands for a list entry of an unrecognized kind, tagged CHAPTER_LIST_UNKNOWN with null as the
 * base class's second argument and carrying no data of its own.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

class ChapterListUnknownItem() : ChapterListItem(
    ChapterListItemType.CHAPTER_LIST_UNKNOWN, null
), Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterListUnknownItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListUnknownItem {
            return ChapterListUnknownItem(parcel)
        }

        override fun newArray(size: Int): Array<ChapterListUnknownItem?> {
            return arrayOfNulls(size)
        }
    }

    // Consumes the marker int written by writeToParcel.
    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The whole parcel form is one int, 1, and a reader must consume it so that whatever follows
     * in the parcel stays aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
