/*
 * Names the carousel kinds; MangaCarousel always uses MANGA_LIST_STANDARD.
 */
package co.cytetor.appmodels.home

enum class CarouselType {
    MANGA_LIST_STANDARD,
    SERIES_LIST_STANDARD,
    SERIES_LIST_CHAPTERS,
    SERIES_LIST_CONTINUE,
    UNKNOWN
}
