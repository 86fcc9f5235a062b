/*
 * Adapts a Chapter into a list entry tagged CHAPTER_LIST_CHAPTER, passing null as the base class's
 * second argument, and parcels it by handing everything to the Chapter's own writeToParcel and
 * CREATOR.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class ChapterListChapterItem(
    val data: Chapter
) : ChapterListItem(
    ChapterListItemType.CHAPTER_LIST_CHAPTER, null
), Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterListChapterItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListChapterItem {
            return ChapterListChapterItem(parcel)
        }

        override fun newArray(size: Int): Array<ChapterListChapterItem?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        Chapter.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No type tag goes into the parcel, so whoever reads it must already know this entry holds a
     * chapter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
