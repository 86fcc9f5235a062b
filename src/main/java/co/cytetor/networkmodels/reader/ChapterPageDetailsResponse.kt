/*
 * Wraps ChapterPageDetails under a JSON "data" key; the parcel form adds no bytes of its own, so
 * it is exactly the wrapped details' encoding.
 */
package co.cytetor.networkmodels.reader

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterPageDetailsResponse(val data: ChapterPageDetails) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChapterPageDetailsResponse> {
    override fun createFromParcel(parcel: Parcel): ChapterPageDetailsResponse {
      // Because nothing is added, details written directly with writeToParcel read back here as a
      // response.
      return ChapterPageDetailsResponse(ChapterPageDetails.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ChapterPageDetailsResponse?> {
      return arrayOfNulls(size)
    }
  }
}
