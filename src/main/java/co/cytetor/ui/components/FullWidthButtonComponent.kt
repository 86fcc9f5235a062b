/*
 * Wraps a single MaterialButton from its own layout so callers can set its text, icon and click
 * action without reaching the inner view. The constructor inflates and binds the button, so the
 * setters can be called any time after construction.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import co.cytetor.ui.R
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.button.MaterialButton
import org.koin.core.component.KoinComponent

class FullWidthButtonComponent : FrameLayout, KoinComponent {
    private lateinit var button: MaterialButton

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) :
        super(ctx, attrs, defStyleAttr)
    {
        initialize()
    }

    private fun initialize() {
        // inflate returns this frame as the root, so the lookup searches the children it just
        // added.
        button = inflate(context, R.layout.full_width_button_component, this)
            .findViewById(R.id.button)
    }

    fun setText(resId: Int) {
        // resId must name a string resource, or getString throws.
        button.text = resources.getString(resId)
    }

    /**
     * A null resId clears the icon instead of keeping the previous one.
     */
    fun setIcon(resId: Int?) {
        button.icon =
            resId?.let {
                ContextCompat.getDrawable(context, it)
            }
    }

    fun setClickBehavior(behavior: (() -> Unit)?) {
        // A null behavior removes any listener set earlier.
        behavior ?: return button.setOnClickListener(null)
        // The listener ignores the clicked view and just runs behavior.
        button.setDebounceOnClickListener {
            behavior()
        }
    }
}
