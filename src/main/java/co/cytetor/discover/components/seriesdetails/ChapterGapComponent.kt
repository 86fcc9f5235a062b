/*
 * Shows a label about a stretch of missing chapters, with a tappable "why not" link embedded in
 * it. The only public entry, setChapterRange, builds that link span and then picks one of three
 * string templates depending on the range. The link span is always passed in as the template's
 * last argument.
 */
package co.cytetor.discover.components.seriesdetails

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.discover.R
import co.cytetor.ui.openWebPage
import co.cytetor.ui.util.SpanFormatter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import co.cytetor.ui.util.makePrimaryUrlSpan

class ChapterGapComponent @JvmOverloads constructor(
        val ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val analytics: Analytics by inject()

    private var chapterGapLabel: TextView = inflate(ctx, R.layout.chapter_gap_component, this)
            .findViewById(R.id.chapter_gap_label)

    /**
     * Each call rebuilds the whole label. A null range is accepted and gives the wording without
     * chapter numbers.
     */
    fun setChapterRange(range: ChapterRange?) {
        populateChapterGapLabel(range)
    }

    private fun populateChapterGapLabel(range: ChapterRange?) {
        // The click handler logs the button click and then opens a web page. The cast on the next
        // lines requires the view's context to be an Activity.
        val whyNotSpannableString = makePrimaryUrlSpan(ctx,
                R.string.why_not,
                {
                    analytics.logButtonClick(
                            AnalyticsPropertyValue.Button.CHAPTER_GAP_EXPLANATION,
                            resources.getString(R.string.why_not)
                    )
                    (ctx as Activity).openWebPage(
                            "https://www.comics-reader.example/faq?from_app=android#incomplete-series"
                    )
                }
        )

        chapterGapLabel.text = if (range == null) {
            SpanFormatter.format(
                    resources.getText(R.string.unspecified_chapter_gap_label),
                    whyNotSpannableString
            )
        } else if (range.start == range.end) {
            // Equal ends mean a one-chapter gap, e.g. start 5 and end 5 fills only 5. Start 3 and
            // end 7 falls through to the two-number template.
            SpanFormatter.format(
                    resources.getText(R.string.single_chapter_gap_label),
                    range.start,
                    whyNotSpannableString
            )
        } else {
            SpanFormatter.format(
                    resources.getText(R.string.multiple_chapter_gap_label),
                    range.start,
                    range.end,
                    whyNotSpannableString
            )
        }
        // Without a link movement method the clickable span in the text would not respond to taps.
        chapterGapLabel.movementMethod = LinkMovementMethod()
    }

}
