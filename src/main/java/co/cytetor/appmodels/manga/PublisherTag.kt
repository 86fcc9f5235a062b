/*
 * Carries a publisher tag across Android Parcels: writeToParcel writes type, name, then the nested
 * Publisher, and CREATOR rebuilds the tag by reading in that same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

data class PublisherTag(
    override val type: String,
    override val name: String,
    val data: Publisher
) : Tag(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PublisherTag> {
        override fun createFromParcel(parcel: Parcel): PublisherTag {
            // Each !! throws NullPointerException if the parcel holds a null string there;
            // Publisher.CREATOR then reads from where the two strings end.
            return PublisherTag(
                parcel.readString()!!,
                parcel.readString()!!,
                Publisher.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PublisherTag?> {
            return arrayOfNulls(size)
        }
    }
}
