/*
 * View helpers: click and touch listeners that debounce, colour and size lookups from resources
 * and the theme, a hit test, and the activity's loading indicator.
 */
package co.cytetor.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.cytetor.ui.R
import com.google.android.material.textfield.TextInputLayout

/** Taps closer together than this count as one. */
private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Each instance keeps its own time of the last accepted tap, so two views debounce independently.
 */
private class DebouncedClick(private val onClick: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting 500 ms in the past lets the first tap through, because elapsedRealtime is never
     * negative.
     */
    private var lastClickTime = -DEBOUNCE_INTERVAL_MS

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped taps do not move the mark. Taps at 1000, 1300 and 1600 ms run the first and the
        // last, which are 600 ms apart.
        if (now - lastClickTime < DEBOUNCE_INTERVAL_MS) return
        lastClickTime = now
        onClick.invoke(view)
    }
}

fun View.setDebounceOnClickListener(onClick: (View) -> Unit) {
    setOnClickListener(DebouncedClick(onClick))
}

fun TextInputLayout.setDebounceEndIconOnClickListener(onClick: (View) -> Unit) {
    setEndIconOnClickListener(DebouncedClick(onClick))
}

fun View.setDebounceOnTouchListener(onTouch: (View, MotionEvent) -> Boolean) {
    var lastTouchTime = -DEBOUNCE_INTERVAL_MS
    setOnTouchListener { view, event ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastTouchTime < DEBOUNCE_INTERVAL_MS) {
            // Returning true consumes the event. Every touch event within 500 ms of the last
            // accepted one is swallowed, including the rest of that same gesture.
            true
        } else {
            lastTouchTime = now
            onTouch(view, event)
        }
    }
}

@ColorInt
fun View.getColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

fun View.getDimensionPixelSize(@DimenRes dimenResId: Int): Int = resources.getDimensionPixelSize(dimenResId)

/**
 * The plain surface shown where an image is still loading.
 */
fun getLoadingPlaceholderDrawable(context: Context): Drawable =
    ColorDrawable(ContextCompat.getColor(context, R.color.cytetor_color_loading_placeholder))

/**
 * Whether a point in the coordinates of the view's parent falls inside the view.
 */
fun isPositionWithinView(view: View, x: Int, y: Int): Boolean =
    x >= view.left && x < view.right && y >= view.top && y < view.bottom

@ColorInt
fun resolveAttr(context: Context, @AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    // An attribute the theme does not define gives transparent.
    if (!context.theme.resolveAttribute(attrResId, typedValue, true)) return Color.TRANSPARENT
    // When the attribute points to a colour resource, the colour is loaded through ContextCompat.
    // An inline colour value sits in data.
    return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
}

/**
 * Shows or hides the activity's loading indicator.
 */
fun Fragment.showOrHideLoading(isLoading: Boolean) {
    activity?.findViewById<View>(R.id.loading_indicator)?.visibility = if (isLoading) View.VISIBLE else View.GONE
}
