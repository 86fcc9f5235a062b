/*
 * Models a banner with a required title, subtitle, background image and alt text (JSON key
 * alt_text), plus an optional link and manga.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.Image
import co.cytetor.networkmodels.manga.Manga

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeroBanner(
	val title: String,
	val subtitle: String,
	val background: Image,
	@Json(name = "alt_text") val altText: String,
	val link: String?,
	val manga: Manga?,
)
