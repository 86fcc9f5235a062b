/*
 * Separator of type SEPARATOR_ALC_NOTICE that sits at a list position and carries a
 * ChapterExplainer. It can be read from JSON and passed through an Android Parcel.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ALaCarteExplainerSeparator(
    @Json(name = "list_index")
    override val listIndex: Int,
    val data: ChapterExplainer
) : Separator(SeparatorType.SEPARATOR_ALC_NOTICE, listIndex), Parcelable {

    /**
     * Reads in the exact order writeToParcel writes: the listIndex int first, then the explainer's
     * fields through its CREATOR. Reordering either side would misread every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ChapterExplainer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.listIndex)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ALaCarteExplainerSeparator> {
        override fun createFromParcel(parcel: Parcel): ALaCarteExplainerSeparator {
            return ALaCarteExplainerSeparator(parcel)
        }

        override fun newArray(size: Int): Array<ALaCarteExplainerSeparator?> {
            return arrayOfNulls(size)
        }
    }
}
