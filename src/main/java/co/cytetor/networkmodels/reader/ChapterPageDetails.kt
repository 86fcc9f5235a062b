/*
 * Holds a chapter's pages and how they group into spreads, where each spread is a list of page
 * indices that may hold nulls. Writing and reading walk one layout: the spread count, then for
 * each spread its length and each slot, then the page count followed by each MangaPage's own
 * encoding. The reader must consume ints in exactly the order the writer emitted them.
 */
package co.cytetor.networkmodels.reader

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterPageDetails(val spreads: List<List<Int?>>, val pages: List<MangaPage>) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(spreads.size)
    for (spread in spreads) {
      parcel.writeInt(spread.size)
      for (pageIndex in spread) {
        // A null entry is written as a single 0; otherwise a 1 marker precedes the value.
        if (pageIndex == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(pageIndex)
        }
      }
    }

    parcel.writeInt(pages.size)
    for (page in pages) {
      page.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChapterPageDetails> {
    override fun createFromParcel(parcel: Parcel): ChapterPageDetails {
      val spreadsSize = parcel.readInt()
      val spreads = ArrayList<List<Int?>>(spreadsSize)
      for (i in 0 until spreadsSize) {
        val spreadSize = parcel.readInt()
        val spread = ArrayList<Int?>(spreadSize)
        for (j in 0 until spreadSize) {
          // The marker is read first, so for spread [3, null] the ints 2, 1, 3, 0 decode back to
          // [3, null], while a 0 marker consumes no value int.
          spread.add(parcel.readInt().let { if (it == 0) null else parcel.readInt() })
        }
        spreads.add(spread)
      }

      val pagesSize = parcel.readInt()
      val pages = ArrayList<MangaPage>(pagesSize)
      for (i in 0 until pagesSize) {
        pages.add(MangaPage.createFromParcel(parcel))
      }

      return ChapterPageDetails(spreads, pages)
    }

    override fun newArray(size: Int): Array<ChapterPageDetails?> {
      return arrayOfNulls(size)
    }
  }
}
