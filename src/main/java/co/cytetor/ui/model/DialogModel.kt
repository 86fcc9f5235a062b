package co.cytetor.ui.model

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.cytetor.ui.R

/**
 * Contains data used to build an alert dialog.
 */
class DialogModel(
    val title: String? = null,
    val body: CharSequence,
    val actions: List<DialogAction>? = null,
    val bodyClickBehavior: ((AlertDialog) -> Unit)? = null
) {
    /**
     * The dialog is created but not shown here; the caller shows it.
     */
    fun buildAlertDialog(context: Context): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context)
        title?.let {
            dialogBuilder.setTitle(it)
        }
        dialogBuilder.setMessage(body)

        // Default to only showing the "got it" button if no actions are set.
        if (actions != null) {
            // Buttons are assigned by list position: first is positive, second negative, third
            // neutral.
            actions.forEachIndexed { index, dialogAction ->
                when (index) {
                    0 -> dialogBuilder.setPositiveButton(dialogAction.label, dialogAction.action)
                    1 -> dialogBuilder.setNegativeButton(dialogAction.label, dialogAction.action)
                    2 -> dialogBuilder.setNeutralButton(dialogAction.label, dialogAction.action)
                    else -> {
                        // Do nothing - we only support 3 different dialog buttons.
                    }
                }
            }
        } else {
            // Only a null list reaches this default; an empty list takes the branch above and
            // yields a dialog with no buttons.
            dialogBuilder.setNegativeButton(R.string.got_it, { _: DialogInterface, _: Int ->
                /* Empty to just dismiss the dialog */
            })
        }

        return dialogBuilder.create()
    }

}
