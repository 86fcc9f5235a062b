/*
 * Converts JSON objects to and from NetworkMangaWithOptionalChapter with Moshi, mapping sixteen
 * JSON keys onto constructor parameters. Reading walks the object key by key through the options
 * table and hands each value to a per-type adapter obtained from the Moshi instance. It also
 * records in a bit mask which of uuid, name and is_ltr were present. When all three were read it
 * calls the constructor directly; otherwise it calls the Kotlin synthetic defaults constructor by
 * reflection, cached in constructorRef after the first lookup. Writing emits every property under
 * its JSON key in a fixed order.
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

internal class NetworkMangaWithOptionalChapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkMangaWithOptionalChapter>() {
  /**
   * Key order fixes the index selectName returns, so it must stay aligned with the when branches
   * in fromJson; short_description, is_ltr, release_schedule and reading_modes map to differently
   * named properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "slug",
      "image", "publisher", "creators", "short_description", "is_ltr", "tags", "backgroundImage",
      "chapters", "latestChapters", "release_schedule", "reading_modes", "manga", "chapter")

  /**
   * Shared by uuid and name, both of which are read and written through it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Serves slug, description and releaseSchedule alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  /**
   * Used for both image and backgroundImage.
   */
  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullablePublisherAdapter: JsonAdapter<Publisher?> =
      moshi.adapter(Publisher::class.java, emptySet(), "publisher")

  private val nullableListOfCreatorAdapter: JsonAdapter<List<Creator>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Creator::class.java), emptySet(),
      "creators")

  /**
   * The boxed Boolean type lets is_ltr carry a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLtr")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Used for both chapters and latestChapters.
   */
  private val nullableListOfChapterAdapter: JsonAdapter<List<Chapter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(),
      "chapters")

  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "readingModes")

  private val nullableMangaAdapter: JsonAdapter<Manga?> = moshi.adapter(Manga::class.java,
      emptySet(), "manga")

  private val nullableChapterAdapter: JsonAdapter<Chapter?> = moshi.adapter(Chapter::class.java,
      emptySet(), "chapter")

  @Volatile
  private var constructorRef: Constructor<NetworkMangaWithOptionalChapter>? = null

  /**
   * 53 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("NetworkMangaWithOptionalChapter").append(')')
      }

  override fun fromJson(reader: JsonReader): NetworkMangaWithOptionalChapter {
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
    var manga: Manga? = null
    var chapter: Chapter? = null
    // Every bit starts set, meaning use the default; reading uuid, name or is_ltr clears bit 0, 1
    // or 7 respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching key in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          // An explicit JSON null for uuid is rejected here, while a missing uuid key only leaves
          // bit 0 set so the constructor default applies; name behaves the same with bit 1.
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> slug = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableImageAdapter.fromJson(reader)
        4 -> publisher = nullablePublisherAdapter.fromJson(reader)
        5 -> creators = nullableListOfCreatorAdapter.fromJson(reader)
        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> {
          isLtr = nullableBooleanAdapter.fromJson(reader)
          // Bit 7 is cleared even when is_ltr is null, so an explicit null is passed on instead of
          // the default.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> tags = nullableListOfStringAdapter.fromJson(reader)
        9 -> backgroundImage = nullableImageAdapter.fromJson(reader)
        10 -> chapters = nullableListOfChapterAdapter.fromJson(reader)
        11 -> latestChapters = nullableListOfChapterAdapter.fromJson(reader)
        12 -> releaseSchedule = nullableStringAdapter.fromJson(reader)
        13 -> readingModes = nullableMapOfStringBooleanAdapter.fromJson(reader)
        14 -> manga = nullableMangaAdapter.fromJson(reader)
        15 -> chapter = nullableChapterAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xffffff7c is -1 with bits 0, 1 and 7 cleared. Example: JSON holding uuid and name but no
    // is_ltr leaves mask0 at 0xfffffffc, which fails this test and takes the reflective path, so
    // isLtr gets its default.
    if (mask0 == 0xffffff7c.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return NetworkMangaWithOptionalChapter(
          uuid = uuid!!,
          name = name!!,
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
          manga = manga,
          chapter = chapter
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef =
          this.constructorRef ?:
          NetworkMangaWithOptionalChapter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Image::class.java, Publisher::class.java,
              List::class.java, String::class.java, Boolean::class.javaObjectType,
              List::class.java, Image::class.java, List::class.java, List::class.java,
              String::class.java, Map::class.java, Manga::class.java, Chapter::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The parameter types above must match the constructor in order, followed by the Int
              // mask and the DefaultConstructorMarker, or getDeclaredConstructor throws
              // NoSuchMethodException.
              this.constructorRef = it
          }
      // The synthetic constructor replaces each parameter whose bit is still set in mask0 with its
      // default, ignoring the value passed here; the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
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
          manga,
          chapter,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NetworkMangaWithOptionalChapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys mirror the options table, including the snake_case names for description, isLtr,
    // releaseSchedule and readingModes, and null properties are handed to the nullable adapters as
    // they are.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value_.image)
    writer.name("publisher")
    nullablePublisherAdapter.toJson(writer, value_.publisher)
    writer.name("creators")
    nullableListOfCreatorAdapter.toJson(writer, value_.creators)
    writer.name("short_description")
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
    writer.name("manga")
    nullableMangaAdapter.toJson(writer, value_.manga)
    writer.name("chapter")
    nullableChapterAdapter.toJson(writer, value_.chapter)
    writer.endObject()
  }
}
