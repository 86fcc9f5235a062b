/*
 * A row view that inflates the shared bold_text_row layout, labels it with the debug options
 * string, shows its right caret and, when clicked, navigates from the account page to the debug
 * options destination. All setup runs in init, so the row works as soon as it is constructed.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.auth.R
import co.cytetor.auth.account.AccountPageFragmentDirections
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

class DebugOptionsComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private lateinit var textLabel: TextView
    private lateinit var rightCaret: ImageView

    init {
        inflate(context, R.layout.bold_text_row, this)
        textLabel = findViewById(R.id.text_label)
        textLabel.text = textLabel.resources.getString(R.string.debug_options)
        rightCaret = findViewById(R.id.a_la_carte_badge)
        rightCaret.visibility = View.VISIBLE
        // The click listener is attached during construction, unlike the delete and premium rows,
        // which do nothing on click until their setter is called.
        setUpClickListenerBehavior()
    }

    private fun setUpClickListenerBehavior() {
        setDebounceOnClickListener {
            it.safeNavigate(action = AccountPageFragmentDirections.actionAccountToDebugOptions())
        }
    }
}
