/*
 * Carries one manga chapter's navigation and access state between Android components as a
 * Parcelable. writeToParcel emits every field in declaration order, and Creator.createFromParcel
 * reads them back in exactly that sequence, so adding, removing or reordering a property means
 * changing both methods together. isUnlockedChapter is the only mutable property.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ChapterNavInfo(
    val mangaId: String,
    val volumeId: String?,
    val mangaChapterPassInfo: MangaChapterPassInfo,
    val mangaChapterPassesRemaining: Int,
    val mangaChapterPassNextAvailableDate: Date?,
    val chapterId: String,
    val chapterLabel: String,
    val isPurchasedChapter: Boolean,
    val isPurchasableChapterViaChapter: Boolean,
    val isPurchasableChapterViaVolume: Boolean,
    val isPremiumChapter: Boolean,
    var isUnlockedChapter: Boolean,
    val isChapterPassEligible: Boolean,
    val isSignedInUser: Boolean,
    val isPremiumUser: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mangaId)
        parcel.writeString(this.volumeId)
        // The nested pass info is written inline, not as a tagged Parcelable, so the read side
        // must call its CREATOR directly at this same position.
        this.mangaChapterPassInfo.writeToParcel(parcel, flags)
        parcel.writeInt(this.mangaChapterPassesRemaining)
        // writeSerializable accepts null, so a missing next-available date comes back as null.
        parcel.writeSerializable(this.mangaChapterPassNextAvailableDate)
        parcel.writeString(this.chapterId)
        parcel.writeString(this.chapterLabel)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (this.isPurchasedChapter) 1 else 0)
        parcel.writeInt(if (this.isPurchasableChapterViaChapter) 1 else 0)
        parcel.writeInt(if (this.isPurchasableChapterViaVolume) 1 else 0)
        parcel.writeInt(if (this.isPremiumChapter) 1 else 0)
        parcel.writeInt(if (this.isUnlockedChapter) 1 else 0)
        parcel.writeInt(if (this.isChapterPassEligible) 1 else 0)
        parcel.writeInt(if (this.isSignedInUser) 1 else 0)
        parcel.writeInt(if (this.isPremiumUser) 1 else 0)
    }

    class Creator : Parcelable.Creator<ChapterNavInfo> {

        override fun createFromParcel(parcel: Parcel): ChapterNavInfo {
            // The !! on mangaId, chapterId and chapterLabel throws if the parcel holds null at
            // those positions; volumeId is the only string allowed to be null.
            return ChapterNavInfo(
                parcel.readString()!!,
                parcel.readString(),
                MangaChapterPassInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChapterNavInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChapterNavInfo> = Creator()
    }
}
