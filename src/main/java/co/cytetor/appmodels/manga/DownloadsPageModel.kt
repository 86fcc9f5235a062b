/*
 * Carries the downloads screen state: manga mapped to their chapter list items, manga ids mapped
 * to PurchasedIds, and three flags. writeToParcel emits each map as a size int followed by its
 * entries, then writes the flags as ints. CREATOR reads the same sequence back, so any change to
 * one side must be mirrored in the other. LinkedHashMap keeps entries in the order they were read.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.LinkedHashMap

data class DownloadsPageModel(
    val mangaToChapterListMap: Map<Manga, List<ChapterListItem>>, val mangaIdToPurchasedIdsMap: Map<String, PurchasedIds>,
    val isSignedInUser: Boolean, val isPremiumUser: Boolean, val isOffline: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadsPageModel> = object : Parcelable.Creator<DownloadsPageModel> {
            // Values are read without null checks and handed over as the declared map types
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DownloadsPageModel {
                // The first int is the number of manga entries. Each entry is a Manga followed by
                // a chapter count and that many values.
                var size: Int = parcel.readInt()
                val mangaToChapterListMap: MutableMap<Manga?, List<ChapterListItem?>> = LinkedHashMap(size)
                var manga: Manga?
                var chapterList: MutableList<ChapterListItem?>
                var i = 0
                while (i < size) {
                    manga = Manga.CREATOR.createFromParcel(parcel)
                    val nestedSize: Int = parcel.readInt()
                    chapterList = ArrayList(nestedSize)
                    var j = 0
                    while (j < nestedSize) {
                        // Items are read with readValue and this class's class loader. This
                        // matches writeValue on the write side, which records each item's type
                        // alongside it.
                        chapterList.add(parcel.readValue(DownloadsPageModel::class.java.classLoader) as ChapterListItem?)
                        j++
                    }
                    mangaToChapterListMap[manga] = chapterList
                    i++
                }
                // The second map starts right after the last chapter item, and its count reuses
                // the same size variable.
                size = parcel.readInt()
                val mangaIdToPurchasedIdsMap: MutableMap<String?, PurchasedIds?> = LinkedHashMap(size)
                var mangaId: String?
                var purchasedIds: PurchasedIds?
                i = 0
                while (i < size) {
                    mangaId = parcel.readString()
                    purchasedIds = PurchasedIds.CREATOR.createFromParcel(parcel)
                    mangaIdToPurchasedIdsMap[mangaId] = purchasedIds
                    i++
                }
                // The flags come back in write order: signed in, premium, offline. Any nonzero int
                // reads as true.
                val isSignedInUser: Boolean = parcel.readInt() != 0
                val isPremiumUser: Boolean = parcel.readInt() != 0
                val isOffline: Boolean = parcel.readInt() != 0
                return DownloadsPageModel(
                    mangaToChapterListMap as Map<Manga, List<ChapterListItem>>,
                    mangaIdToPurchasedIdsMap as Map<String, PurchasedIds>,
                    isSignedInUser,
                    isPremiumUser,
                    isOffline
                )
            }

            override fun newArray(size: Int): Array<DownloadsPageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two manga with 3 and 0 chapters write 2, manga A, 3, three values, manga B, 0. The
     * purchased map size and its entries follow, then 1 or 0 for each flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mangaToChapterListMap.size)
        for ((key, value) in mangaToChapterListMap) {
            key.writeToParcel(out, flags)
            out.writeInt(value.size)
            for (chapterListItem in value) {
                out.writeValue(chapterListItem)
            }
        }
        out.writeInt(mangaIdToPurchasedIdsMap.size)
        for ((key, value) in mangaIdToPurchasedIdsMap) {
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(if (isSignedInUser) 1 else 0)
        out.writeInt(if (isPremiumUser) 1 else 0)
        out.writeInt(if (isOffline) 1 else 0)
    }
}
