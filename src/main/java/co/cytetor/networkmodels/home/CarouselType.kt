/*
 * Lists the kinds of carousel, each tied to the lowercase string value that identifies it.
 */
package co.cytetor.networkmodels.home

enum class CarouselType(val value: String) {
	MANGA_LIST_STANDARD("manga_list_standard"),
	SERIES_LIST_STANDARD("series_list_standard"),
	SERIES_LIST_CHAPTERS("series_list_chapters"),
	SERIES_LIST_CONTINUE("series_list_continue"),
	UNKNOWN("unknown");
}
