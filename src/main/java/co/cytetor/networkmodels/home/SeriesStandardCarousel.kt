/*
 * Carousel model with the same shape as the chapters carousel, a label plus "mangas" Manga list,
 * but passed to Carousel as SERIES_LIST_STANDARD.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.manga.Manga

import com.squareup.moshi.Json

data class SeriesStandardCarousel(
    override val label: String,
    @Json(name = "mangas")
    val data: List<Manga>
) : Carousel(CarouselType.SERIES_LIST_STANDARD, label)
