package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * A JSON data class to store a list of image sources.
 */
data class Image(val webp: List<ImageSource>?) : Parcelable {
    /**
     * Returns an image source that is the best fit for a given [screenDensity] in DPI. The
     * source is picked as follows:
     *  - Densities up to 120DPI return the first source.
     *  - Densities up to 240DPI return the middle source.
     *  - Densities up to 320DPI return the second to last source.
     *  - Higher densities return the last source.
     *
     *  @throws IllegalStateException if the [webp] property is `null`.
     */
    fun getWebpForScreenDensity(screenDensity: Int): ImageSource =
            webp?.get(when {
                // With five sources this picks index 0, then 2 (up to 240), 3 (up to 320) or 4.
                // With one source every density picks index 0.
                screenDensity <= 120 -> 0
                screenDensity <= 240 -> (webp.size - 1) / 2
                // Clamped at 0 so that a single-source list does not yield index -1.
                screenDensity <= 320 -> Math.max(webp.size - 2, 0) // Use a smaller image than full res.
                else -> webp.size - 1
            }) ?: throw IllegalStateException("No images in the webp list.")

    /**
     * Returns the last webp source in the list.
     */
    fun getSingleWebp() = webp?.last() ?: throw IllegalStateException("No images in the webp list.")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Layout: a 0/1 presence flag, then the count, then each source written inline.
            // createFromParcel reads this same sequence, and the count sizes the list.
            if (webp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(webp.size)
                webp.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            with(parcel) {
                val webp: List<ImageSource>? = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val webpList = ArrayList<ImageSource>(size)
                    for (k in 0 until size) {
                        webpList.add(ImageSource.createFromParcel(parcel))
                    }

                    webpList
                }

                return Image(webp)
            }
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
