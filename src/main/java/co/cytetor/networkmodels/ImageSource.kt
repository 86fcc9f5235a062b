/*
 * Stores one image's URL with an optional width and height, and flattens them into an Android
 * Parcel. Each optional number is written as a 1/0 presence flag, followed by its value only when
 * it is present. createFromParcel reads in the same order: url, width flag, width, height flag,
 * height.
 */
package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * A JSON data class that represents a single image.
 */
data class ImageSource(val url: String, val width: Int?, val height: Int?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            // A null width writes only the flag. For example, a null width and a height of 200
            // give the url followed by the ints 0, 1, 200.
            if (width == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(width)
            }
            if (height == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(height)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageSource> {
        override fun createFromParcel(parcel: Parcel): ImageSource {
            with(parcel) {
                return ImageSource(readString()!!, if (readInt() == 0) {
                    null
                } else {
                    readInt()
                }, if (readInt() == 0) {
                    null
                } else {
                    readInt()
                })
            }
        }

        override fun newArray(size: Int): Array<ImageSource?> {
            return arrayOfNulls(size)
        }
    }
}
