/*
 * Makes a separator of type SEPARATOR_UNKNOWN parcelable. It holds no state of its own, so its
 * parcel carries only one int.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable

/**
 * Placeholder for a separator whose type the client doesn't know.
 */
class UnknownSeparator : Separator(SeparatorType.SEPARATOR_UNKNOWN, -1, null), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single marker int. createFromParcel reads it and throws it away, which keeps
        // the parcel position in step with what was written.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<UnknownSeparator> {
        override fun createFromParcel(`in`: Parcel): UnknownSeparator {
            `in`.readInt()
            return UnknownSeparator()
        }

        override fun newArray(size: Int): Array<UnknownSeparator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
