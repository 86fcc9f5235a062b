/*
 * Defines the manga model and copies it across Android Parcels by hand. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Each nullable object, list or Boolean is preceded by an int flag, 0 for null
 * and 1 for present, and lists then carry their size before their elements. Two builder functions
 * supply default pass and count info.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.appmodels.Image
import kotlinx.parcelize.parcelableCreator

data class Manga(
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
    val chapterPassInfo: MangaChapterPassInfo,
    val chapterCountInfo: MangaChapterCountInfo
) : Parcelable {
    /**
     * Reads must match writeToParcel field by field, and any reordering shifts every later read.
     * uuid and name use !! because the writer always writes them from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Publisher.CREATOR.createFromParcel(parcel) },
        // A non-zero flag is followed by the element count
        parcel.readInt().takeIf { it != 0 }?.let {
            // For example, flag 1 followed by 3 reads three Creator records in a row, while flag 0
            // leaves creators null and reads no count.
            val num = parcel.readInt()
            ArrayList<Creator>(num).apply {
                repeat(num) {
                    add(Creator.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let { Image.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let {
            val num = parcel.readInt()
            ArrayList<Chapter>(num).apply {
                repeat(num) {
                    // Chapters are read with the parcelize creator for Chapter, matching each
                    // element's writeToParcel call on the write side.
                    add(parcelableCreator<Chapter>().createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // latestChapters uses the same flag, count and elements layout as chapters and is read
            // right after them.
            val num = parcel.readInt()
            ArrayList<Chapter>(num).apply {
                repeat(num) {
                    add(parcelableCreator<Chapter>().createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        MangaChapterPassInfo.CREATOR.createFromParcel(parcel),
        MangaChapterCountInfo.CREATOR.createFromParcel(parcel)
    )

    /**
     * Lets Android rebuild a Manga from a Parcel through the constructor above.
     */
    companion object CREATOR : Parcelable.Creator<Manga> {
        override fun createFromParcel(parcel: Parcel) = Manga(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Manga>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(uuid)
        writeString(name)
        writeString(slug)
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(dest, flags)
        }
        if (publisher == null) {
            writeInt(0)
        } else {
            writeInt(1)
            publisher.writeToParcel(dest, flags)
        }
        if (creators == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(creators.size)
            creators.forEach { it.writeToParcel(dest, flags) }
        }
        writeString(description)
        // isLtr takes two ints, a presence flag and then 1 for true or 0 for false, so null, false
        // and true all round-trip.
        if (isLtr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isLtr) 1 else 0)
        }
        // writeStringList keeps its own null marker, so tags needs no flag here.
        writeStringList(tags)
        if (backgroundImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            backgroundImage.writeToParcel(dest, flags)
        }
        if (chapters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(chapters.size)
            chapters.forEach { it.writeToParcel(dest, flags) }
        }
        if (latestChapters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(latestChapters.size)
            latestChapters.forEach { it.writeToParcel(dest, flags) }
        }
        writeString(releaseSchedule)
        // Written with no null flag, so the reader always expects both records at the end.
        chapterPassInfo.writeToParcel(dest, flags)
        chapterCountInfo.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0
}

private const val DEFAULT_PASS_RECHARGE_HOURS = 24

private const val DEFAULT_PASS_UNLOCK_HOURS = 24

/**
 * Passes false and 0, then the two 24-hour defaults, in constructor order.
 */
fun buildDefaultMangaChapterPassInfo() = MangaChapterPassInfo(
    false,
    0,
    DEFAULT_PASS_RECHARGE_HOURS,
    DEFAULT_PASS_UNLOCK_HOURS
)

/**
 * All four counts start at zero.
 */
fun buildDefaultChapterCountInfo() = MangaChapterCountInfo(0, 0, 0, 0)
