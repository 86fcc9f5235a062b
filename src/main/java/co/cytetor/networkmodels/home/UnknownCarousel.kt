package co.cytetor.networkmodels.home

/**
 * Stands for a carousel whose type this app version does not know.
 */
class UnknownCarousel : Carousel(CarouselType.UNKNOWN, "")
