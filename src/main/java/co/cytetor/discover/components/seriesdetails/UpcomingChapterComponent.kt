/*
 * Custom view that shows one line of text for a chapter: setChapter hands the chapter's label and
 * premium release date to a private formatter, which picks one of two string resources depending
 * on whether the date is present.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.discover.R
import java.text.SimpleDateFormat
import java.util.Date

class UpcomingChapterComponent @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private lateinit var upcomingChapterLabel: TextView

    init {
        val root = inflate(ctx, R.layout.upcoming_chapter_component, this)
        upcomingChapterLabel = root.findViewById(R.id.upcoming_chapter_label)
    }

    fun setChapter(chapter: Chapter) {
        populateUpcomingChapterLabel(chapter.label, chapter.premiumReleaseDate)
    }

    private fun populateUpcomingChapterLabel(chapterLabel: String?, releaseDate: Date?) {
        // With a date, the template gets the label and the date formatted in the default style for
        // the default locale; with a null date, the second template gets only the label.
        val text = if (releaseDate != null) {
            String.format(
                upcomingChapterLabel.resources.getString(R.string.upcoming_chapter_label),
                chapterLabel,
                SimpleDateFormat.getDateInstance().format(releaseDate)
            )
        } else {
            String.format(
                upcomingChapterLabel.resources.getString(R.string.upcoming_chapter_label_without_date),
                chapterLabel
            )
        }

        upcomingChapterLabel.text = text
    }
}
