/*
 * Pairs a manga with the viewer's premium flag for one carousel card.
 */
package co.cytetor.ui.components.carousel

import co.cytetor.appmodels.manga.Manga

data class CarouselItemData(
    val manga: Manga,
    val isPremiumUser: Boolean,
)
