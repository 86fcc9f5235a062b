/*
 * Pairs a chapter with its manga so both travel through one Parcel. The chapter's fields are
 * written first and the manga's right after, with no flags or lengths between them.
 * createFromParcel therefore reads the chapter before the manga, using parcelize's
 * parcelableCreator for Chapter and Manga's own CREATOR.
 */
package co.cytetor.appmodels.reader

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.Manga
import kotlinx.parcelize.parcelableCreator

data class ChapterDetails(
  val chapter: Chapter,
  val manga: Manga
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    chapter.writeToParcel(parcel, flags)
    manga.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ChapterDetails> = object : Parcelable.Creator<ChapterDetails> {
      override fun createFromParcel(parcel: Parcel): ChapterDetails =
          ChapterDetails(
              chapter = parcelableCreator<Chapter>().createFromParcel(parcel),
              manga = Manga.CREATOR.createFromParcel(parcel)
          )
      override fun newArray(size: Int): Array<ChapterDetails?> = arrayOfNulls(size)
    }
  }
}
