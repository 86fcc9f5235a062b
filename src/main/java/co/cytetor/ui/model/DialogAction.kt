package co.cytetor.ui.model

import android.content.DialogInterface

/**
 * A button of an alert dialog: its label and what a tap does.
 */
sealed class DialogAction(
    val label: String,
    val action: DialogInterface.OnClickListener?
)

/**
 * A button that runs the given action, then closes the dialog.
 */
class DialogActionCustom(text: String, action: () -> Unit) :
    DialogAction(text, DialogInterface.OnClickListener { _, _ -> action() })

/**
 * A button that only closes the dialog.
 */
class DialogActionInaction(text: String) : DialogAction(text, null)
