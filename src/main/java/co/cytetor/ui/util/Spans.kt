/*
 * Builds strings with one span over the whole text, for bold, underline or a tappable link, and
 * formats the time left until a date in hours.
 */
package co.cytetor.ui.util

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import co.cytetor.ui.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

fun makeBoldSpan(text: String): SpannableString = SpannableString(text).apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.makeUnderlineSpan(): SpannableString = SpannableString(this).apply {
    setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * The string as a link in the theme's primary colour; a tap runs onClick.
 */
fun makePrimaryUrlSpan(context: Context, @StringRes textResId: Int, onClick: () -> Unit): SpannableString {
    // Resolved once when the span is built, so a later theme change does not recolour the link.
    val linkColor = resolveAttr(context, R.attr.colorPrimary)
    return SpannableString(context.getString(textResId)).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(textPaint: TextPaint) {
                // The base method colours and underlines the text as a link. Only the colour is
                // replaced afterwards, so the underline stays.
                super.updateDrawState(textPaint)
                textPaint.color = linkColor
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun makeAndSetPrimaryUrlSpan(textView: TextView, @StringRes textResId: Int, onClick: () -> Unit) {
    textView.text = makePrimaryUrlSpan(textView.context, textResId, onClick)
    // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The whole hours from now until the date, rounded up, as "N hours".
 */
fun formatAsDurationUntilNowInHours(resources: Resources, date: Date): String {
    // A date already past clamps to zero, which gives the zero form of the plural.
    val millis = (date.time - System.currentTimeMillis()).coerceAtLeast(0)
    // Partial hours round up: 90 minutes is 1.5 hours, shown as 2 hours.
    val hours = ceil(millis / TimeUnit.HOURS.toMillis(1).toDouble()).toInt()
    return resources.getQuantityString(R.plurals.hours_count, hours, hours)
}
