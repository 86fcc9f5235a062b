/*
 * Holds an optional list of webp image sources and picks the one whose width best fits a need.
 * getWebpForScreenDensity maps a density to a target width, getWebpByWidthAndDataMode halves it
 * when data saving is on, and getWebpByWidth scans the list for the nearest width. Parceling
 * writes a presence flag, then the count, then each source.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

/**
 * Represents an image and its corresponding URLs in multiple sizes.
 */
data class Image(
  val webp: List<ImageSource>?
) : Parcelable {
  /**
   * Get the last webp in the list
   */
  val singleWebp: ImageSource
    get() = webp?.last() ?: error("No images in the webp list.")

  /**
   * Get the webp that is closest to provided width
   */
  private fun getWebpByWidth(requestedWidth: Int): ImageSource {
    checkNotNull(webp) { "No images in the webp list." }

    var closestWebpWidth: Int = Int.MAX_VALUE
    var closestWebp: ImageSource = singleWebp

    for (webpUrl in webp) {
      // A source with no width gets a diff one below the starting bound, so it loses to any source
      // with a smaller diff.
      val webpWidthDiff: Int = abs(webpUrl.width?.let { it - requestedWidth } ?: Int.MAX_VALUE - 1)
      // With <=, ties go to the later entry: for widths 400, 800 and 1600 and a request of 1200,
      // the diffs are 800, 400 and 400, so 1600 wins.
      if (webpWidthDiff <= closestWebpWidth) {
        closestWebpWidth = webpWidthDiff
        closestWebp = webpUrl
      }
    }
    return closestWebp
  }

  fun getWebpForScreenDensity(
    screenDensity: Int,
    isDataSaverEnabled: Boolean
  ): ImageSource {
    checkNotNull(webp) { "No images in the webp list." }

    return getWebpByWidthAndDataMode(
        requestedWidth = when {
          // Example: density 160 asks for 1200, which becomes 600 when data saver is on.
          screenDensity <= 120 -> 800
          screenDensity <= 240 -> 1200
          else -> 1600
        },
        isDataSaverEnabled = isDataSaverEnabled
    )
  }

  fun getWebpByWidthAndDataMode(
    requestedWidth: Int,
    isDataSaverEnabled: Boolean
  ): ImageSource {
    var webpSize = requestedWidth
    if (isDataSaverEnabled) {
      webpSize /= 2
    }

    return getWebpByWidth(webpSize)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    if (webp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(webp.size)
      webp.forEach { source -> source.writeToParcel(parcel, flags) }
    }
  }

  companion object CREATOR : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image {
      // A zero flag restores a null list, matching writeToParcel.
      val webp = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        ArrayList<ImageSource>(size).apply { (0 until size).forEach { add(ImageSource.createFromParcel(parcel)) } }
      }

      return Image(webp)
    }

    override fun newArray(size: Int): Array<Image?> {
      return arrayOfNulls(size)
    }
  }
}
