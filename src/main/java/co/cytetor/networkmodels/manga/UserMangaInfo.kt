/*
 * Holds a user's state for one manga, which Moshi decodes from the JSON keys named in the @Json
 * annotations, and makes it parcelable. writeToParcel emits the fields in a fixed order, and
 * CREATOR reads them back in exactly that order, so the two must always change together. Each
 * nullable field is written as a 0/1 presence int followed by its value. The progress map is
 * written as a count followed by key/value pairs.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * A user's progress/statuses, etc., on a given manga
 */
data class UserMangaInfo(@Json(name = "in_list") val inList: Boolean?,
                         @Json(name = "next_chapter") val nextChapter: LabeledId?,
                         @Json(name = "chapter_uuid_to_progress") val chapterIdToChapterProgressMap: Map<String, ChapterProgress>,
                         @Json(name = "purchased_chapter_uuids") val purchasedChapterIds: List<String>,
                         @Json(name = "purchased_volume_uuids") val purchasedVolumeIds: List<String>,
                         @Json(name = "remaining_passes") val remainingPasses: Int,
                         @Json(name = "unlocked_chapter_uuids") val unlockedViaPassChapterIds: List<String>,
                         @Json(name = "next_pass_available_date") val nextPassAvailableDate: Date?) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserMangaInfo> = object : Parcelable.Creator<UserMangaInfo> {
            override fun createFromParcel(`in`: Parcel): UserMangaInfo {
                // A nullable Boolean takes one or two ints. A 0 means null; otherwise a 1 comes
                // before the value, so false is written as 1 then 0, and true as 1 then 1.
                val inList: Boolean? = if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt() != 0
                }

                val nextChapter: LabeledId? = if (`in`.readInt() != 0) {
                    parcelableCreator<LabeledId>().createFromParcel(`in`)
                } else {
                    null
                }

                val mapSize = `in`.readInt()
                // LinkedHashMap keeps the entries in parcel order, which is the iteration order of
                // the map that was written. The size argument only presizes it.
                val chapterIdToChapterProgressMap: MutableMap<String, ChapterProgress> = LinkedHashMap(mapSize)

                for (i in 0 until mapSize) {
                    val key = `in`.readString()!!
                    // Each value is decoded right after its key, which mirrors the key/value pairs
                    // that writeToParcel emits.
                    val chapterProgress: ChapterProgress = ChapterProgress.CREATOR.createFromParcel(`in`)
                    chapterIdToChapterProgressMap[key] = chapterProgress
                }

                // The three string lists and the pass count are read in the same order that
                // writeToParcel wrote them. The !! narrows the nullable result of
                // createStringArrayList.
                val purchasedChapterIds = `in`.createStringArrayList()!!
                val purchasedVolumeIds = `in`.createStringArrayList()!!

                val remainingPasses: Int = `in`.readInt()
                val unlockedViaPassChapterIds = `in`.createStringArrayList()!!
                // A null date round-trips as null through writeSerializable and readSerializable,
                // so the cast targets Date?.
                val nextPassAvailableDate: Date? = `in`.readSerializable() as Date?

                return UserMangaInfo(
                        inList,
                        nextChapter,
                        chapterIdToChapterProgressMap,
                        purchasedChapterIds,
                        purchasedVolumeIds,
                        remainingPasses,
                        unlockedViaPassChapterIds,
                        nextPassAvailableDate
                )
            }

            override fun newArray(size: Int): Array<UserMangaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (inList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (inList) 1 else 0)
        }

        if (nextChapter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextChapter.writeToParcel(dest, flags)
        }

        // The count is written first so that createFromParcel knows how many key/value pairs
        // follow. An empty map writes only a 0.
        dest.writeInt(chapterIdToChapterProgressMap.size)
        for (pair in chapterIdToChapterProgressMap.entries) {
            dest.writeString(pair.key)
            pair.value.writeToParcel(dest, flags)
        }

        dest.writeStringList(purchasedChapterIds)
        dest.writeStringList(purchasedVolumeIds)

        dest.writeInt(remainingPasses)
        dest.writeStringList(unlockedViaPassChapterIds)
        dest.writeSerializable(nextPassAvailableDate)
    }
}
