/*
 * Sends the purchased volume ids and chapter ids through a Parcel as two string lists, volumes
 * first, and rebuilds them in the same order.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

/**
 * Purchased volume and chapter ids of one manga; an empty list means none.
 */
data class PurchasedIds(
    val purchasedVolumeIds: List<String>,
    val purchasedChapterIds: List<String>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: swapping these two lines would swap the lists on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(purchasedVolumeIds)
        out.writeStringList(purchasedChapterIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasedIds> = object : Parcelable.Creator<PurchasedIds> {
            // Reads volume ids then chapter ids, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): PurchasedIds {
                // Lists written from these non-null properties read back as non-null, so the !!
                // holds; an empty list comes back empty, not null.
                return PurchasedIds(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<PurchasedIds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
