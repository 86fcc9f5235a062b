/*
 * Describes one image variant by url, file location, width and height, and parcels it so that null
 * widths and heights survive the round trip.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the data for an image source in a single url
 */
data class ImageSource(
  val url: String?,
  val fileLocation: String?,
  val width: Int?,
  val height: Int?
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(url)
    parcel.writeString(fileLocation)
    // Each nullable int is written as a presence flag, 0 for null, or 1 followed by the value.
    if (width == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(width)
    }
    if (height == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(height)
    }
  }

  companion object CREATOR : Parcelable.Creator<ImageSource> {
    /**
     * Named arguments are evaluated in the order written, so each flag is read just before its
     * value, mirroring the writes.
     */
    override fun createFromParcel(parcel: Parcel): ImageSource = ImageSource(
        url = parcel.readString(),
        fileLocation = parcel.readString(),
        width = if (parcel.readInt() == 0) null else parcel.readInt(),
        height = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun newArray(size: Int): Array<ImageSource?> {
      return arrayOfNulls(size)
    }
  }
}
