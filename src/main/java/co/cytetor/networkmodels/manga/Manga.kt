/*
 * Models a manga title that a Moshi-generated adapter decodes from JSON, and that Android
 * components can pass to each other through a hand-written Parcelable implementation.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so adding or reordering a field means changing both together. Nullable
 * objects, lists, maps and isLtr get an int flag first, 0 for null and 1 for present. Lists and
 * maps then carry their size. Nested Image, Publisher, Creator and Chapter values write and read
 * themselves inside the same parcel.
 */
package co.cytetor.networkmodels.manga

import android.os.Parcel
import android.os.Parcelable
import co.cytetor.networkmodels.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * The Int and Boolean pass fields are non-null and have no default, so the generated adapter fails
 * when the JSON lacks them. isLtr falls back to false only when its key is absent, and stays null
 * when the JSON holds an explicit null.
 */
@JsonClass(generateAdapter = true)
data class Manga(
        val uuid: String = "",
        val name: String = "",
        val slug: String?,
        val image: Image?,
        val publisher: Publisher?,
        val creators: List<Creator>?,
        @Json(name = "short_description") val description: String?,
        @Json(name = "is_ltr") val isLtr: Boolean? = false,
        val tags: List<String>?,
        val backgroundImage: Image?,
        val chapters: List<Chapter>?,
        val latestChapters: List<Chapter>?,
        @Json(name = "release_schedule") val releaseSchedule: String?,
        @Json(name = "reading_modes") val readingModes: Map<String, Boolean>?,
        @Json(name = "is_pass_eligible") val isPassEligible: Boolean,
        @Json(name = "total_passes") val totalPasses: Int,
        @Json(name = "pass_recharge_hours") val passRechargeHours: Int,
        @Json(name = "pass_unlock_hours") val passUnlockHours: Int,
        @Json(name = "free_available_chapters") val freeAvailableChapters: Int,
        @Json(name = "premium_available_chapters") val premiumAvailableChapters: Int,
        @Json(name = "alc_available_chapters") val aLaCarteAvailableChapters: Int,
        @Json(name = "total_available_chapters") val totalAvailableChapters: Int
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each write here must match a read in createFromParcel, in the same position and of the same
     * type, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(slug)
        // The flag lets the reader skip Image.CREATOR entirely when it reads 0.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }

        if (publisher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            publisher.writeToParcel(parcel, flags)
        }

        // Writes the flag, then the element count, then each element, so the reader knows how many
        // Creator records follow.
        if (creators != null) {
            parcel.writeInt(1)
            parcel.writeInt(creators.size)
            creators.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        // Covers three states. Null writes a single 0, false writes 1 then 0, and true writes 1
        // then 1.
        when (isLtr) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isLtr) 1 else 0)
            }
        }

        // writeStringList records null itself, and createStringArrayList on the read side returns
        // null for it, so tags needs no separate flag.
        parcel.writeStringList(tags)

        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        }

        if (chapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapters.size)
            chapters.forEach { it.writeToParcel(parcel, flags) }
        }

        if (latestChapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(latestChapters.size)
            latestChapters.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(releaseSchedule)

        // Each entry is written as its key string and then 1 or 0. For example, a map of one key
        // mapped to true writes 1, 1, the key, 1.
        if (readingModes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(readingModes.size)
            readingModes.forEach {
                parcel.writeString(it.key)
                parcel.writeInt(if (it.value) 1 else 0)
            }
        }

        // The remaining fields are non-null primitives, so they are written without flags.
        parcel.writeInt(if (isPassEligible) 1 else 0)
        parcel.writeInt(totalPasses)
        parcel.writeInt(passRechargeHours)
        parcel.writeInt(passUnlockHours)
        parcel.writeInt(freeAvailableChapters)
        parcel.writeInt(premiumAvailableChapters)
        parcel.writeInt(aLaCarteAvailableChapters)
        parcel.writeInt(totalAvailableChapters)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Manga> = object : Parcelable.Creator<Manga> {
            override fun createFromParcel(parcel: Parcel): Manga {
                // The !! on uuid and name holds because writeToParcel always writes non-null
                // strings there. A parcel with a null in these positions throws.
                val uuid = parcel.readString()!!
                val name = parcel.readString()!!
                val slug = parcel.readString()
                var image: Image? = null
                if (parcel.readInt() != 0)
                    image = Image.CREATOR.createFromParcel(parcel)

                var publisher: Publisher? = null
                if (parcel.readInt() != 0)
                    publisher = Publisher.CREATOR.createFromParcel(parcel)

                var creators: MutableList<Creator>? = null
                // After a non-zero flag the count is read. A count of 0 gives the empty range
                // 0..-1, so the result is an empty list rather than null.
                if (parcel.readInt() != 0) {
                    creators = mutableListOf()
                    (0..(parcel.readInt() - 1)).forEach {
                        // Each Creator must consume exactly the bytes its own writeToParcel
                        // produced, since the following fields are read right after.
                        creators!!.add(parcelableCreator<Creator>().createFromParcel(parcel))
                    }
                }

                val description = parcel.readString()
                // Mirrors the three-state encoding. The second int is read only when the first is
                // non-zero.
                val isLtr = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                val tags = parcel.createStringArrayList()

                var backgroundImage: Image? = null
                if (parcel.readInt() != 0)
                    backgroundImage = Image.CREATOR.createFromParcel(parcel)

                var chapters: MutableList<Chapter>? = null
                if (parcel.readInt() != 0) {
                    chapters = mutableListOf()
                    (0..(parcel.readInt() - 1)).forEach {
                        chapters!!.add(Chapter.CREATOR.createFromParcel(parcel))
                    }
                }

                var latestChapters: MutableList<Chapter>? = null
                if (parcel.readInt() != 0) {
                    latestChapters = mutableListOf()
                    (0..(parcel.readInt() - 1)).forEach {
                        latestChapters!!.add(Chapter.CREATOR.createFromParcel(parcel))
                    }
                }

                val releaseSchedule = parcel.readString()

                var readingModes: MutableMap<String, Boolean>? = null
                if (parcel.readInt() != 0) {
                    readingModes = mutableMapOf()
                    (0..(parcel.readInt() - 1)).forEach {
                        // Kotlin evaluates the index before the assigned value, so the key string
                        // is read before the boolean int, matching the write order.
                        readingModes!![parcel.readString()!!] = parcel.readInt() != 0
                    }
                }

                // These reads follow the write order of the final eight ints in writeToParcel.
                val isPassEligible = parcel.readInt() != 0
                val totalPasses = parcel.readInt()
                val passRechargeHours = parcel.readInt()
                val passUnlockHours = parcel.readInt()
                val freeAvailableChapters = parcel.readInt()
                val premiumAvailableChapters = parcel.readInt()
                val aLaCarteAvailableChapters = parcel.readInt()
                val totalAvailableChapters = parcel.readInt()

                // The arguments are positional and must stay in constructor parameter order. A
                // swap between same-typed Int fields would compile and silently mix up their
                // values.
                return Manga(uuid,
                        name,
                        slug,
                        image,
                        publisher,
                        creators,
                        description,
                        isLtr,
                        tags,
                        backgroundImage,
                        chapters,
                        latestChapters,
                        releaseSchedule,
                        readingModes,
                        isPassEligible,
                        totalPasses,
                        passRechargeHours,
                        passUnlockHours,
                        freeAvailableChapters,
                        premiumAvailableChapters,
                        aLaCarteAvailableChapters,
                        totalAvailableChapters)
            }

            // Android uses this to build typed arrays of parcelled Manga. Every slot starts as
            // null.
            override fun newArray(size: Int): Array<Manga?> {
                return arrayOfNulls(size)
            }
        }
    }
}
