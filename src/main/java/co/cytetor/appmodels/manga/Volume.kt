/*
 * Holds one manga volume's data and moves it through an Android Parcel by hand. writeToParcel
 * writes the fields in a fixed order and CREATOR reads them back in that same order, so the two
 * must change together. The nullable image and product are each preceded by an int flag: 0 means
 * absent, and 1 means the object's own fields follow. buildFormattedLabel turns the label into
 * display text using string resources.
 */
package co.cytetor.appmodels.manga

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.Image
import co.cytetor.appmodels.R
import kotlinx.parcelize.parcelableCreator

data class Volume(
  val uuid: String,
  val mangaUuid: String,
  val image: Image?,
  val label: String,
  val orderNumber: Int,
  val isDrmFree: Boolean,
  val isLabelOverridden: Boolean,
  val product: Product?
) : Parcelable {
  /**
   * An overridden label is returned as is. Otherwise an empty label gives the volume_empty_label
   * string, and a non-empty one is passed as the format argument to volume_label.
   */
  fun buildFormattedLabel(resources: Resources): String {
    return if (isLabelOverridden) {
      label
    } else {
      if (label.isEmpty()) {
        resources.getString(R.string.volume_empty_label)
      } else {
        resources.getString(R.string.volume_label, label)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    parcel.writeString(mangaUuid)
    // createFromParcel reads this flag before deciding whether to read an Image, so the flag and
    // the image bytes must stay in this order.
    if (image == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      image.writeToParcel(parcel, flags)
    }
    parcel.writeString(label)
    parcel.writeInt(orderNumber)
    // Booleans travel as ints, and the reader treats any nonzero value as true.
    parcel.writeInt(if (isDrmFree) 1 else 0)
    parcel.writeInt(if (isLabelOverridden) 1 else 0)
    if (product == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      product.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Volume> = object : Parcelable.Creator<Volume> {
      override fun createFromParcel(parcel: Parcel): Volume {
        // The reads mirror writeToParcel step for step, and each string read is asserted non-null
        // with !!.
        return Volume(
            uuid = parcel.readString()!!,
            mangaUuid = parcel.readString()!!,
            image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            label = parcel.readString()!!,
            orderNumber = parcel.readInt(),
            isDrmFree = parcel.readInt() != 0,
            isLabelOverridden = parcel.readInt() != 0,
            product = if (parcel.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<Volume?> {
        return arrayOfNulls(size)
      }
    }
  }
}
