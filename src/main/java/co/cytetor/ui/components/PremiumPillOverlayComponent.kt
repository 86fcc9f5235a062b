/*
 * Shows a premium pill over an item based on a chapter count: hidden when no chapters are premium,
 * shown without a number when all are, and shown with the premium count when only some are. The
 * layout is inflated once and its label cached, so setCountInfo can be called repeatedly.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.MangaChapterCountInfo
import co.cytetor.ui.R
import org.koin.core.component.KoinComponent

internal class PremiumPillOverlayComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private lateinit var chapterCountLabel: TextView

    init {
        chapterCountLabel = inflate(
            context,
            R.layout.premium_pill_overlay_component,
            this
        ).findViewById(R.id.chapter_count_label)
    }

    fun setCountInfo(countInfo: MangaChapterCountInfo) {
        // A zero premium count never counts as all premium, so 0 of 0 falls through to the hidden
        // branch.
        val allChaptersArePremium =
            countInfo.premiumAvailableCount == countInfo.totalAvailableCount &&
                    countInfo.premiumAvailableCount != 0

        val someChaptersArePremium =
            countInfo.premiumAvailableCount != countInfo.totalAvailableCount &&
                    countInfo.premiumAvailableCount != 0

        // Examples: 5 of 5 shows the pill without the label, 3 of 10 shows it with the count 3,
        // and 0 of 10 hides the whole overlay. Each branch sets visibility explicitly, so a view
        // reused with new counts never keeps its old state.
        when {
            allChaptersArePremium -> {
                chapterCountLabel.visibility = View.GONE
                this.visibility = View.VISIBLE
            }
            someChaptersArePremium -> {
                chapterCountLabel.text = resources.getString(
                    R.string.abbreviated_chapter_count,
                    countInfo.premiumAvailableCount
                )
                chapterCountLabel.visibility = View.VISIBLE
                this.visibility = View.VISIBLE
            }
            else -> this.visibility = View.GONE
        }
    }
}
