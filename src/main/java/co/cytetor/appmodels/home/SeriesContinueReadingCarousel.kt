/*
 * Hands a label and a Manga list to Carousel, tagged SERIES_LIST_CONTINUE.
 */
package co.cytetor.appmodels.home

import co.cytetor.appmodels.manga.Manga

data class SeriesContinueReadingCarousel(
    override val label: String,
    override val data: List<Manga>
) : Carousel(CarouselType.SERIES_LIST_CONTINUE, label, data)
