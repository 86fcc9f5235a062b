/*
 * Turns chapter pass situations into alert dialogs. The top-level builders pick a title, format a
 * localized body from a ChapterNavInfo or an unlock error, and pass the caller's actions into a
 * DialogModel. DialogModel.buildAlertDialog then maps those actions to dialog buttons by their
 * position. Bodies with styling are built with SpanFormatter and getText so that bold and
 * underline spans survive formatting.
 */
package co.cytetor.ui.model

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannedString
import androidx.appcompat.app.AlertDialog
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.ui.R
import co.cytetor.ui.util.SpanFormatter
import co.cytetor.ui.util.formatAsDurationUntilNowInHours
import co.cytetor.ui.util.makeBoldSpan
import co.cytetor.ui.util.makeUnderlineSpan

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
     * The title is set only when it is non-null, and the body is always set. Actions map by index:
     * with four actions, the first is positive, the second negative, the third neutral and the
     * fourth is dropped. A null list gives a single "got it" button, but an empty non-null list
     * gives no buttons at all.
     */
    fun buildAlertDialog(context: Context): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context)
        title?.let {
            dialogBuilder.setTitle(it)
        }
        dialogBuilder.setMessage(body)

        // Default to only showing the "got it" button if no actions are set.
        if (actions != null) {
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
            // The listener can stay empty because AlertDialog buttons dismiss the dialog by
            // themselves after the click.
            dialogBuilder.setNegativeButton(R.string.got_it, { _: DialogInterface, _: Int ->
                /* Empty to just dismiss the dialog */
            })
        }

        // create() only builds the dialog, so the caller still has to call show() on it.
        return dialogBuilder.create()
    }

}

/**
 * dialogActions is passed through unchanged, so its order decides which action becomes the
 * positive, negative or neutral button.
 */
fun buildChapterPassPromptDialogModel(
    resources: Resources,
    chapterNavInfo: ChapterNavInfo,
    dialogActions: List<DialogAction>
): DialogModel {
    return DialogModel(
        title = resources.getString(R.string.use_chapter_pass_to_read),
        body = buildChapterPassPromptToUnlock(resources, chapterNavInfo),
        actions = dialogActions
    )
}

private fun buildChapterPassPromptToUnlock(
    resources: Resources,
    chapterNavInfo: ChapterNavInfo
): String {
    // Fills chapter_pass_prompt with two plural phrases, one for the passes remaining and one for
    // the recharge hours. Each count both picks the plural form and is the number substituted into
    // it, so a count of 1 gives the singular wording.
    return resources.getString(
        R.string.chapter_pass_prompt,
        resources.getQuantityString(
            R.plurals.passes_count,
            chapterNavInfo.mangaChapterPassesRemaining,
            chapterNavInfo.mangaChapterPassesRemaining
        ),
        resources.getQuantityString(
            R.plurals.hours_count,
            chapterNavInfo.mangaChapterPassInfo.passRechargeHours,
            chapterNavInfo.mangaChapterPassInfo.passRechargeHours
        )
    )
}

fun buildChapterPassOutOfPassesDialogModel(
    resources: Resources,
    outOfPassesError: UnlockChapterOutOfPassesError,
    dialogActions: List<DialogAction>
): DialogModel {
    return DialogModel(
        title = resources.getString(R.string.youre_out_of_chapter_passes),
        body = buildChapterPassSignedInUpsell(resources, outOfPassesError),
        actions = dialogActions
    )
}

private fun buildChapterPassSignedInUpsell(
    resources: Resources,
    outOfPassesError: UnlockChapterOutOfPassesError
): CharSequence {
    // With a next-available date, the body states the hours until that date and a plural of
    // totalPasses. Without a date, it falls back to a fixed text.
    return outOfPassesError.mangaChapterPassNextAvailableDate?.let { nextFreePassDate ->
        SpanFormatter.format(
            resources.getText(R.string.chapter_pass_signed_in_upsell),
            formatAsDurationUntilNowInHours(resources, nextFreePassDate),
            resources.getQuantityString(
                R.plurals.more_passes_count,
                outOfPassesError.mangaChapterPassInfo.totalPasses,
                outOfPassesError.mangaChapterPassInfo.totalPasses
            )
        )
    } ?: resources.getText(R.string.chapter_pass_signed_in_upsell_without_next_available_date)
}

/**
 * A present manga name is bolded, while a null name falls back to an unstyled "this series"
 * string.
 */
private fun buildSeriesNameSpannable(
    resources: Resources,
    mangaName: String?,
): SpannableString {
    val boldSeriesName = mangaName?.let { makeBoldSpan(it) }

    return boldSeriesName
        ?: SpannableString(resources.getString(R.string.this_series))
}

/**
 * Builds a [DialogModel] for signed out users who try to unlock a chapter.
 */
fun buildChapterPassSignedOutDialogModel(
    context: Context,
    signedOutError: UnlockChapterSignedOutError,
    premiumUpsellBehavior: () -> Unit,
    dialogActions: List<DialogAction>
) = DialogModel(
    title = context.resources.getString(R.string.keep_reading_with_an_account),
    body = buildChapterPassSignedOutUpsell(context, signedOutError),
    actions = dialogActions,
    bodyClickBehavior = { alertDialog ->
        alertDialog.dismiss()
        premiumUpsellBehavior()
    }
)

private fun buildChapterPassSignedOutUpsell(
    context: Context,
    signedOutError: UnlockChapterSignedOutError
): SpannedString {
    // The four arguments go in this order: underlined premium-chapter phrase, chapter count from
    // totalPasses, series name, then recharge hours. This order must match the placeholders in
    // chapter_pass_signed_out_upsell.
    return SpanFormatter.format(
        context.resources.getText(R.string.chapter_pass_signed_out_upsell),
        buildPremiumChapterSpannable(context.resources.getString(R.string.premium_chapter)),
        context.resources.getQuantityString(
            R.plurals.chapter_count,
            signedOutError.mangaChapterPassInfo.totalPasses,
            signedOutError.mangaChapterPassInfo.totalPasses
        ),
        buildSeriesNameSpannable(
            context.resources,
            signedOutError.mangaName
        ),
        context.resources.getQuantityString(
            R.plurals.hours_count,
            signedOutError.mangaChapterPassInfo.passRechargeHours,
            signedOutError.mangaChapterPassInfo.passRechargeHours
        )
    )
}

/**
 * Underlines the whole phrase so it reads as a tappable link in the body.
 */
private fun buildPremiumChapterSpannable(
    premiumChapterString: String
) = premiumChapterString.makeUnderlineSpan()
