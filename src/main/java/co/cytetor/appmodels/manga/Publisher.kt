/*
 * Carries a publisher's uuid, slug and name across a Parcel by hand: writeToParcel writes the
 * three strings and CREATOR reads them back in the same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class Publisher(val uuid: String,
                     val slug: String,
                     val name: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Publisher> = object : Parcelable.Creator<Publisher> {
            // Fields are read in the same order writeToParcel writes them: uuid, slug, then name.
            override fun createFromParcel(`in`: Parcel): Publisher {
                // Each !! throws if the parcel holds a null string, so all three fields must be
                // set.
                return Publisher(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Publisher?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(slug)
        dest.writeString(name)
    }
}
