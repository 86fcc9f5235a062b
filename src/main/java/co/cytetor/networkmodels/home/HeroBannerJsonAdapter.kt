/*
 * Converts HeroBanner to and from JSON through Moshi, passing each field to a String, Image or
 * Manga adapter that is fetched once at construction. Reading collects the fields in any key order
 * before it builds the object, and writing emits all six keys in a fixed order.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.Image
import co.cytetor.networkmodels.manga.Manga

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeroBannerJsonAdapter(moshi: Moshi) : JsonAdapter<HeroBanner>() {
	/**
	 * Order matters: selectName returns an index into this list, and the when branches 0 to 5 in
	 * fromJson rely on those indexes.
	 */
	private val options = JsonReader.Options.of("title", "subtitle", "background", "alt_text", "link", "manga")
	/**
	 * Title, subtitle and alt text all share this adapter.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
	private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "background")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "link")
	private val nullableMangaAdapter: JsonAdapter<Manga?> = moshi.adapter(Manga::class.java, emptySet(), "manga")

	override fun toString() = "GeneratedJsonAdapter(HeroBanner)"

	override fun fromJson(reader: JsonReader): HeroBanner? {
		var title: String? = null
		var subtitle: String? = null
		var background: Image? = null
		var altText: String? = null
		var link: String? = null
		var manga: Manga? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A required key that is present with a JSON null value fails here, while a key
				// that is absent fails later, when the object is built.
				0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
				1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
				2 -> background = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
				3 -> altText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altText", "alt_text", reader)
				// Null is kept as null, so link and manga may be absent or null.
				4 -> link = nullableStringAdapter.fromJson(reader)
				5 -> manga = nullableMangaAdapter.fromJson(reader)
				else -> {
					// Unknown keys are skipped, so extra JSON fields do not stop the parse.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		
		// A required field that is still null means its key never appeared, and the error names
		// both the Kotlin and JSON forms, for example altText and alt_text.
		return HeroBanner(
			title = title ?: throw Util.missingProperty("title", "title", reader),
			subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
			background = background ?: throw Util.missingProperty("background", "background", reader),
			altText = altText ?: throw Util.missingProperty("altText", "alt_text", reader),
			link = link,
			manga = manga
		)
	}

	override fun toJson(writer: JsonWriter, value_: HeroBanner?) {
		// A null banner is rejected instead of being written as JSON null, so callers who want
		// null output must use nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("subtitle")
		stringAdapter.toJson(writer, value_.subtitle)
		writer.name("background")
		imageAdapter.toJson(writer, value_.background)
		writer.name("alt_text")
		stringAdapter.toJson(writer, value_.altText)
		writer.name("link")
		nullableStringAdapter.toJson(writer, value_.link)
		writer.name("manga")
		nullableMangaAdapter.toJson(writer, value_.manga)
		writer.endObject()
	}
}
