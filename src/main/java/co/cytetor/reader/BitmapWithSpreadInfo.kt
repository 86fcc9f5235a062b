/*
 * Pairs a nullable, replaceable page bitmap with whether it is a spread.
 */
package co.cytetor.reader

import android.graphics.Bitmap

data class BitmapWithSpreadInfo(
    var bitmap: Bitmap?,
    val isSpread: Boolean
)
