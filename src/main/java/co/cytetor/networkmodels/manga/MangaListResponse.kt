/*
 * Carries one manga list response: Moshi fills totalCount from "total_count" along with the mangas
 * list, and the class can be passed through an Android Parcel.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class MangaListResponse(
  @Json(name = "total_count") val totalCount: Int,
  val mangas: List<Manga>
) : Parcelable {

  /**
   * Reads in the same order that writeToParcel writes: the total, then the list length, then that
   * many Manga records.
   */
  constructor(source: Parcel) : this(
      source.readInt(),
      List(source.readInt()) { Manga.CREATOR.createFromParcel(source) }
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(totalCount)
    dest.writeInt(mangas.size)
    for (manga in mangas) {
      manga.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MangaListResponse> = object : Parcelable.Creator<MangaListResponse> {
      override fun createFromParcel(source: Parcel): MangaListResponse = MangaListResponse(source)
      override fun newArray(size: Int): Array<MangaListResponse?> = arrayOfNulls(size)
    }
  }
}
