/*
 * Models one chapter as a Parcelable record with nullable release dates, and works out its access
 * state from them. isFree and isPremium compare the current clock time against their dates.
 * isUnlocked combines those checks with the caller's purchase flag, premium-user flag and pass
 * list.
 */
package co.cytetor.appmodels.manga

import android.os.Parcelable
import java.util.Date

@kotlinx.android.parcel.Parcelize
data class Chapter(
    val uuid: String,
    val label: String,
    val title: String?,
    val volumeUuid: String?,
    val orderNumber: Int?,
    val premiumReleaseDate: Date?,
    val freeReleaseDate: Date?,
    val originalPublishedDate: Date?,
    val lastUpdatedAt: Date?,
    var downloadExpirationDate: Date?,
    val isNew: Boolean = false,
    val isUpcoming: Boolean = false,
    val isPassEligible: Boolean = false,
    val product: Product? = null
) : Parcelable {

    fun isFree(): Boolean {
        val currentDate = Date(System.currentTimeMillis())
        // The after check is strict, so a chapter whose free date equals the current instant is
        // not yet free. A null date means it is never free.
        return (freeReleaseDate != null && currentDate.after(freeReleaseDate))
    }

    fun isPremium(): Boolean {
        val currentDate = Date(System.currentTimeMillis())
        return (premiumReleaseDate != null && currentDate.after(premiumReleaseDate))
    }

    @Deprecated(
        message = "Maintained for legacy compatibility with clients relying on " +
                "purchased volume IDs to determine whether individual chapters " +
                "have been purchased (such as for determining chapter accessibility " +
                "regardless of user Premium status).  When possible, use Chapter.isPurchased(...) instead.",
        replaceWith = ReplaceWith(expression = "Chapter.isPurchased")
    )
    fun isPurchasedViaVolume(purchasedVolumeIds: List<String>?): Boolean {
        // Returns false when either volumeUuid or the list is null.
        return ((volumeUuid != null && purchasedVolumeIds?.contains(volumeUuid) == true))
    }

    fun isPurchased(purchasedChapterIds: List<String>?): Boolean {
        return (purchasedChapterIds?.contains(uuid) == true)
    }

    fun isUnlocked(
        isPremiumUser: Boolean,
        isPurchased: Boolean,
        unlockedViaPassChapterIds: List<String>
    ): Boolean {
        // A premium release unlocks nothing unless the user is premium. A purchase flag or a pass
        // entry unlocks the chapter even before any release date.
        return (isPurchased
                || isFree()
                || (isPremium() && isPremiumUser)
                || unlockedViaPassChapterIds.contains(uuid))
    }

}
