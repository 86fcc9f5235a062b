/*
 * A Carousel of manga with its type fixed to MANGA_LIST_STANDARD, whose list is read from the JSON
 * key mangas.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.manga.Manga

import com.squareup.moshi.Json

data class MangaCarousel(override val label: String, @Json(name = "mangas") val data: List<Manga>): Carousel(CarouselType.MANGA_LIST_STANDARD, label = label)
