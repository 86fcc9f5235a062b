package co.cytetor.appmodels.manga

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.R

/**
 * An object representing a range or single chapter.
 *
 * @property start  Denotes the beginning of the chapter range.
 * @property end    Denotes the end of the chapter range.
 */
data class ChapterRange(
    val start: String,
    val end: String
) : Parcelable {

    /**
     * Builds the formatted label for the ChapterRange object.
     *
     * @param resources The resources used to look up the string references.
     * @return  a String with the single or formatted range format.
     */
    fun buildFormattedLabel(resources: Resources): String {
        // This is plain string equality. "5" to "5" uses the single-chapter label, but "5" and
        // "05" count as a range.
        return if (this.start == this.end) {
            resources.getString(R.string.single_chapter_range, this.start)
        } else {
            resources.getString(R.string.multiple_chapter_range, this.start, this.end)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.start)
        parcel.writeString(this.end)
    }

    class Creator : Parcelable.Creator<ChapterRange> {
        override fun createFromParcel(parcel: Parcel): ChapterRange {
            // The strings are read in write order, start then end. Both must be non-null, or !!
            // throws NullPointerException.
            return ChapterRange(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChapterRange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChapterRange> = Creator()
    }
}
