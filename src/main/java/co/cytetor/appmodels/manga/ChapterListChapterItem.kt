/*
 * Chapter-list entry of kind CHAPTER_LIST_CHAPTER holding a chapter, an optional volume and a
 * mutable download flag. Parceling is hand-written in a fixed order: the chapter's fields, then a
 * volume presence int, then the volume if present, then the flag as an int. createFromParcel reads
 * back in exactly that order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_CHAPTER
import kotlinx.parcelize.parcelableCreator

@Keep
data class ChapterListChapterItem(
    val chapter: Chapter,
    val volume: Volume?,
    var downloadInProgress: Boolean = false,
) : ChapterListItem(type = CHAPTER_LIST_CHAPTER), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        chapter.writeToParcel(parcel, flags)
        // The 1/0 marker tells the reader whether volume fields follow; for a null volume only 0
        // is written, so the next int read is the download flag.
        if (volume != null) {
            parcel.writeInt(1)
            volume.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (downloadInProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterListChapterItem> {
        override fun createFromParcel(parcel: Parcel): ChapterListChapterItem {
            return ChapterListChapterItem(
                parcelableCreator<Chapter>().createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    Volume.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                downloadInProgress = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ChapterListChapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
