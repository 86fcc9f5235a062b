/*
 * Describes one chapter page: its id, its spread, whether it spans two pages, its side and its
 * image. JSON uses snake_case keys and lowercase side names through @Json, while the parcel writes
 * fields in declaration order.
 */
package co.cytetor.networkmodels.reader

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.networkmodels.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MangaPage(
  val uuid: String,
  @Json(name = "spread_index") val spreadIndex: Int,
  @Json(name = "is_double_page") val isDoublePage: Boolean,
  val side: Side,
  val image: Image,
) : Parcelable {
  enum class Side {
    @Json(name = "left")
    LEFT,

    @Json(name = "right")
    RIGHT
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeInt(spreadIndex)
    parcel.writeInt(if (isDoublePage) 1 else 0)
    parcel.writeString(side.name)
    image.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MangaPage> {
    override fun createFromParcel(parcel: Parcel): MangaPage {
      // Arguments evaluate left to right, matching write order; the boolean comes back from 1 or
      // 0, and Side.valueOf needs the uppercase name that side.name wrote, throwing on anything
      // else.
      return MangaPage(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, Side.valueOf(parcel.readString()!!), Image.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<MangaPage?> {
      return arrayOfNulls(size)
    }
  }
}
