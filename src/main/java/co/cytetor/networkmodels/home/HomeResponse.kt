/*
 * Bundles a hero banner, featured manga, carousels and genres (JSON key genres).
 */
package co.cytetor.networkmodels.home

import com.squareup.moshi.Json

data class HomeResponse(
	val hero: HeroBanner,
	val featured: List<FeaturedManga>,
	val carousels: List<Carousel>,
	@Json(name = "genres") val homeGenres: List<HomeGenre>,
)
