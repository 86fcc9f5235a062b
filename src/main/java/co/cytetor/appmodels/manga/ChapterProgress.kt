/*
 * Pairs a chapter's total page count with the reader's current page progress as a Parcelable: the
 * int is written first, then PageProgress writes itself inline.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ChapterProgress(
    val totalPages: Int,
    val page: PageProgress
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.totalPages)
        this.page.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<ChapterProgress> {

        override fun createFromParcel(parcel: Parcel): ChapterProgress {
            // parcelableCreator reads PageProgress without a class name in the parcel, which
            // matches the inline write above.
            return ChapterProgress(parcel.readInt(), parcelableCreator<PageProgress>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChapterProgress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChapterProgress> = Creator()
    }
}
