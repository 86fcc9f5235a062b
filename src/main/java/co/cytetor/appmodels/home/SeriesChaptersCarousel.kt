/*
 * Hands a label and a Manga list to Carousel, tagged SERIES_LIST_CHAPTERS.
 */
package co.cytetor.appmodels.home

import co.cytetor.appmodels.manga.Manga

data class SeriesChaptersCarousel(
    override val label: String,
    override val data: List<Manga>
) : Carousel(CarouselType.SERIES_LIST_CHAPTERS, label, data)
