/*
 * Fills a text view with bold-formatted copy about free chapter passes. It can show how many
 * passes remain or say that none are left and when they refresh. setData renders straight from its
 * arguments. Otherwise the three setters only store values, and onAfterPropsSet must be called
 * afterwards to render them. A value of -1 means a count is unknown, and a null date means the
 * refresh time is unknown.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.SpanFormatter
import org.koin.core.component.KoinComponent
import java.util.Date
import co.cytetor.ui.util.formatAsDurationUntilNowInHours
import co.cytetor.ui.util.makeBoldSpan

class ChapterPassExplainerComponent @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val body: TextView = inflate(ctx, R.layout.chapter_pass_explainer_component, this)
        .findViewById(R.id.body)

    /**
     * -1 is the "unknown" marker, and populateBodyText tests for exactly -1, so other negative
     * numbers count as known.
     */
    private var totalChapterPasses: Int = -1
    private var chapterPassesRemaining: Int = -1
    /**
     * Stays null until setPassNextAvailableDate is called, and that setter cannot reset it to
     * null.
     */
    private var chapterPassNextAvailableDate: Date? = null

    /**
     * Renders from the stored fields, so any setter calls must come first, because the setters do
     * not touch the text themselves.
     */
    fun onAfterPropsSet() {
        populateBodyText(
            totalChapterPasses,
            chapterPassesRemaining,
            chapterPassNextAvailableDate
        )
    }

    /**
     * Does not store its arguments, so a later onAfterPropsSet renders whatever the setters stored
     * instead.
     */
    fun setData(totalPasses: Int, passesRemaining: Int, passNextAvailableDate: Date?) {
        populateBodyText(totalPasses, passesRemaining, passNextAvailableDate)
    }

    /**
     * Examples: remaining 3 gives the "3 remaining" copy, and 0 or -2 gives the no-passes copy.
     * Remaining -1 with total 5 shows 5, and with both at -1 it shows 2.
     */
    private fun populateBodyText(totalPasses: Int, passesRemaining: Int, passNextAvailableDate: Date?) {
        body.text = if (passesRemaining != -1) {
            // If we have a passesRemaining count, we show specific copy indicating how many are left.
            if (passesRemaining > 0) {
                buildPassesRemainingText(passesRemaining)
            } else {
                buildNoPassesRemainingText(passNextAvailableDate)
            }
        } else {
            // Without a known total, fall back to 2 passes.
            buildPassesRemainingText(if (totalPasses == -1) { 2 } else { totalPasses })
        }
    }

    private fun buildPassesRemainingText(passesRemaining: Int): CharSequence {
        // The count picks the plural form and is also substituted into it, and the result is
        // bolded and inserted into the explainer template.
        return SpanFormatter.format(
            resources.getText(R.string.chapter_pass_passes_remaining_explainer),
            makeBoldSpan(
                resources.getQuantityString(
                    R.plurals.free_chapter_passes_count,
                    passesRemaining,
                    passesRemaining
                )
            )
        )
    }

    private fun buildNoPassesRemainingText(passNextAvailableDate: Date?): CharSequence {
        return SpanFormatter.format(
            resources.getText(R.string.chapter_pass_no_passes_remaining_explainer),
            makeBoldSpan(resources.getString(R.string.chapter_passes)),
            if (passNextAvailableDate != null) {
                // With a date, the time from now until it, formatted in hours, goes into the
                // refresh phrase; a null date uses the fixed unknown-duration phrase.
                resources.getString(R.string.known_duration_until_passes_refresh, formatAsDurationUntilNowInHours(resources, passNextAvailableDate))
            } else {
                resources.getString(R.string.unknown_duration_until_passes_refresh)
            }
        )
    }

    fun setPassNextAvailableDate(passNextAvailableDate: Date) {
        this.chapterPassNextAvailableDate = passNextAvailableDate
    }

    fun setPassesRemaining(passesRemaining: Int) {
        this.chapterPassesRemaining = passesRemaining
    }

    fun setTotalPasses(totalPasses: Int) {
        this.totalChapterPasses = totalPasses
    }
}
