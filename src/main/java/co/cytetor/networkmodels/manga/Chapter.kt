/*
 * Holds one chapter parsed from JSON, with snake_case keys mapped by @Json and a generated
 * adapter, and lets it cross Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair that must list fields in the same order and with the same encodings. A
 * nullable Int or Product gets a 0/1 presence flag, Dates travel as Serializable, and Booleans
 * become 0 or 1 ints.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Chapter(
    val uuid: String,
    val label: String,
    val title: String?,
    @Json(name = "volume_uuid")
    val volumeUuid: String?,
    @Json(name = "order_number")
    val orderNumber: Int?,
    @Json(name = "release_date")
    val premiumReleaseDate: Date?,
    @Json(name = "free_release_date")
    val freeReleaseDate: Date?,
    @Json(name = "original_published_date")
    val originalPublishedDate: Date?,
    @Json(name = "last_updated_at")
    val lastUpdatedAt: Date?,
    @Json(name = "is_new")
    val isNew: Boolean = false,
    @Json(name = "is_upcoming")
    val isUpcoming: Boolean = false,
    @Json(name = "is_pass_eligible")
    val isPassEligible: Boolean = false,
    val product: Product? = null
) : Parcelable {

    /**
     * Reads fields back in the order writeToParcel wrote them. Because uuid and label are
     * non-null, a parcel holding null for either throws at the !! here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(label)
        parcel.writeString(title)
        parcel.writeString(volumeUuid)
        // A marker int precedes orderNumber so that null can be told apart from a real value. Null
        // writes just 0, while 5 writes 1 and then 5, and the constructor reads the marker before
        // deciding whether to read the number.
        if (orderNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderNumber)
        }
        // Each Date goes through writeSerializable, which also carries null, so no presence flag
        // is needed here.
        parcel.writeSerializable(premiumReleaseDate)
        parcel.writeSerializable(freeReleaseDate)
        parcel.writeSerializable(originalPublishedDate)
        parcel.writeSerializable(lastUpdatedAt)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (isUpcoming) 1 else 0)
        parcel.writeInt(if (isPassEligible) 1 else 0)
        // Uses the same presence-flag scheme for product. Its fields follow inline and are read
        // back through the parcelize creator for Product.
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter = Chapter(parcel)

        override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
    }
}
