/*
 * Holds a user's uuid, optional handle, optional Image and optional premium expiration date, and
 * writes them to an Android Parcel in that order. The image is nested behind a 1/0 presence flag.
 * The date goes through Java serialization, which lets it be null.
 */
package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date

/**
 * A JSON data class for deserializing a user.
 */
data class User(val uuid: String, val handle: String?, val image: Image?,
                @Json(name = "premium_expiration_date")
                val premiumExpirationDate: Date?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            // writeString accepts a null handle and readString returns it as null, while the uuid
            // is forced non-null with !! when it is read.
            writeString(handle)
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            writeSerializable(premiumExpirationDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            with(parcel) {
                return User(readString()!!,
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            Image.createFromParcel(parcel)
                        },
                        readSerializable() as Date?)
            }
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
