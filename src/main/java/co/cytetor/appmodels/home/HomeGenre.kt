/*
 * Pairs a genre tag with its name for the home data.
 */
package co.cytetor.appmodels.home

data class HomeGenre(
    val tag: String,
    val name: String
)
