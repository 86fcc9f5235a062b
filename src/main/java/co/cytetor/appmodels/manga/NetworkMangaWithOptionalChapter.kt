/*
 * Flattens a manga record, with an optional nested Manga and Chapter, into a Parcel and rebuilds
 * it from one. writeToParcel and the Parcel constructor walk the fields in the same fixed order.
 * Any field that is added, removed or reordered must change in both places, or every later read
 * will be misaligned. Nullable objects and lists are wrapped in a presence flag, lists also carry
 * a size, and nested items go through their own writeToParcel and creators.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable

import co.cytetor.appmodels.Image
import kotlinx.parcelize.parcelableCreator

data class NetworkMangaWithOptionalChapter(
    val uuid: String = "",
    val name: String = "",
    val slug: String?,
    val image: Image?,
    val publisher: Publisher?,
    val creators: List<Creator>?,
    val description: String?,
    val isLtr: Boolean? = false,
    val tags: List<String>?,
    val backgroundImage: Image?,
    val chapters: List<Chapter>?,
    val latestChapters: List<Chapter>?,
    val releaseSchedule: String?,
    val manga: Manga?,
    val chapter: Chapter?
) : Parcelable {
    /**
     * Reads every field in exactly the order writeToParcel writes them. For creators with two
     * entries, the stream holds 1, 2, then two Creator payloads; for null creators it holds only
     * 0.
     */
    constructor(parcel: Parcel) : this (
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Publisher.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Creator>(size).apply { repeat(size) { add(Creator.CREATOR.createFromParcel(parcel)) } } },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Chapter>(size).apply { repeat(size) { add(parcelableCreator<Chapter>().createFromParcel(parcel)) } } },
        if (parcel.readInt() == 0) null else {
            // Follows the same flag, size and element pattern as chapters, written as a block
            // rather than with let.
            val size = parcel.readInt()
            ArrayList<Chapter>(size).apply { repeat(size) { add(parcelableCreator<Chapter>().createFromParcel(parcel)) } }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else Manga.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Chapter>().createFromParcel(parcel)
    )

    // Nullable values are preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // uuid and name are non-null, so writeString always stores a string in these slots, and
        // the matching readString()!! gets a string when reading what this method wrote.
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(slug)
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (publisher != null) {
            parcel.writeInt(1)
            publisher.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (creators != null) {
            parcel.writeInt(1)
            parcel.writeInt(creators.size)
            creators.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        // The is check acts as a null test and smart-casts isLtr. False writes 1 then 0, while
        // null writes a single 0, so the reader can tell false from null.
        if (isLtr is Boolean) {
            parcel.writeInt(1)
            parcel.writeInt(if (isLtr) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeStringList encodes null itself, so tags needs no separate flag and is read back
        // with createStringArrayList.
        parcel.writeStringList(tags)
        if (backgroundImage != null) {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (chapters != null) {
            parcel.writeInt(1)
            parcel.writeInt(chapters.size)
            chapters.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        if (latestChapters != null) {
            parcel.writeInt(1)
            parcel.writeInt(latestChapters.size)
            latestChapters.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(releaseSchedule)
        if (manga != null) {
            parcel.writeInt(1)
            manga.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (chapter != null) {
            parcel.writeInt(1)
            chapter.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is the CREATOR that the Parcelable framework looks up, and it simply forwards
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NetworkMangaWithOptionalChapter> {
        override fun createFromParcel(parcel: Parcel): NetworkMangaWithOptionalChapter {
            return NetworkMangaWithOptionalChapter(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMangaWithOptionalChapter?> {
            return arrayOfNulls(size)
        }
    }
}
