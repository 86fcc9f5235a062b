/*
 * Shows a chapter range and the volume that contains it, and on a tap starts a purchase or asks
 * the user to sign up. The setters only store state. onAfterPropsSet then fills both labels and
 * attaches the click handler, so setChapterRange and setVolume must both be called before it.
 * Otherwise reading the lateinit fields throws UninitializedPropertyAccessException. The signed-in
 * flag is read when the tap happens, so changing it later affects the next tap without
 * re-rendering.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Volume
import co.cytetor.discover.R
import co.cytetor.discover.SeriesDetailsFragmentDirections
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChapterRangeVolumeComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val chapterRangeLabel : TextView
    private val volumeLabel : TextView
    /**
     * lateinit, so both the label and the click handler depend on setChapterRange having been
     * called first.
     */
    private lateinit var chapterRange: ChapterRange
    private lateinit var volume: Volume
    /**
     * Defaults to signed out, so taps lead to sign-up unless setIsSignedIn(true) is called.
     */
    private var isSignedIn = false

    private val globalNavigator: GlobalNavigator by inject()

    init {
        val view = inflate(ctx, R.layout.chapter_range_volume_component, this)
        chapterRangeLabel = view.findViewById(R.id.chapter_range_label)
        volumeLabel = view.findViewById(R.id.product_label)
    }

    /**
     * Calling this again re-reads the stored range and volume, so labels reflect the latest setter
     * values.
     */
    fun onAfterPropsSet() {
        populateChapterRangeLabel()
        populateVolumeLabel()
        setUpClickBehavior()
    }

    private fun populateChapterRangeLabel() {
        chapterRangeLabel.text = chapterRange.buildFormattedLabel(resources)
    }

    private fun populateVolumeLabel() {
        // The volume's own formatted label is embedded in the included_in template rather than
        // shown alone.
        volumeLabel.text = resources.getString(
            R.string.included_in,
            volume.buildFormattedLabel(resources)
        )
    }

    private fun setUpClickBehavior() {
        setDebounceOnClickListener {
            // Checked inside the listener, so the value at tap time decides between the purchase
            // flow and sign-up.
            if (isSignedIn) {
                // chapterId is null; the purchase is identified only by the volume UUID and the
                // chapter range.
                val alcDirection =
                    SeriesDetailsFragmentDirections.actionSeriesDetailsToAlcPurchase(
                        chapterId = null,
                        volumeId = volume.uuid,
                        chapterRange = chapterRange
                    )
                safeNavigate(alcDirection)
            } else {
                // Signed-out users are sent to sign-up, with SERIES_DETAILS as the source page.
                globalNavigator.navToSignUpFragment(PageId.SERIES_DETAILS)
            }
        }
    }

    fun setChapterRange(chapterRange: ChapterRange) {
        this.chapterRange = chapterRange
    }

    fun setIsSignedIn(isSignedIn: Boolean) {
        this.isSignedIn = isSignedIn
    }

    fun setVolume(volume: Volume) {
        this.volume = volume
    }
}
