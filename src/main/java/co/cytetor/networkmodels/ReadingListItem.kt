/*
 * Pairs a manga with an optional chapter and parcels them by nesting: the manga's own data comes
 * first, then a 1/0 flag, then the chapter's data only when the flag is 1. createFromParcel
 * follows that order and hands the same parcel to the Manga and Chapter creators, so each one
 * reads just its own fields.
 */
package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.networkmodels.manga.Chapter
import co.cytetor.networkmodels.manga.Manga

/**
 * Holds a manga entry as well as an optional chapter of that manga.
 */
data class ReadingListItem(val manga: Manga, val chapter: Chapter?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            manga.writeToParcel(parcel, flags)
            if (chapter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chapter.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadingListItem> {
        override fun createFromParcel(parcel: Parcel): ReadingListItem {
            with(parcel) {
                // This read must come before the flag, because writeToParcel wrote the manga
                // first.
                val manga = Manga.CREATOR.createFromParcel(parcel)
                val chapter = if (readInt() == 0) {
                    null
                } else {
                    Chapter.createFromParcel(parcel)
                }

                return ReadingListItem(manga, chapter)
            }

        }

        override fun newArray(size: Int): Array<ReadingListItem?> {
            return arrayOfNulls(size)
        }
    }
}
