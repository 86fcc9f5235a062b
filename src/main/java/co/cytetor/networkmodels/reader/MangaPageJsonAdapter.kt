/*
 * Converts MangaPage to and from JSON by handing each field to a Moshi adapter for its type.
 * fromJson matches keys against a fixed option list, fills nullable locals, skips unknown keys,
 * and builds the page only after the object closes, so a missing or null field fails with an error
 * naming it. toJson writes all five fields under their snake_case keys in a fixed order.
 */
package co.cytetor.networkmodels.reader

import co.cytetor.networkmodels.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MangaPageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MangaPage>() {
  /**
   * Position in this list is what selectName returns, so the when branches 0 to 4 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "spread_index",
      "is_double_page",
      "side",
      "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "spreadIndex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isDoublePage")

  private val sideAdapter: JsonAdapter<MangaPage.Side> = moshi.adapter(MangaPage.Side::class.java, emptySet(),
      "side")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  /**
   * Capacity 31 is exactly the length of the result, GeneratedJsonAdapter(MangaPage).
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter").append("(").append("MangaPage").append(")")
  }

  override fun fromJson(reader: JsonReader): MangaPage {
    var uuid: String? = null
    var spreadIndex: Int? = null
    var isDoublePage: Boolean? = null
    var side: MangaPage.Side? = null
    var image: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON null
      // for any field throws at once instead of counting as missing.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> spreadIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spreadIndex",
            "spread_index", reader)
        2 -> isDoublePage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isDoublePage", "is_double_page", reader)
        3 -> side = sideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side",
            reader)
        4 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several fields are absent the error names the first
    // missing one among uuid, spreadIndex, isDoublePage, side and image.
    return MangaPage(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        spreadIndex = spreadIndex ?: throw Util.missingProperty("spreadIndex", "spread_index",
            reader),
        isDoublePage = isDoublePage ?: throw Util.missingProperty("isDoublePage", "is_double_page",
            reader),
        side = side ?: throw Util.missingProperty("side", "side", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MangaPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("spread_index")
    intAdapter.toJson(writer, value_.spreadIndex)
    writer.name("is_double_page")
    booleanAdapter.toJson(writer, value_.isDoublePage)
    writer.name("side")
    sideAdapter.toJson(writer, value_.side)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
