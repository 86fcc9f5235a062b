/*
 * Custom view that shows a chapter's download status as one of three displays: a download icon, a
 * circular progress indicator over its background image, or a remove icon. The constructor
 * inflates its layout into itself, finds the four child views and applies the starting state.
 * Callers switch the display through setState, which sets every child's visibility and records the
 * state that the state property reads back.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.koin.core.component.KoinComponent

/**
 * ProgressIndicator/Download Button
 */
class ThreeStateDownloadButtonComponent @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    enum class DownloadState {
        /**
         * Chapter is available to download and no download is in progress
         */
        AVAILABLE_FOR_DOWNLOAD,

        /**
         * Chapter is available to download and download is in progress
         */
        DOWNLOAD_IN_PROGRESS,

        /**
         * Chapter is already downloaded and available to be removed from storage
         */
        AVAILABLE_FOR_DOWNLOAD_REMOVAL
    }

    /**
     * Starts as AVAILABLE_FOR_DOWNLOAD, so a new button shows the download icon until a caller
     * sets another state.
     */
    private var currentState = DownloadState.AVAILABLE_FOR_DOWNLOAD

    private lateinit var downloadIndicator: ImageView
    private lateinit var downloadProgressIndicator: CircularProgressIndicator
    private lateinit var downloadProgressIndicatorBackground: ImageView
    private lateinit var removeDownloadIndicator: ImageView

    init {
        // inflate attaches the layout's children to this view and returns it, so the lookups below
        // search this component's own children.
        val root = inflate(ctx, R.layout.three_state_download_button_component, this)
        downloadIndicator = root.findViewById(R.id.download)
        downloadProgressIndicator = root.findViewById(R.id.download_in_progress)
        downloadProgressIndicatorBackground = root.findViewById(R.id.download_in_progress_background)
        removeDownloadIndicator = root.findViewById(R.id.remove_download)
        // Applied here so the initial visibilities come from currentState rather than from
        // whatever the layout file declares.
        setState(currentState)
    }

    /**
     * Read-only, so changes go through setState and the stored value stays in step with the
     * visible views.
     */
    val state get() = currentState

    /**
     * Each branch sets all four views, so the result never depends on the previous state, and the
     * progress indicator and its background are always shown or hidden together; passing the
     * current state again just reapplies the same visibilities.
     */
    fun setState(state: DownloadState) {
        when (state) {
            DownloadState.AVAILABLE_FOR_DOWNLOAD -> {
                downloadIndicator.visibility = View.VISIBLE
                downloadProgressIndicator.visibility = View.GONE
                downloadProgressIndicatorBackground.visibility = View.GONE
                removeDownloadIndicator.visibility = View.GONE
            }

            DownloadState.DOWNLOAD_IN_PROGRESS -> {
                downloadIndicator.visibility = View.GONE
                downloadProgressIndicator.visibility = View.VISIBLE
                downloadProgressIndicatorBackground.visibility = View.VISIBLE
                removeDownloadIndicator.visibility = View.GONE
            }

            DownloadState.AVAILABLE_FOR_DOWNLOAD_REMOVAL -> {
                downloadIndicator.visibility = View.GONE
                downloadProgressIndicator.visibility = View.GONE
                downloadProgressIndicatorBackground.visibility = View.GONE
                removeDownloadIndicator.visibility = View.VISIBLE
            }
        }

        currentState = state
    }
}
