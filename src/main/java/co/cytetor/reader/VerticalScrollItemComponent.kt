/*
 * Shows one reader page image in the vertical list, loading its bitmap through Glide scaled to fit
 * the view. It intercepts and consumes every touch. On an ACTION_UP whose input source is unknown,
 * it runs the center-tap callback, if one has been set.
 */
package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

class VerticalScrollItemComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    private val image: ImageView
    private var centerTapBehavior: (() -> Unit)? = null

    init {
        inflate(ctx, R.layout.vertical_scroll_item, this)

        image = findViewById(R.id.page_image)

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

    fun setData(data: VerticalScrollItemComponentData) {
        // Requires non-null imageBitmapSpreadInfo: the !! throws a NullPointerException when it is
        // null, even though the data class type allows null.
        Glide.with(image).load(data.imageBitmapSpreadInfo!!.bitmap).fitCenter().into(image)
    }
}
