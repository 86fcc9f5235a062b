/*
 * Parcels a total count together with a list of Manga. writeToParcel stores the count, then the
 * list size, then each Manga in turn. CREATOR reads them back in that order and hands each element
 * to Manga's own creator.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class MangaListResponse(val totalCount: Int, val mangas: List<Manga>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        // The size is written apart from totalCount because the reader needs it to know how many
        // Manga records follow. An empty list writes 0, and the read loop is skipped.
        parcel.writeInt(mangas.size)
        mangas.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MangaListResponse> {
        override fun createFromParcel(parcel: Parcel): MangaListResponse {
            val totalCount: Int = parcel.readInt()
            val sizeMangas: Int = parcel.readInt()
            val mangas = ArrayList<Manga>(sizeMangas)
            for (i in 0 until sizeMangas) {
                mangas.add(Manga.CREATOR.createFromParcel(parcel))
            }
            return MangaListResponse(totalCount, mangas)
        }

        override fun newArray(size: Int): Array<MangaListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
