/*
 * Walks the text from left to right and replaces each specifier in place within a
 * SpannableStringBuilder, so the surrounding spans keep their ranges.
 */
package co.cytetor.ui.util

import android.text.SpannableStringBuilder
import android.text.SpannedString
import java.util.Locale

/**
 * String.format for styled text: the spans of the format and of CharSequence arguments stay in the
 * result. Handles %s, %d and %% with optional positions (%1$s).
 */
object SpanFormatter {
    private val FORMAT_SPECIFIER = Regex("%(\\d+\\$)?([-#+ 0,(<]*)?(\\d+)?(\\.\\d+)?([a-zA-Z%])")

    fun format(format: CharSequence, vararg args: Any?): SpannedString {
        val out = SpannableStringBuilder(format)
        var start = 0
        var nextArgument = 0
        while (start < out.length) {
            val match = FORMAT_SPECIFIER.find(out, start) ?: break
            val conversion = match.groupValues[5]
            val replacement: CharSequence = if (conversion == "%") {
                "%"
            } else {
                val position = match.groupValues[1]
                // An unnumbered specifier takes the next argument in order. A numbered one such as
                // %2$s drops the '$' to get 2 and reads args[1] without moving the counter.
                val index = if (position.isEmpty()) nextArgument++ else position.dropLast(1).toInt() - 1
                val argument = args[index]
                if (conversion == "s" && argument is CharSequence) {
                    argument
                } else {
                    // Other arguments go through String.format with the position removed, so %1$5d
                    // becomes %5d.
                    String.format(Locale.getDefault(), "%" + match.value.substring(1 + match.groupValues[1].length), argument)
                }
            }
            out.replace(match.range.first, match.range.last + 1, replacement)
            // Scanning resumes after the inserted text, so a '%' inside an argument is never read
            // as a specifier.
            start = match.range.first + replacement.length
        }
        return SpannedString(out)
    }
}
