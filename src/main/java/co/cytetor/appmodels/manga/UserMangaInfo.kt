/*
 * Moves a user's per-manga state through a Parcel. writeToParcel writes the fields in a fixed
 * order and puts a 0/1 presence int before each nullable object. It writes the progress map as a
 * size followed by key/ChapterProgress pairs, the string lists with writeStringList and the date
 * as a Serializable. Creator.createFromParcel reads the same sequence back, so the two methods
 * must stay in step.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public data class UserMangaInfo (
    public val inList: Boolean?,
    public val nextChapter: LabeledId?,
    public val chapterIdToChapterProgressMap: Map<String, ChapterProgress>,
    public val purchasedChapterIds: List<String>,
    public val purchasedVolumeIds: List<String>,
    public val remainingPasses: Int,
    public val unlockedViaPassChapterIds: List<String>,
    public val nextPassAvailableDate: Date?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null inList writes a single 0; otherwise a 1 then the value, so true becomes 1, 1 and
        // false becomes 1, 0.
        if (inList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inList) 1 else 0)
        }

        if (nextChapter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nextChapter.writeToParcel(parcel, flags)
        }

        // Each entry's key is written just before its ChapterProgress, so the reader can pair them
        // in one pass.
        parcel.writeInt(chapterIdToChapterProgressMap.size)
        for (entry in chapterIdToChapterProgressMap) {
            parcel.writeString(entry.key)
            entry.value.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(purchasedChapterIds)
        parcel.writeStringList(purchasedVolumeIds)
        parcel.writeInt(remainingPasses)
        parcel.writeStringList(unlockedViaPassChapterIds)
        // writeSerializable accepts null and readSerializable gives it back, which is why the
        // reader casts to Date?.
        parcel.writeSerializable(nextPassAvailableDate)
    }

    class Creator : Parcelable.Creator<UserMangaInfo> {
        // Keys are stored as read, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserMangaInfo {
            // The presence int decides whether a second int is read; reading it unconditionally
            // would shift every later field.
            val inList = if (parcel.readInt() == 0) null else {
                parcel.readInt() != 0
            }

            val nextChapter = if (parcel.readInt() == 0) null else {
                LabeledId.CREATOR.createFromParcel(parcel)
            }

            val chapterIdToChapterProgressMapSize = parcel.readInt()
            val chapterIdToChapterProgressMap = LinkedHashMap<String?, ChapterProgress>(chapterIdToChapterProgressMapSize)
            for (i in 0 until chapterIdToChapterProgressMapSize) {
                val key = parcel.readString()
                val value = ChapterProgress.CREATOR.createFromParcel(parcel)
                chapterIdToChapterProgressMap[key] = value
            }

            // writeToParcel always writes these lists as non-null, so createStringArrayList
            // returns a list and the !! holds for parcels it produced.
            val purchasedChapterIds = parcel.createStringArrayList()!!
            val purchasedVolumeIds = parcel.createStringArrayList()!!
            val remainingPasses = parcel.readInt()
            val unlockedViaPassChapterIds = parcel.createStringArrayList()!!
            val nextPassAvailableDate = parcel.readSerializable() as Date?

            return UserMangaInfo (
                inList,
                nextChapter,
                chapterIdToChapterProgressMap as Map<String, ChapterProgress>,
                purchasedChapterIds,
                purchasedVolumeIds,
                remainingPasses,
                unlockedViaPassChapterIds,
                nextPassAvailableDate
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UserMangaInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMangaInfo> = Creator()
    }
}
