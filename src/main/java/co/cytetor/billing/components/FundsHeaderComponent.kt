/*
 * Shows the funds screen header and opens an explanatory alert when the what_are_funds text is
 * tapped. The init block inflates funds_header_component, caches the title and explainer views,
 * and then wires the click. The listener needs fundsExplainer to be assigned, which is why the
 * wiring runs after inflation.
 */
package co.cytetor.billing.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.billing.R
import co.cytetor.ui.model.DialogActionInaction
import co.cytetor.ui.model.DialogModel
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.setDebounceOnClickListener

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FundsHeaderComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through Koin, so the navigator is looked up on the first click rather than
     * when the view is constructed.
     */
    private val globalNavigator: GlobalNavigator by inject()

    private lateinit var title: TextView
    private lateinit var fundsExplainer: TextView

    init {
        inflate(context, R.layout.funds_header_component, this).apply {
            title = findViewById(R.id.title)
            fundsExplainer = findViewById(R.id.what_are_funds)
        }

        setUpFundsExplainerClickBehavior()
    }

    private fun setUpFundsExplainerClickBehavior() {
        fundsExplainer.setDebounceOnClickListener {
            // The dialog carries a single DialogActionInaction, labelled with got_it, as its only
            // action.
            globalNavigator.showAlertDialog(
                DialogModel(
                    title = resources.getString(R.string.what_are_funds_title),
                    body = resources.getString(R.string.funds_explainer),
                    actions = listOf(
                        DialogActionInaction(
                            text = resources.getString(R.string.got_it)
                        )
                    )
                )
            )
        }
    }
}
