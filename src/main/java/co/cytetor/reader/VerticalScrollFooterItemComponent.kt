/*
 * Builds the footer item of the vertically scrolling reader list. It shows either a caught-up
 * message or a next-chapter button, plus a back button whose label depends on the page that opened
 * the reader. The layout intercepts every touch. Only ACTION_UP events with an unknown input
 * source are hit-tested and routed to one of the two buttons or to the center-tap callback.
 * populateFooter must run to install the callbacks; until then button taps and center taps do
 * nothing.
 */
package co.cytetor.reader

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.ui.util.isPositionWithinView
import co.cytetor.ui.util.setDebounceOnTouchListener
import co.cytetor.util.PageId

class VerticalScrollFooterItemComponent(
    ctx: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs) {
    /**
     * Applies the given pixel amount as bottom padding only. The field initializer to 0 runs as
     * part of the primary constructor before this body, so the value assigned here is the one that
     * remains.
     */
    constructor(ctx: Context, recyclerViewFooterPadding: Int) : this(ctx, null) {
        this.recyclerViewFooterPadding = recyclerViewFooterPadding
        setPadding(0, 0, 0, recyclerViewFooterPadding)
    }

    private val youreAllCaughtUpText: TextView
    private val nextChapterButton: Button
    private val backToSeriesButton: Button
    private var recyclerViewFooterPadding = 0
    /**
     * Stays null until populateFooter runs, so center taps before that are ignored.
     */
    private var onCenterTapBehavior: (() -> Unit)? = null

    init {
        val view = inflate(ctx, R.layout.vertical_scroll_footer_item, this)

        youreAllCaughtUpText = view.findViewById(R.id.youre_all_caught_up_text)
        nextChapterButton = view.findViewById(R.id.next_chapter_button)
        backToSeriesButton = view.findViewById(R.id.back_to_series_button)

        // Returning true consumes every event, whatever its source or action. Only events whose
        // source is SOURCE_UNKNOWN reach handleTouch, so ordinary touches are swallowed without
        // effect.
        view.setOnTouchListener { _, event ->
            if (event?.source == InputDevice.SOURCE_UNKNOWN) {
                handleTouch(event)
            }
            true
        }
    }

    /**
     * Only ACTION_UP is acted on. Because onInterceptTouchEvent keeps touches from the buttons,
     * dispatching the event here is the only way their touch listeners receive it.
     */
    private fun handleTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                // The event is in the list's coordinates; the buttons' bounds are in this view's.
                val x = ev.x.toInt() - left
                val y = ev.y.toInt() - top
                if (isPositionWithinView(nextChapterButton, x, y)) {
                    nextChapterButton.dispatchTouchEvent(ev)
                } else if (isPositionWithinView(backToSeriesButton, x, y)) {
                    backToSeriesButton.dispatchTouchEvent(ev)
                } else if (isPositionWithinView(this, ev.x.toInt(), ev.y.toInt())) {
                    // Center tap behavior
                    onCenterTapBehavior?.invoke()
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercept every touch so children never receive it directly;
        // the touch listener routes taps to the buttons itself.
        return true
    }

    fun populateFooter(
        chapterLabel: String,
        onCenterTapBehavior: () -> Unit,
        nextChapterClickListener: () -> Unit,
        backToSeriesClickListener: () -> Unit,
        readerPageSource: PageId
    ) {
        populateNextChapterInfo(
            chapterLabel = chapterLabel,
            nextChapterClickListener = nextChapterClickListener,
            readerPageSource = readerPageSource,
        )
        populateBackToSeriesButton(
            backToSeriesClickListener = backToSeriesClickListener,
            readerPageSource = readerPageSource,
        )

        // Stored after both buttons are configured, replacing any callback from an earlier
        // populate call.
        this.onCenterTapBehavior = onCenterTapBehavior
    }

    fun populateNextChapterInfo(
        chapterLabel: String,
        nextChapterClickListener: () -> Unit,
        readerPageSource: PageId
    ) {
        // An empty label selects the no-next-chapter case: the message is shown and the
        // next-chapter button is hidden. A non-empty label does the reverse.
        if (chapterLabel.isEmpty()) {
            val youreAllCaughtUpTextRes = if (readerPageSource == PageId.DOWNLOADS) {
                R.string.youre_all_caught_up_on_your_downloads
            } else {
                R.string.youre_all_caught_up
            }
            youreAllCaughtUpText.text = resources.getString(youreAllCaughtUpTextRes)
            youreAllCaughtUpText.visibility = VISIBLE

            // Hide next chapter button
            nextChapterButton.visibility = GONE
        } else {
            // Hide you're all caught up text
            youreAllCaughtUpText.visibility = GONE

            // Configure button
            nextChapterButton.text = resources.getString(
                R.string.read_next_chapter, chapterLabel
            )
            // Runs the callback when handleTouch forwards an ACTION_UP to this button.
            nextChapterButton.setDebounceOnTouchListener { _, _ ->
                nextChapterClickListener()
                true
            }
            nextChapterButton.visibility = VISIBLE
        }
    }

    fun populateBackToSeriesButton(
        backToSeriesClickListener: () -> Unit,
        readerPageSource: PageId
    ) {
        // Configure button
        backToSeriesButton.setDebounceOnTouchListener { _, _ ->
            backToSeriesClickListener()
            true
        }
        
        // Localize button text depending on who launched the reader.
        val notFromDownloadsString = if (readerPageSource == PageId.HOME) {
            R.string.back_to_home
        } else {
            R.string.back_to_series
        }
        val backToButtonTextResId = when(readerPageSource) {
            PageId.DOWNLOADS -> R.string.back_to_downloads
            else -> notFromDownloadsString
        }
        backToSeriesButton.text = resources.getString(backToButtonTextResId)
    }
}
