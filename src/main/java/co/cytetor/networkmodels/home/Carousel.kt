package co.cytetor.networkmodels.home

/**
 * Base of the polymorphic home carousels: Moshi picks the subtype from the JSON "type" key, and
 * each subtype fixes its own type.
 */
abstract class Carousel(
	val type: CarouselType,
	open val label: String,
)
