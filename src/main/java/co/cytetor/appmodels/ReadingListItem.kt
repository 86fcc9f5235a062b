/*
 * Pairs a manga with an optional chapter and packs both into an Android Parcel. writeToParcel and
 * createFromParcel must use the same order: the manga first, then a 0/1 flag, then the chapter
 * only when the flag is 1.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.Manga
import kotlinx.parcelize.parcelableCreator

data class ReadingListItem(

    val manga: Manga,
    val chapter: Chapter?

) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        manga.writeToParcel(parcel, flags)
        // The flag tells the reader whether chapter bytes follow. Without it, the reader could not
        // tell a null chapter from the next data.
        if (chapter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chapter.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReadingListItem> {
        override fun createFromParcel(parcel: Parcel): ReadingListItem =
            ReadingListItem(
                Manga.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Chapter>().createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ReadingListItem?> {
            return arrayOfNulls(size)
        }
    }
}
