/*
 * Banner content: titles, a background image with alt text, and an optional link and manga.
 */
package co.cytetor.appmodels.home

import co.cytetor.appmodels.Image
import co.cytetor.appmodels.manga.Manga

data class HeroBanner(
    val title: String,
    val subtitle: String,
    val background: Image,
    val altText: String,
    val link: String?,

    val manga: Manga?,
)
