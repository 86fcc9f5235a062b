package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.billing.parseDuration
import co.cytetor.discover.R
import co.cytetor.ui.model.DialogAction
import co.cytetor.ui.model.DialogActionCustom
import co.cytetor.ui.model.DialogActionInaction
import co.cytetor.ui.model.DialogModel
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.SpanFormatter
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId

import com.airbnb.epoxy.AfterPropsSet

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import co.cytetor.ui.util.makeBoldSpan

/**
 * Displays a clickable message explaining how the user can unlock rest of the chapters
 * that are currently unavailable - namely via single chapter purchase.
 */
class ChapterALaCarteExplainerComponent @JvmOverloads constructor(
        val ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * Holds the navigator for the lifetime of the view; both the upsell navigation and the dialog
     * go through it.
     */
    private val globalNavigator: GlobalNavigator by inject()

    private var body: TextView = inflate(ctx, R.layout.chapter_a_la_carte_explainer_component, this)
            .findViewById(R.id.body)

    /**
     * The number of chapters that are currently premium.
     *
     * If this value is provided, it will be used to build a customized message for
     * the user. If it's null the message will show lack of a customized
     * chapter count.
     */
    private var unlockablePremiumChapterCount: Int? = null

    /**
     * The current amount of time available for the free trial. i.e. `P2W`
     *
     * If this is null, the message will reflect the lack of a free trial.
     */
    private var freeTrialDuration: String? = null

    /**
     * The body text does not depend on either prop, so it is set once here rather than on every
     * bind.
     */
    init {
        populateBodyText()
    }

    /**
     * Takes a non-null count, so once set it cannot be cleared back to the count-less message
     * through this setter.
     */
    fun setUnlockablePremiumChapterCount(count: Int) {
        unlockablePremiumChapterCount = count
    }

    fun setFreeTrialDuration(duration: String?) {
        freeTrialDuration = duration
    }

    /**
     * Handle logic that depends on all props being set.
     */
    @AfterPropsSet
    fun onAfterPropsSet() {
        setUpClickBehavior()
    }

    private fun populateBodyText() {
        body.text = SpanFormatter.format(
                resources.getText(R.string.unlock_more_chapters_by),
                makeBoldSpan(
                        resources.getString(
                                R.string.one_time_purchase
                        )
                )
        )
    }

    private fun setUpClickBehavior() {
        val dialogTitleText = resources.getString(R.string.partial_premium_series)
        // Built now and captured by the click listener below.
        val dialogBodyText = buildDialogBodyText(unlockablePremiumChapterCount)
        val affirmativeButtonText = buildDialogAffirmativeButtonText(freeTrialDuration)

        val actions: List<DialogAction> = listOf(
                DialogActionCustom(
                        affirmativeButtonText,
                        {
                            globalNavigator.navToPremiumUpsellFragment(
                                    PageId.SERIES_DETAILS
                            )
                        }
                ),
                DialogActionInaction(
                        resources.getString(R.string.cancel)
                )
        )

        // Replaces any listener from an earlier bind, so only the latest captured texts are shown.
        setDebounceOnClickListener {
            globalNavigator.showAlertDialog(
                    DialogModel(
                            dialogTitleText,
                            dialogBodyText,
                            actions
                    )
            )
        }
    }

    private fun buildDialogBodyText(chapterCount: Int?): String = if (chapterCount != null) {
        // The count is passed twice: once to choose the plural form and once as its format
        // argument, e.g. 1 picks the singular form and 5 the plural, each showing the number.
        resources.getString(
                R.string.partial_premium_series_explanation,
                resources.getQuantityString(R.plurals.chapter_count, chapterCount, chapterCount)
        )
    } else {
        resources.getString(R.string.partial_premium_series_explanation_sans_chapter_count)
    }

    /**
     * A null duration means there is no free trial, so the button offers a plain upgrade instead.
     */
    private fun buildDialogAffirmativeButtonText(freeTrialDuration: String?): String =
            if (freeTrialDuration != null) {
                resources.getString(
                        R.string.try_free_for,
                        parseDuration(resources, freeTrialDuration, true)
                )
            } else {
                resources.getString(R.string.upgrade_to_premium)
            }
}
