/*
 * Carousel model whose "mangas" JSON array holds ContinueReadingCarouselCardData entries, passed
 * to Carousel as type SERIES_LIST_CONTINUE.
 */
package co.cytetor.networkmodels.home

import com.squareup.moshi.Json

data class SeriesContinueReadingCarousel(
    override val label: String,
    @Json(name = "mangas")
    val data: List<ContinueReadingCarouselCardData>
) : Carousel(CarouselType.SERIES_LIST_CONTINUE, label)
