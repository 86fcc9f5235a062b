/*
 * Holds a user's uuid, optional handle, optional image and premium expiry date. writeToParcel
 * writes these fields in a fixed order, and createFromParcel reads them back in the same order.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class User(

    val uuid: String,
    val handle: String?,
    val image: Image?,
    val premiumExpirationDate: Date?

) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(handle)
        // A 0/1 flag comes before the image, so the reader knows whether image data follows.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // The date goes through Java serialization, which also carries a null value.
        parcel.writeSerializable(premiumExpirationDate);
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * uuid is forced non-null with !!, so a null first string in the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel): User =
            User(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?
            )

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
