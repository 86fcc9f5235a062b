/*
 * Chapter-list entry for a volume together with its chapter range, typed CHAPTER_LIST_VOLUME; the
 * parcel holds the range and then the volume, both inline.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class ChapterListVolumeItem(
    val range: ChapterRange,
    val volume: Volume,
) : ChapterListItem(ChapterListItemType.CHAPTER_LIST_VOLUME), Parcelable {
    constructor(parcel: Parcel) : this(
        range = ChapterRange.CREATOR.createFromParcel(parcel),
        volume = Volume.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        range.writeToParcel(parcel, flags)
        volume.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterListVolumeItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListVolumeItem {
            return ChapterListVolumeItem(parcel)
        }

        override fun newArray(size: Int): Array<ChapterListVolumeItem?> {
            return arrayOfNulls(size)
        }
    }
}
