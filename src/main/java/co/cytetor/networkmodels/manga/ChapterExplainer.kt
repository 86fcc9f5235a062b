/*
 * Holds a chapter count that Moshi reads from the "num_chapters" JSON field, and carries it across
 * Android parcels as a single int, so the read and the write must stay in step.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ChapterExplainer(
    @Json(name = "num_chapters")
    val chapterCount: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterExplainer> {
        override fun createFromParcel(parcel: Parcel): ChapterExplainer {
            return ChapterExplainer(parcel)
        }

        override fun newArray(size: Int): Array<ChapterExplainer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the one int that writeToParcel writes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterCount)
    }
}
