/*
 * A manga carousel that always passes MANGA_LIST_STANDARD, its label and its data to Carousel.
 */
package co.cytetor.appmodels.home

import co.cytetor.appmodels.manga.Manga

data class MangaCarousel(
    override val label: String,
    override val data: List<Manga>,
) : Carousel(CarouselType.MANGA_LIST_STANDARD, label, data)
