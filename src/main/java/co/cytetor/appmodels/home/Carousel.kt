package co.cytetor.appmodels.home

import co.cytetor.appmodels.manga.Manga

/**
 * A titled row of manga on the home page; each subclass fixes its type.
 */
abstract class Carousel(
    val type: CarouselType,
    open val label: String,
    open val data: List<Manga>,
)
