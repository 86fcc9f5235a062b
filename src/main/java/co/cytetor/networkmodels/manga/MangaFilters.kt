/*
 * Holds the filter choices for manga listings (sort options, access types, tags and publishers),
 * read from JSON through Moshi's snake_case key mapping. It is also flattened into a Parcel by
 * hand: writeToParcel writes each list as a count followed by its elements, and CREATOR reads the
 * lists back in the same order.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class MangaFilters(
    @Json(name = "sort_options")
    val sortOptions: List<Sort>,
    @Json(name = "access_types")
    val accessTypes: List<AccessType>,
    val tags: List<Genre>,
    val publishers: List<Publisher>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Section order must match createFromParcel exactly. For example, two sort options and no
     * access types write 2, two Sort records, then 0, followed by the tags and publishers
     * sections.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sortOptions.count())
        sortOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(accessTypes.count())
        accessTypes.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tags.count())
        tags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(publishers.count())
        publishers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MangaFilters> = object : Parcelable.Creator<MangaFilters> {
            override fun createFromParcel(parcel: Parcel): MangaFilters {
                val sortOptions = mutableListOf<Sort>().apply {
                    // The count is read before its elements, so a written count of 0 leaves the
                    // list empty and moves straight on to the next section.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Sort>().createFromParcel(parcel))
                    }
                }
                val accessTypes = mutableListOf<AccessType>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<AccessType>().createFromParcel(parcel))
                    }
                }
                val tags = mutableListOf<Genre>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Genre>().createFromParcel(parcel))
                    }
                }
                val publishers = mutableListOf<Publisher>().apply {
                    repeat(parcel.readInt()) {
                        // Publisher records are read through Publisher's own CREATOR, while the
                        // other three lists use parcelableCreator.
                        add(Publisher.CREATOR.createFromParcel(parcel))
                    }
                }
                return MangaFilters(
                    sortOptions = sortOptions,
                    accessTypes = accessTypes,
                    tags = tags,
                    publishers = publishers
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MangaFilters>(size)
        }
    }
}
