/*
 * Bundles a chapter with its manga so the pair can be read from JSON by Moshi and passed between
 * Android components as one Parcelable, nesting each part's own parcel format.
 */
package co.cytetor.networkmodels.reader

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.networkmodels.manga.Chapter
import co.cytetor.networkmodels.manga.Manga
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetails(
  val chapter: Chapter,
  val manga: Manga,
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    chapter.writeToParcel(parcel, flags)
    manga.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChapterDetails> {
    override fun createFromParcel(parcel: Parcel): ChapterDetails {
      // Reads in the order writeToParcel wrote, chapter then manga; swapping either side would
      // misread the bytes.
      val chapter = Chapter.createFromParcel(parcel)
      val manga = Manga.CREATOR.createFromParcel(parcel)
      return ChapterDetails(chapter, manga)
    }

    override fun newArray(size: Int): Array<ChapterDetails?> {
      return arrayOfNulls(size)
    }
  }

}
