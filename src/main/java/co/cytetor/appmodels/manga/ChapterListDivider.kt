/*
 * Stateless chapter-list entry of kind CHAPTER_LIST_DIVIDER whose parcel form is a single int.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_DIVIDER

@Keep
class ChapterListDivider : ChapterListItem(type = CHAPTER_LIST_DIVIDER), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int carries no data, but createFromParcel reads it back, so the two must stay
        // paired.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterListDivider> {
        override fun createFromParcel(parcel: Parcel): ChapterListDivider {
            // Consumes and discards the int written above so the parcel position stays aligned for
            // whatever is read next.
            parcel.readInt()
            return ChapterListDivider()
        }

        override fun newArray(size: Int): Array<ChapterListDivider?> {
            return arrayOfNulls(size)
        }
    }
}
