/*
 * Wraps a manga with a label and a description string.
 */
package co.cytetor.networkmodels.home

import co.cytetor.networkmodels.manga.Manga

data class FeaturedManga(val manga: Manga, val label: String, val description: String)
