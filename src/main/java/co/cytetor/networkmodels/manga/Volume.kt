/*
 * Describes one volume of a manga, which Moshi decodes using the @Json key names, and makes it
 * parcelable. writeToParcel and CREATOR walk the fields in the same order, and each nullable
 * nested object is preceded by a presence int.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.networkmodels.Image
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

// Data class for volumes
data class Volume(val uuid: String,
                  @Json(name = "manga_uuid") val mangaUuid: String,
                  val image: Image?,
                  val label: String?,
                  @Json(name = "order_number") val orderNumber: Int,
                  @Json(name = "is_drm_free") val isDrmFree: Boolean,
                  @Json(name = "is_label_overridden") val isLabelOverridden: Boolean,
                  val product: Product?) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Volume> = object : Parcelable.Creator<Volume> {
            override fun createFromParcel(`in`: Parcel): Volume {
                // Constructor arguments are evaluated left to right, so each read consumes the
                // parcel in the order writeToParcel wrote it. Moving one argument would shift
                // every read after it.
                return Volume(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        if (`in`.readInt() == 0) null else Image.CREATOR.createFromParcel(`in`),
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readInt() != 0,
                        `in`.readInt() != 0,
                        if (`in`.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<Volume?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(mangaUuid)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        parcel.writeInt(orderNumber)
        // Booleans are stored as ints, 1 for true and 0 for false. On reading, any non-zero value
        // counts as true.
        parcel.writeInt(if (isDrmFree) 1 else 0)
        parcel.writeInt(if (isLabelOverridden) 1 else 0)
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
    }
}
