/*
 * Provides the header item of the vertically scrolling reader list. It inflates its layout,
 * intercepts and consumes every touch, and on an ACTION_UP with an unknown input source runs the
 * callback given to setCenterTapBehavior. Before that callback is set, such taps do nothing.
 */
package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class VerticalScrollHeaderItemComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs) {
    /**
     * Adds the given pixel amount as top padding, overriding the field's initial 0.
     */
    constructor(ctx: Context, recyclerViewHeaderPadding: Int) : this(ctx, null) {
        this.recyclerViewHeaderPadding = recyclerViewHeaderPadding
        setPadding(0, recyclerViewHeaderPadding, 0, 0)
    }

    private var recyclerViewHeaderPadding = 0
    private var centerTapBehavior: (() -> Unit)? = null

    init {
        inflate(ctx, R.layout.vertical_scroll_header_item, this)

        // Returning true consumes every event; only SOURCE_UNKNOWN events reach handleTouch.
        setOnTouchListener { _, event ->
            if (event?.source == InputDevice.SOURCE_UNKNOWN) {
                handleTouch(event)
            }
            true
        }
    }

    fun handleTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                centerTapBehavior?.invoke()
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercept every touch so it is handled by this view's touch listener.
        return true
    }

    fun setCenterTapBehavior(centerTapBehavior: () -> Unit) {
        this.centerTapBehavior = centerTapBehavior
    }
}
