/*
 * Holds the displayed and total result counts for the label.
 */
package co.cytetor.discover.components

data class ResultsCountComponentData(val displayedResultsCount: Int, val totalResultsCount: Int)
