/*
 * A delete-account row that reuses bold_text_row for its label and puts a confirmation step
 * between the tap and the caller's delete action. Clicking does nothing until
 * setDeleteAccountBehavior is called. After that, a tap logs an analytics event and asks
 * GlobalNavigator to show an alert with a confirm action and a never-mind action. Only the confirm
 * action logs a second event and runs the supplied callback.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.ui.model.DialogActionCustom
import co.cytetor.ui.model.DialogActionInaction
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteAccountComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
    private val analytics: Analytics by inject()
    private val globalNavigator: GlobalNavigator by inject()
    private lateinit var textLabel: TextView

    init {
        inflate(context, R.layout.bold_text_row, this)
        textLabel = findViewById(R.id.text_label)
        textLabel.text = textLabel.resources.getString(R.string.delete_account)
    }

    /**
     * Passing null still shows the dialog and logs both events, but confirming then runs no
     * callback.
     */
    fun setDeleteAccountBehavior(deleteAccountBehavior: ((v: View) -> Unit)?) {
        setDebounceOnClickListener { v ->
            analytics.logButtonClick(AnalyticsPropertyValue.Button.DELETE_ACCOUNT, textLabel.text.toString())
            globalNavigator.showAlertDialog(
                message = v.resources.getString(R.string.delete_account_confirmation),
                actions = listOf(
                    DialogActionCustom(
                        text = resources.getString(R.string.yes_delete),
                        action = {
                            analytics.logButtonClick(
                                AnalyticsPropertyValue.Button.DELETE_ACCOUNT_CONFIRM,
                                resources.getString(R.string.yes_delete)
                            )
                            deleteAccountBehavior?.invoke(v)
                        }
                    ),
                    DialogActionInaction(text = resources.getString(R.string.never_mind))
                )
            )
        }
    }
}
