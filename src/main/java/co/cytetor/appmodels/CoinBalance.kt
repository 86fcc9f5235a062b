/*
 * Holds a single integer coin balance and writes it to or reads it from a Parcel as one int, with
 * the companion object serving as the parcel creator.
 */
package co.cytetor.appmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the user's coin balance.
 */
data class CoinBalance(val balance: Int) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(balance)
  }

  companion object CREATOR : Parcelable.Creator<CoinBalance> {
    override fun createFromParcel(parcel: Parcel): CoinBalance {
      return CoinBalance(parcel.readInt())
    }

    override fun newArray(size: Int): Array<CoinBalance?> {
      return arrayOfNulls(size)
    }
  }
}
