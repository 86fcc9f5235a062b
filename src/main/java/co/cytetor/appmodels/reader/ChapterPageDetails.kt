/*
 * Carries a chapter's spread layout and its page list through a Parcel. spreads is written as an
 * outer count, then for each inner list its count and its entries. pages is written as a count
 * followed by each MangaPage's fields. CREATOR rebuilds both in the same order.
 */
package co.cytetor.appmodels.reader

import android.os.Parcel
import android.os.Parcelable

data class ChapterPageDetails(
  val spreads: List<List<Int?>>,
  val pages: List<MangaPage>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, spreads [[0, null]] writes 1, 2, 1, 0, 0: one spread, two entries, flag 1 with
    // value 0, then flag 0 for the null.
    parcel.writeInt(spreads.size)
    for (spread in spreads) {
      parcel.writeInt(spread.size)
      for (page in spread) {
        // A null entry is written as a single 0 flag; otherwise a 1 flag followed by the value
        if (page == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(page)
        }
      }
    }

    parcel.writeInt(pages.size)
    for (page in pages) {
      page.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ChapterPageDetails> = object : Parcelable.Creator<ChapterPageDetails> {
      override fun createFromParcel(parcel: Parcel): ChapterPageDetails {
        val spreadsSize = parcel.readInt()
        // Lists are presized from the counts read, and the loops run exactly that many times, so
        // an empty list reads back as empty.
        val spreads = ArrayList<List<Int?>>(spreadsSize)
        (0 until spreadsSize).forEach {
          val spreadSize = parcel.readInt()
          val spread = ArrayList<Int?>(spreadSize)
          (0 until spreadSize).forEach {
            // The flag is read first, and a second int is read as the value only when the flag is
            // nonzero, matching the writer's layout.
            spread.add(if (parcel.readInt() == 0) null else parcel.readInt())
          }

          spreads.add(spread)
        }

        val pagesSize = parcel.readInt()
        val pages = ArrayList<MangaPage>(pagesSize)
        (0 until pagesSize).forEach {
          pages.add(MangaPage.CREATOR.createFromParcel(parcel))
        }

        return ChapterPageDetails(spreads, pages)
      }

      override fun newArray(size: Int): Array<ChapterPageDetails?> = arrayOfNulls(size)
    }
  }
}
