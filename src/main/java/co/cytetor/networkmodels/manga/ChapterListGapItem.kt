/*
 * Adapts a ChapterGap into a list entry tagged CHAPTER_LIST_GAP, with null as the base class's
 * second argument; its parcel form is just the gap's flag-prefixed range, with no tag of its own.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class ChapterListGapItem(
    val data: ChapterGap
) : ChapterListItem(ChapterListItemType.CHAPTER_LIST_GAP, null), Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterListGapItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListGapItem {
            return ChapterListGapItem(parcel)
        }

        override fun newArray(size: Int): Array<ChapterListGapItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Hands off to ChapterGap's reader, which consumes the presence flag and any range after it.
     */
    private constructor(parcel: Parcel) : this(
        ChapterGap.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
