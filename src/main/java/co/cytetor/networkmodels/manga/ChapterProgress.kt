/*
 * Pairs a total page count, taken from "total_pages", with a PageProgress, and parcels them as the
 * int first and then the PageProgress's own fields.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class ChapterProgress(
    @Json(name = "total_pages")
    val totalPages: Int,
    val page: PageProgress
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterProgress> {
        override fun createFromParcel(parcel: Parcel): ChapterProgress {
            return ChapterProgress(parcel)
        }

        override fun newArray(size: Int): Array<ChapterProgress?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The PageProgress creator comes from kotlinx.parcelize's parcelableCreator, which looks up
     * the type's CREATOR; it must read exactly what page.writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<PageProgress>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalPages)
        page.writeToParcel(parcel, flags)
    }
}
