/*
 * Turns taps on a ViewPager into page turns and center taps, and moves the pager to a spread-aware
 * index. A side tap does not move the pager itself. It reads the handler's current index, steps it
 * within the adapter's count, writes it back through setCurrentSpreadAwarePageIndex and then calls
 * onPageChange. navToPage is the only call here that moves the pager.
 */
package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The paged reader's pager. A tap on the left or right third turns the page (the left side goes
 * forward in right-to-left orientation, the right side in left-to-right), a tap in the middle
 * goes to the center tap handler. Pages are addressed by spread-aware index, which is mirrored to
 * pager positions in right-to-left orientation, where the pages are stored reversed.
 */
class TapToNavViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * 1 is right-to-left, 0 left-to-right.
     */
    var orientation = 0

    private var pageChangeHandler: PageChangeHandler? = null
    private var centerTapHandler: CenterTapHandler? = null

    /**
     * onSingleTapUp fires as the finger lifts after a tap, without waiting to rule out a double
     * tap.
     */
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap(e.x)
            return true
        }
    }).apply {
        // Every tap counts: two quick taps on a side turn two pages.
        setOnDoubleTapListener(null)
    }

    fun setPageChangeHandler(handler: PageChangeHandler) {
        this.pageChangeHandler = handler
    }

    fun setCenterTapHandler(handler: CenterTapHandler) {
        this.centerTapHandler = handler
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The pages' image views take the touches, so taps are watched before they get them.
        tapDetector.onTouchEvent(ev)
        // The event still reaches the pager and its pages, so swipes keep working alongside the
        // tap detector.
        return super.dispatchTouchEvent(ev)
    }

    private fun onTap(x: Float) {
        val count = adapter?.count ?: return
        when {
            // The view's width is split into thirds: on a 900 pixel wide pager, x below 300 is
            // left and x above 600 is right. The middle third, borders included, is a center tap.
            x < width / 3F -> turnPage(if (orientation == 1) 1 else -1, count)
            x > width * 2 / 3F -> turnPage(if (orientation == 1) -1 else 1, count)
            else -> centerTapHandler?.onCenterTap()
        }
    }

    private fun turnPage(step: Int, count: Int) {
        val handler = pageChangeHandler ?: return
        // Steps from the handler's index, or 0 if it is unset. Steps below 0, or to count or
        // beyond, are ignored, so on a 5-entry pager a forward tap at index 4 does nothing.
        val page = (handler.getCurrentSpreadAwarePageIndex().value ?: 0) + step
        if (page < 0 || page >= count) return
        handler.setCurrentSpreadAwarePageIndex(page)
        handler.onPageChange()
    }

    /**
     * Shows the entry at this spread-aware index.
     */
    fun navToPage(page: Int) {
        val count = adapter?.count ?: return
        // An empty adapter returns here, because coerceIn(0, -1) would throw.
        if (count == 0) return
        val index = page.coerceIn(0, count - 1)
        // In right-to-left orientation positions are mirrored: with 5 entries, index 1 shows
        // position 3. The index is clamped first, so 7 becomes 4 and shows position 0. The move is
        // not animated.
        setCurrentItem(if (orientation == 1) (count - 1) - index else index, false)
    }
}
