/*
 * Shows a single line offering a premium free trial and opens the premium upsell screen when
 * tapped. The click handler is attached at construction, but the text stays empty until
 * setUnlockablePremiumChapterCount supplies a count. The navigator is injected lazily, so it is
 * first resolved on a tap.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.SpanFormatter
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import co.cytetor.ui.util.makeBoldSpan

class ChapterPremiumExplainerComponent @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val body: TextView = inflate(ctx, R.layout.chapter_premium_explainer_component, this)
        .findViewById(R.id.body)

    private val globalNavigator: GlobalNavigator by inject()

    init {
        setUpClickBehavior()
    }

    fun setUnlockablePremiumChapterCount(count: Int) {
        populateBodyText(count)
    }

    private fun populateBodyText(unlockablePremiumChapterCount: Int) {
        // The count chooses the plural form and fills it in, and the joiner template then places
        // the bold trial phrase after that chapter phrase.
        body.text = SpanFormatter.format(
            resources.getText(R.string.space_delimeted_joiner),
            resources.getQuantityString(
                R.plurals.unlock_the_first_chapters_with_a,
                unlockablePremiumChapterCount,
                unlockablePremiumChapterCount,
            ), makeBoldSpan(resources.getString(R.string.free_trial_of_cytetor_premium))
        )
    }

    private fun setUpClickBehavior() {
        setDebounceOnClickListener {
            // SERIES_DETAILS is passed as the source page for the navigation.
            globalNavigator.navToPremiumUpsellFragment(PageId.SERIES_DETAILS)
        }
    }
}
