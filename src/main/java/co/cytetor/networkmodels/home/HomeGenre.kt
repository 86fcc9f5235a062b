/*
 * Pairs a genre tag string with a name string, as listed in HomeResponse.
 */
package co.cytetor.networkmodels.home

data class HomeGenre(val tag: String, val name: String)
