/*
 * Changes only vertical scrolling, by a factor set through setScaleFactor. Every other layout step
 * stays as LinearLayoutManager does it, and the factor starts at 1 for unscaled content.
 */
package co.cytetor.reader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager for the pinch-zoomed reader: content drawn at scaleFactor moves
 * by the scroll distance divided by it, so it follows the finger; the distance moved is given
 * back in screen pixels.
 */
class ScaledLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var scaleFactor = 1F

    fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    /**
     * Both conversions truncate: at scale 2, a drag of 5 pixels scrolls 2 layout pixels and
     * reports 4.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        (super.scrollVerticallyBy((dy / scaleFactor).toInt(), recycler, state) * scaleFactor).toInt()
}
