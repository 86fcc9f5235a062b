/*
 * Wraps a single integer balance and moves it through an Android Parcel as one int, which
 * writeToParcel writes and CREATOR.createFromParcel reads back.
 */
package co.cytetor.networkmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * A JSON data class for a coin balance.
 */
data class CoinBalance(val balance: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(balance)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoinBalance> {
        override fun createFromParcel(parcel: Parcel): CoinBalance {
            // Reads the one int that writeToParcel wrote, so the parcel must be positioned at that
            // int.
            return CoinBalance(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CoinBalance?> {
            return arrayOfNulls(size)
        }
    }
}
