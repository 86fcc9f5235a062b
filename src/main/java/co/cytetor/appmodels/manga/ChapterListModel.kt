/*
 * Carries one manga's chapter-list state (pass info, per-chapter progress, purchased and
 * pass-unlocked ids, user flags) through an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing
 * both. Nested Parcelables are written inline with no type or null marker, so each one is read
 * back through its own CREATOR.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ChapterListModel(
    val mangaId: String,
    val mangaChapterPassInfo: MangaChapterPassInfo,
    val mangaChapterPassesRemaining: Int,
    val mangaChapterPassNextAvailableDate: Date?,
    val chapterItemList: List<ChapterListItem>,
    val chapterProgressMap: Map<String, ChapterProgress>,
    val purchasedChapterIds: List<String>,
    val purchasedVolumeIds: List<String>,
    val unlockedViaPassChapterIds: List<String>,
    val isSignedInUser: Boolean,
    val isPremiumUser: Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MangaChapterPassInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        mutableListOf<ChapterListItem>().apply {
            // The count comes first; writeValue records each item's class, so readValue with this
            // class loader can rebuild the right ChapterListItem subtype.
            repeat(parcel.readInt()) {
                add(parcel.readValue(ChapterListModel::class.java.classLoader) as ChapterListItem)
            }
        },
        mutableMapOf<String, ChapterProgress>().apply {
            repeat(parcel.readInt()) {
                // Each entry was written as a key string followed by its ChapterProgress inline,
                // so both are read back in that order.
                this[parcel.readString()!!] = ChapterProgress.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        (parcel.readInt() != 0),
        (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mangaId)
        mangaChapterPassInfo.writeToParcel(parcel, flags)
        parcel.writeInt(mangaChapterPassesRemaining)
        // Serializable form keeps the null case, so a missing next-available date comes back as
        // null.
        parcel.writeSerializable(mangaChapterPassNextAvailableDate)
        parcel.writeInt(chapterItemList.size)

        chapterItemList.forEach {
            parcel.writeValue(it)
        }

        parcel.writeInt(chapterProgressMap.size)

        chapterProgressMap.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(purchasedChapterIds)
        parcel.writeStringList(purchasedVolumeIds)
        parcel.writeStringList(unlockedViaPassChapterIds)
        parcel.writeInt(if (isSignedInUser) 1 else 0)
        parcel.writeInt(if (isPremiumUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterListModel> {
            override fun createFromParcel(parcel: Parcel): ChapterListModel {
                return ChapterListModel(parcel)
            }

            override fun newArray(size: Int): Array<ChapterListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
