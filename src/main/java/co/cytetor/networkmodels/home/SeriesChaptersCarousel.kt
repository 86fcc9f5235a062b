/*
 * Carousel model holding a label and the Manga list read from the JSON key "mangas", passed to
 * Carousel as type SERIES_LIST_CHAPTERS.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.manga.Manga

import com.squareup.moshi.Json

data class SeriesChaptersCarousel(
    override val label: String,
    @Json(name = "mangas")
    val data: List<Manga>
) : Carousel(CarouselType.SERIES_LIST_CHAPTERS, label)
