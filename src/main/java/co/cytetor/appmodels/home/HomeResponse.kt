/*
 * Gathers the home data: one hero banner, featured manga, carousels and genres.
 */
package co.cytetor.appmodels.home

data class HomeResponse(
    val hero: HeroBanner,
    val featured: List<FeaturedManga>,
    val carousels: List<Carousel>,
    val homeGenres: List<HomeGenre>,
)
