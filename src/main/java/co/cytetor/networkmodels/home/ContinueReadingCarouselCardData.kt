/*
 * Pairs a manga with a chapter as the data for one carousel card.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.manga.Chapter
import co.cytetor.networkmodels.manga.Manga

data class ContinueReadingCarouselCardData(val manga: Manga, val chapter: Chapter)
