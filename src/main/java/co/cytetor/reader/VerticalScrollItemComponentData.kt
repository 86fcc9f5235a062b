/*
 * Holds the nullable BitmapWithSpreadInfo that one vertical-scroll page item displays.
 */
package co.cytetor.reader

data class VerticalScrollItemComponentData(val imageBitmapSpreadInfo: BitmapWithSpreadInfo?)
