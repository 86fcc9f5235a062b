/*
 * Models a chapter-list payload read from JSON: the chapters, a map from volume UUID to Volume,
 * the separators and the volume order. Parceling writes these four sections in a fixed sequence,
 * with a count before the list and map bodies, and the private constructor reads them back in the
 * same sequence.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ChapterListResponse(
    val chapters: List<Chapter>,
    @Json(name = "volume_uuid_to_volume")
    val volumeIdToVolumeMap: Map<String, Volume>,
    val separators: List<Separator>,
    @Json(name = "volume_uuid_order")
    val volumeIdOrder: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChapterListResponse> {
        override fun createFromParcel(parcel: Parcel): ChapterListResponse {
            return ChapterListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChapterListResponse?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        mutableListOf<Chapter>().apply {
            repeat(parcel.readInt()) {
                add(Chapter.CREATOR.createFromParcel(parcel))
            }
        },
        mutableMapOf<String, Volume>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, Volume.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Separator>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readValue(ChapterListResponse::class.java.classLoader) as Separator)
            }
        },
        parcel.createStringArrayList()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapters.size)
        chapters.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(volumeIdToVolumeMap.size)
        volumeIdToVolumeMap.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(separators.size)
        separators.forEach {
            parcel.writeValue(it)
        }
        parcel.writeStringList(volumeIdOrder)
    }
}
