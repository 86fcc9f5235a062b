/*
 * Describes one reader page: its id, spread index, double-page marker, side and image. It parcels
 * them by hand, writing in declaration order, and CREATOR reads them back the same way.
 */
package co.cytetor.appmodels.reader

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.Image

data class MangaPage(
  val uuid: String,
  val spreadIndex: Int,
  val isDoublePage: Boolean,
  val side: Side,
  val image: Image
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeInt(spreadIndex)
    parcel.writeInt(if (isDoublePage) 1 else 0)
    // The side is stored by enum name, so on read valueOf throws if the string does not match LEFT
    // or RIGHT.
    parcel.writeString(side.name)
    // The image is not nullable, so unlike in Volume no presence flag precedes it.
    image.writeToParcel(parcel, flags)
  }

  enum class Side {
    LEFT,
    RIGHT
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MangaPage> = object : Parcelable.Creator<MangaPage> {
      override fun createFromParcel(parcel: Parcel): MangaPage {
        return MangaPage(
            uuid = parcel.readString()!!,
            spreadIndex = parcel.readInt(),
            isDoublePage = parcel.readInt() != 0,
            side = MangaPage.Side.valueOf(parcel.readString()!!),
            image = Image.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<MangaPage?> {
        return arrayOfNulls(size)
      }
    }
  }
}
