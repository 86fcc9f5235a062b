/*
 * Flattens the three filter lists into a Parcel and rebuilds them. Each list is written as a count
 * followed by its tags, and createFromParcel reads the sections back in the same sort, genre,
 * publisher order, handing each element to that tag type's CREATOR.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class MangaFilters(
    val sortOptions: List<SortTag>,
    val genres: List<GenreTag>,
    val publishers: List<PublisherTag>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells the reader how many tags to parse; an empty list writes only 0.
        dest.writeInt(sortOptions.size)
        sortOptions.forEach {
            it.writeToParcel(dest,flags)
        }

        dest.writeInt(genres.size)
        genres.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(publishers.size)
        publishers.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MangaFilters> {
        override fun createFromParcel(parcel: Parcel): MangaFilters {
            // Each count sizes the ArrayList and drives repeat; for example, a count of 2 reads
            // two SortTags before the genre count is read.
            val sortCount = parcel.readInt()
            val sortTags = ArrayList<SortTag>(sortCount)
            repeat(sortCount) {
                sortTags.add(
                    SortTag.CREATOR.createFromParcel(parcel),
                )
            }

            val genreCount = parcel.readInt()
            val genres = ArrayList<GenreTag>(genreCount)
            repeat(genreCount) {
                genres.add(
                    GenreTag.CREATOR.createFromParcel(parcel),
                )
            }

            val publisherCount = parcel.readInt()
            val publishers = ArrayList<PublisherTag>(publisherCount)
            repeat(publisherCount) {
                publishers.add(
                    PublisherTag.CREATOR.createFromParcel(parcel),
                )
            }

            return MangaFilters(sortTags, genres, publishers)
        }

        override fun newArray(size: Int): Array<MangaFilters?> {
            return arrayOfNulls(size)
        }
    }
}
