/*
 * Holds a creator's uuid and name and moves them through a Parcel as two strings, uuid first.
 * ParcelCreator reads them back in that same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class Creator(val uuid: String, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Creator> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Creator> {
        /**
         * Both strings are asserted non-null, so a Parcel holding a null here throws on read.
         */
        override fun createFromParcel(parcel: Parcel): Creator {
            return Creator(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Creator?> {
            return arrayOfNulls(size)
        }
    }
}
