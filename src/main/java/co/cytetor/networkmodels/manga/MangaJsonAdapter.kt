/*
 * Converts Manga values to and from JSON objects through Moshi, mapping the JSON keys, some
 * snake_case and some camelCase, onto Manga's properties. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance, and both directions reuse them, so fields
 * of the same type share an adapter. fromJson walks the object's keys by their index in options
 * and records in a bitmask which of uuid, name and is_ltr appeared. It then builds the result
 * either with the primary constructor or, by reflection, with Kotlin's synthetic defaults
 * constructor, whose lookup is cached in constructorRef. toJson writes all 22 keys back under the
 * same names that fromJson reads.
 */
package co.cytetor.networkmodels.manga

import co.cytetor.networkmodels.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Manga].
 */
class MangaJsonAdapter(moshi: Moshi) : JsonAdapter<Manga>() {
    
    /**
     * Key names in the order that fromJson's when branches expect. selectName returns a key's
     * position in this list, so inserting, removing or reordering an entry means renumbering every
     * branch to match. Keys not listed here come back as -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "slug",
        "image",
        "publisher",
        "creators",
        "short_description",
        "is_ltr",
        "tags",
        "backgroundImage",
        "chapters",
        "latestChapters",
        "release_schedule",
        "reading_modes",
        "is_pass_eligible",
        "total_passes",
        "pass_recharge_hours",
        "pass_unlock_hours",
        "free_available_chapters",
        "premium_available_chapters",
        "alc_available_chapters",
        "total_available_chapters"
    )
    
    /**
     * Shared by uuid and name. The last argument is only a label for Moshi's messages, not a
     * binding to that field. fromJson turns a JSON null read through this adapter into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )
    
    /**
     * Shared by slug, short_description and release_schedule, each of which accepts null and is
     * stored as read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "slug"
    )
    
    /**
     * Used for both image and backgroundImage.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image"
    )
    
    private val nullablePublisherAdapter: JsonAdapter<Publisher?> = moshi.adapter(
        Publisher::class.java,
        emptySet(),
        "publisher"
    )
    
    private val nullableListOfCreatorAdapter: JsonAdapter<List<Creator>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Creator::class.java),
        emptySet(),
        "creators"
    )
    
    /**
     * Looked up with the boxed Boolean type so that is_ltr can be read and written as null. A null
     * still clears the isLtr mask bit, because the key was present.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isLtr"
    )
    
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )
    
    private val nullableListOfChapterAdapter: JsonAdapter<List<Chapter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Chapter::class.java),
        emptySet(),
        "chapters"
    )
    
    /**
     * Map keys are Strings and values are boxed Booleans; only reading_modes uses this adapter.
     */
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            ),
            emptySet(),
            "readingModes"
        )
    
    /**
     * Looked up with the primitive boolean type for is_pass_eligible, which has no mask bit and no
     * fallback: fromJson fails if the value is null or the key is absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isPassEligible"
    )
    
    /**
     * One primitive Int adapter serves all seven count fields from total_passes to
     * total_available_chapters. Each of them is required in the same way as is_pass_eligible.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "totalPasses"
    )

    @Volatile
    private var constructorRef: Constructor<Manga>? = null

    override fun toString(): String {
        // 27 is the exact length of "GeneratedJsonAdapter(Manga)": 21 characters up to and
        // including the opening parenthesis, 5 for Manga and 1 for the closing one.
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Manga").append(')')
        }
    }

    /**
     * Expects the reader at the start of an object and leaves it just past the matching end. Fails
     * with Moshi's JsonDataException when a non-nullable key holds null or a required key is
     * missing. Other reader failures, such as a value of the wrong JSON type, propagate from the
     * delegate adapters.
     */
    override fun fromJson(reader: JsonReader): Manga {
        reader.beginObject()

        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        // Every property starts as null so that an absent key can be told apart after the loop.
        // The non-null Boolean and Int properties are held boxed here for the same reason.
        var uuid: String? = null
        var name: String? = null
        var slug: String? = null
        var image: Image? = null
        var publisher: Publisher? = null
        var creators: List<Creator>? = null
        var description: String? = null
        var isLtr: Boolean? = null
        var tags: List<String>? = null
        var backgroundImage: Image? = null
        var chapters: List<Chapter>? = null
        var latestChapters: List<Chapter>? = null
        var releaseSchedule: String? = null
        var readingModes: Map<String, Boolean>? = null
        var isPassEligibleValue: Boolean? = null
        var totalPassesValue: Int? = null
        var passRechargeHoursValue: Int? = null
        var passUnlockHoursValue: Int? = null
        var freeAvailableChaptersValue: Int? = null
        var premiumAvailableChaptersValue: Int? = null
        var aLaCarteAvailableChaptersValue: Int? = null
        var totalAvailableChaptersValue: Int? = null

        // A key appearing twice is read twice and the later value wins; its mask bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null uuid is rejected at once instead of falling back to a default. The
                    // bit is cleared only after a non-null value is stored.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                    // Bit 0 is uuid's position in the constructor's parameter list. The bits
                    // cleared here must line up with those positions in the synthetic constructor.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    // Bit 1 matches name, the second constructor parameter.
                    mask0 = mask0 and 0x2.inv()
                }
                // These keys have no mask bit. Whatever is read, null included, is passed straight
                // through, and an absent key leaves null.
                2 -> slug = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableImageAdapter.fromJson(reader)
                4 -> publisher = nullablePublisherAdapter.fromJson(reader)
                5 -> creators = nullableListOfCreatorAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> {
                    isLtr = nullableBooleanAdapter.fromJson(reader)
                    // 0x80 is bit 7, matching isLtr as the eighth constructor parameter, after
                    // uuid, name, slug, image, publisher, creators and description.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> tags = nullableListOfStringAdapter.fromJson(reader)
                9 -> backgroundImage = nullableImageAdapter.fromJson(reader)
                10 -> chapters = nullableListOfChapterAdapter.fromJson(reader)
                11 -> latestChapters = nullableListOfChapterAdapter.fromJson(reader)
                12 -> releaseSchedule = nullableStringAdapter.fromJson(reader)
                13 -> readingModes = nullableMapOfStringBooleanAdapter.fromJson(reader)
                // The elvis covers a JSON null; absence is checked later, when the Manga is built.
                14 -> isPassEligibleValue = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isPassEligible", "is_pass_eligible", reader
                    )
                15 -> totalPassesValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalPasses", "total_passes", reader
                    )
                16 -> passRechargeHoursValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "passRechargeHours", "pass_recharge_hours", reader
                    )
                17 -> passUnlockHoursValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "passUnlockHours", "pass_unlock_hours", reader
                    )
                18 -> freeAvailableChaptersValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "freeAvailableChapters", "free_available_chapters", reader
                    )
                19 -> premiumAvailableChaptersValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "premiumAvailableChapters", "premium_available_chapters", reader
                    )
                20 -> aLaCarteAvailableChaptersValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "aLaCarteAvailableChapters", "alc_available_chapters", reader
                    )
                21 -> totalAvailableChaptersValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "totalAvailableChapters", "total_available_chapters", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run first.
                    // This call then drops the whole value, including any nested objects and
                    // arrays.
                    reader.skipValue()
                }
            }
        }
        // Requires that the loop consumed every member; endObject fails if the reader is anywhere
        // else.
        reader.endObject()

        // All defaulted parameters were present: call the primary constructor directly.
        if (mask0 == -132) {
            // Worked number: -1 has every bit set, and clearing bits 0, 1 and 7 subtracts 1, 2 and
            // 128, giving -132. So this branch runs only when uuid, name and is_ltr were all
            // present. The casts cannot meet null here, since bits 0 and 1 are cleared only after
            // a non-null read. The other required values still fail with missingProperty if their
            // keys never appeared.
            return Manga(
                uuid = uuid as String,
                name = name as String,
                slug = slug,
                image = image,
                publisher = publisher,
                creators = creators,
                description = description,
                isLtr = isLtr,
                tags = tags,
                backgroundImage = backgroundImage,
                chapters = chapters,
                latestChapters = latestChapters,
                releaseSchedule = releaseSchedule,
                readingModes = readingModes,
                isPassEligible = isPassEligibleValue ?: throw Util.missingProperty(
                    "isPassEligible", "is_pass_eligible", reader
                ),
                totalPasses = totalPassesValue ?: throw Util.missingProperty(
                    "totalPasses", "total_passes", reader
                ),
                passRechargeHours = passRechargeHoursValue ?: throw Util.missingProperty(
                    "passRechargeHours", "pass_recharge_hours", reader
                ),
                passUnlockHours = passUnlockHoursValue ?: throw Util.missingProperty(
                    "passUnlockHours", "pass_unlock_hours", reader
                ),
                freeAvailableChapters = freeAvailableChaptersValue ?: throw Util.missingProperty(
                    "freeAvailableChapters", "free_available_chapters", reader
                ),
                premiumAvailableChapters = premiumAvailableChaptersValue
                    ?: throw Util.missingProperty(
                        "premiumAvailableChapters", "premium_available_chapters", reader
                    ),
                aLaCarteAvailableChapters = aLaCarteAvailableChaptersValue
                    ?: throw Util.missingProperty(
                        "aLaCarteAvailableChapters", "alc_available_chapters", reader
                    ),
                totalAvailableChapters = totalAvailableChaptersValue
                    ?: throw Util.missingProperty(
                        "totalAvailableChapters", "total_available_chapters", reader
                    ),
            )
        }

        // Otherwise use the synthetic defaults constructor, which takes the mask and a marker.
        val localConstructor: Constructor<Manga> = this.constructorRef
            ?: Manga::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Image::class.java,
                Publisher::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                Image::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Map::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Reached when at least one of uuid, name or is_ltr was absent. The synthetic constructor
        // takes the 22 values, then the mask, then a marker passed as null. For each bit still
        // set, it ignores the passed value and uses the declared default. For example, JSON
        // without uuid leaves mask0 at -131, so only uuid gets its default. Reflection unboxes the
        // required Boolean and Int values into primitive parameters. An exception thrown inside
        // the constructor reaches the caller wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            uuid,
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
            isPassEligibleValue ?: throw Util.missingProperty(
                "isPassEligible", "is_pass_eligible", reader
            ),
            totalPassesValue ?: throw Util.missingProperty(
                "totalPasses", "total_passes", reader
            ),
            passRechargeHoursValue ?: throw Util.missingProperty(
                "passRechargeHours", "pass_recharge_hours", reader
            ),
            passUnlockHoursValue ?: throw Util.missingProperty(
                "passUnlockHours", "pass_unlock_hours", reader
            ),
            freeAvailableChaptersValue ?: throw Util.missingProperty(
                "freeAvailableChapters", "free_available_chapters", reader
            ),
            premiumAvailableChaptersValue ?: throw Util.missingProperty(
                "premiumAvailableChapters", "premium_available_chapters", reader
            ),
            aLaCarteAvailableChaptersValue ?: throw Util.missingProperty(
                "aLaCarteAvailableChapters", "alc_available_chapters", reader
            ),
            totalAvailableChaptersValue ?: throw Util.missingProperty(
                "totalAvailableChapters", "total_available_chapters", reader
            ),
            mask0,
            null
        )
    }

    /**
     * Writes every property in the same key order as options and under the same names that
     * fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: Manga?) {
        if (value_ == null) {
            // A null Manga is refused rather than written as JSON null; wrapping this adapter with
            // nullSafe() handles that case.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        // Null values go through the nullable adapters. Whether the key then appears with null or
        // is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("publisher")
        nullablePublisherAdapter.toJson(writer, value_.publisher)
        writer.name("creators")
        nullableListOfCreatorAdapter.toJson(writer, value_.creators)
        writer.name("short_description")
        // The property is description but the key is short_description, matching option 6.
        // Likewise isLtr goes to is_ltr and aLaCarteAvailableChapters goes to
        // alc_available_chapters.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("is_ltr")
        nullableBooleanAdapter.toJson(writer, value_.isLtr)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("backgroundImage")
        nullableImageAdapter.toJson(writer, value_.backgroundImage)
        writer.name("chapters")
        nullableListOfChapterAdapter.toJson(writer, value_.chapters)
        writer.name("latestChapters")
        nullableListOfChapterAdapter.toJson(writer, value_.latestChapters)
        writer.name("release_schedule")
        nullableStringAdapter.toJson(writer, value_.releaseSchedule)
        writer.name("reading_modes")
        nullableMapOfStringBooleanAdapter.toJson(writer, value_.readingModes)
        writer.name("is_pass_eligible")
        // These values come from non-null properties, so the output always contains these eight
        // keys.
        booleanAdapter.toJson(writer, value_.isPassEligible)
        writer.name("total_passes")
        intAdapter.toJson(writer, value_.totalPasses)
        writer.name("pass_recharge_hours")
        intAdapter.toJson(writer, value_.passRechargeHours)
        writer.name("pass_unlock_hours")
        intAdapter.toJson(writer, value_.passUnlockHours)
        writer.name("free_available_chapters")
        intAdapter.toJson(writer, value_.freeAvailableChapters)
        writer.name("premium_available_chapters")
        intAdapter.toJson(writer, value_.premiumAvailableChapters)
        writer.name("alc_available_chapters")
        intAdapter.toJson(writer, value_.aLaCarteAvailableChapters)
        writer.name("total_available_chapters")
        intAdapter.toJson(writer, value_.totalAvailableChapters)
        // Closes the object opened above; the writer rejects an unbalanced call.
        writer.endObject()
    }
}
