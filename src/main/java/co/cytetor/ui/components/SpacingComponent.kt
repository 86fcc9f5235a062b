/*
 * A blank view used as a vertical gap; setHeight turns a dimension resource into pixels and sets
 * it as the view's minimum height, its only content.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import co.cytetor.ui.util.getDimensionPixelSize

/**
 * An empty row that only takes vertical space.
 */
class SpacingComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {

    fun setHeight(@DimenRes heightResId: Int) {
        minimumHeight = getDimensionPixelSize(heightResId)
    }
}
