/*
 * ReaderViewModel, built from the manga, chapter and source in the navigation arguments, holds the
 * chapter, the reading mode, the overlay state and the current page index, and this fragment only
 * observes it. The reading-mode observer swaps between the vertical RecyclerView and a
 * ViewPagerFragment child, while the chapter-details observer fills the title and builds the
 * vertical adapter once per view. Scrolling the vertical list writes the page index back to the
 * view model, which is how a change of mode keeps the reader on the same page.
 */
package co.cytetor.reader

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.appmodels.ImageSource
import co.cytetor.appmodels.manga.ReadingMode
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.decryptFromSourceToBitmap
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import co.cytetor.util.SharedPreferencesManager
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.max

/**
 * The reader: the chapter's pages in one column (VERTICAL) or page by page (SINGLE, SPREAD, in
 * the child ViewPagerFragment), with an overlay holding the title and the reader settings.
 */
class ReaderFragment : Fragment() {

    /**
     * The image sources of one paged-reader entry; a double page or spread has two.
     */
    @Parcelize
    data class ImageSourcePair(
        val imageUrl: ImageSource?,
        val secondImageUrl: ImageSource?,
        val isDoublePage: Boolean
    ) : Parcelable

    private val args: ReaderFragmentArgs by navArgs()

    /**
     * Koin passes these three values to the view model's definition; the view model is scoped to
     * this fragment, so it and its page index outlive a rebuilt view.
     */
    private val readerViewModel: ReaderViewModel by viewModel {
        parametersOf(args.mangaId, args.chapterId, args.readerPageSource)
    }

    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Resolved lazily at the first review request, so requireContext runs only while the fragment
     * is attached.
     */
    private val reviewManager: ReviewManager by inject { parametersOf(requireContext()) }

    /**
     * Set in onCreateView; the scroll and mode handlers that read it only run while a view exists.
     */
    private lateinit var recyclerView: PinchRecyclerView
    /**
     * Null until the chapter details arrive in vertical mode; it also serves as the build-once
     * guard.
     */
    private var verticalScrollReaderAdapter: VerticalScrollReaderAdapter? = null
    /**
     * A field of the fragment, not of its view, so a rebuilt view does not ask for a review again.
     */
    private var reviewIsRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.reader_fragment, container, false)
        val overlay = view.findViewById<View>(R.id.reader_overlay)
        val title = view.findViewById<TextView>(R.id.reader_title)
        val chapterLabel = view.findViewById<TextView>(R.id.reader_chapter_label)
        val errorText = view.findViewById<TextView>(R.id.reader_error_text)
        recyclerView = view.findViewById(R.id.vertical_scroll_recycler_view)
        // A fragment can outlive its old view; forgetting the old adapter lets the new
        // RecyclerView get one of its own.
        verticalScrollReaderAdapter = null

        // The scrolling to a page and the finding of visible positions below rely on this being a
        // ScaledLinearLayoutManager.
        recyclerView.layoutManager = ScaledLinearLayoutManager(requireContext())
        // The view model is the page-change handler, so the RecyclerView reports page changes
        // straight to it.
        recyclerView.setPageChangeHandler(readerViewModel)
        // Every scroll step, including the one after scrollToPositionWithOffset lays out,
        // recomputes the current page.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onVerticalScroll()
            }
        })

        view.findViewById<View>(R.id.reader_settings_button).setDebounceOnClickListener {
            // Shown in the child fragment manager under its tag, so the dialog belongs to this
            // fragment.
            ReaderSettingsDialogFragment().show(childFragmentManager, READER_SETTINGS_TAG)
        }

        readerViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            errorText.text = message
            // Each new message shows the error text.
            errorText.visibility = View.VISIBLE
        }

        readerViewModel.isOverlayVisible.observe(viewLifecycleOwner) { isVisible ->
            overlay.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // LiveData delivers the current mode on observing, so the first value already picks which
        // reader is shown.
        readerViewModel.readingMode.observe(viewLifecycleOwner) { readingMode ->
            showReadingMode(readingMode)
        }

        // The title and chapter label are set in every mode, but the vertical adapter is built
        // here only when the details say vertical; otherwise showReadingMode builds it when the
        // mode switches.
        readerViewModel.getChapterDetailsWithReadingHistory().observe(viewLifecycleOwner) { details ->
            title.text = details.chapterDetails.manga.name
            chapterLabel.text = getString(R.string.single_chapter_range, details.chapterDetails.chapter.label)
            // Reading modes travel as the enum's ordinal, so the check is against
            // VERTICAL.ordinal.
            if (details.readingMode == ReadingMode.VERTICAL.ordinal) {
                setUpVerticalScrollReader(details)
            }
        }

        return view
    }

    /**
     * readingMode is the ordinal of a ReadingMode.
     */
    private fun showReadingMode(readingMode: Int) {
        // The pager child is found by its tag, so an existing one can be removed or kept, never
        // added twice.
        val viewPagerFragment = childFragmentManager.findFragmentByTag(VIEW_PAGER_TAG)
        if (readingMode == ReadingMode.VERTICAL.ordinal) {
            // Leaving the paged modes drops the pager child; the page index it set stays in the
            // view model.
            viewPagerFragment?.let { childFragmentManager.beginTransaction().remove(it).commit() }
            recyclerView.visibility = View.VISIBLE
            // If the details came before the switch the adapter is built now; otherwise the
            // details observer builds it when they arrive.
            readerViewModel.getChapterDetailsWithReadingHistory().value?.let { setUpVerticalScrollReader(it) }
            // Adapter position is page index + 1: page 4 scrolls to position 5 with its top at the
            // top of the list; with no index yet, page 0.
            val pageIndex = readerViewModel.getCurrentSpreadAwarePageIndex().value ?: 0
            (recyclerView.layoutManager as ScaledLinearLayoutManager).scrollToPositionWithOffset(pageIndex + 1, 0)
        } else {
            recyclerView.visibility = View.GONE
            // Added only when absent, so a repeated mode value or a switch between SINGLE and
            // SPREAD keeps the existing pager instead of replacing it.
            if (viewPagerFragment == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.view_pager_container, ViewPagerFragment(), VIEW_PAGER_TAG)
                    .commit()
            }
        }
    }

    /**
     * Builds the vertical reader once per view: placeholders at each page's height, replaced by
     * each page's bitmap as it arrives.
     */
    private fun setUpVerticalScrollReader(details: ChapterDetailsWithReadingHistory) {
        // A second call for the same view, from either observer, returns here.
        if (verticalScrollReaderAdapter != null) return
        val pages = details.chapterPageDetails.pages
        val displayMetrics = resources.displayMetrics
        // Each page picks the webp for this screen's density, reading the data-saver setting for
        // each page.
        val imageSources = pages.map {
            it.image.getWebpForScreenDensity(
                screenDensity = displayMetrics.densityDpi,
                isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
            )
        }
        // Bitmaps start null so the adapter can lay out placeholders at once; isSpread comes from
        // each page's isDoublePage.
        val dataset = pages.map { BitmapWithSpreadInfo(bitmap = null, isSpread = it.isDoublePage) }
        // A placeholder keeps the page's aspect at full screen width: a 1080 px wide screen and an
        // 800×1200 image give 1080 × 1200 / 800 = 1620 px, multiplying before the integer
        // division. Without a usable width and height the placeholder is square.
        val imageHeights = imageSources.map { source ->
            if (source.width != null && source.height != null && source.width > 0) {
                displayMetrics.widthPixels * source.height / source.width
            } else {
                displayMetrics.widthPixels
            }
        }
        // Center taps and the next chapter go to the view model, leaving the reader goes back
        // through this fragment; when nextChapterDirections is null the next-chapter tap does
        // nothing.
        val adapter = VerticalScrollReaderAdapter(
            dataset = dataset,
            chapterLabel = details.nextChapterLabel,
            centerTapBehavior = { readerViewModel.onCenterTap() },
            nextChapterBehavior = { readerViewModel.nextChapterDirections()?.let { view?.safeNavigate(it) } },
            backToSeriesBehavior = { backToReaderPageSource() },
            readerPageSource = args.readerPageSource,
            imageHeightsInPx = imageHeights,
            recyclerViewHeaderPadding = resources.getDimensionPixelSize(R.dimen.reader_overlay_height),
            recyclerViewFooterPadding = 0,
        )
        // Stored before it is set on the list, so the guard above holds and onVerticalScroll can
        // read the item count.
        verticalScrollReaderAdapter = adapter
        recyclerView.adapter = adapter
        // One coroutine per page on the view's lifecycle scope: pages decode independently, finish
        // in any order and stop when the view is destroyed. Each writes only its own dataset slot,
        // then refreshes only that item.
        imageSources.forEachIndexed { pageIndex, imageSource ->
            viewLifecycleOwner.lifecycleScope.launch {
                dataset[pageIndex].bitmap = imageSource.decryptFromSourceToBitmap()
                adapter.updateSingleItem(dataset, pageIndex)
            }
        }
    }

    /**
     * The page reached is the first one shown, or the last one once the footer shows; reaching
     * the footer asks for an in-app review.
     */
    private fun onVerticalScroll() {
        // With no adapter there is no vertical reader to track.
        val itemCount = verticalScrollReaderAdapter?.itemCount ?: return
        // Scrolls are ignored while another mode is active, so the hidden list cannot overwrite
        // the pager's page index.
        if (itemCount == 0 || readerViewModel.readingMode.value != ReadingMode.VERTICAL.ordinal) return
        val layoutManager = recyclerView.layoutManager as ScaledLinearLayoutManager
        val footerIsShown = layoutManager.findLastVisibleItemPosition() == itemCount - 1
        // Adapter positions run one ahead of page indices and the footer is the last position:
        // with itemCount 14 the footer is at 13 and the last page is index 11; a first visible
        // position of 5 gives page 4, and position 0 clamps to page 0.
        val pageIndex = if (footerIsShown) itemCount - 3 else max(layoutManager.findFirstVisibleItemPosition() - 1, 0)
        readerViewModel.setCurrentSpreadAwarePageIndex(pageIndex)
        // Asked once per fragment, the first time the footer shows.
        if (footerIsShown && !reviewIsRequested) {
            reviewIsRequested = true
            requestReview()
        }
    }

    /**
     * Play's in-app review; without a Play Store the request fails and nothing is shown.
     */
    private fun requestReview() {
        // The request completes asynchronously, so the activity is read only then; it is null if
        // the fragment was detached meanwhile.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            val activity = activity
            if (request.isSuccessful && activity != null) {
                reviewManager.launchReviewFlow(activity, request.result)
            }
        }
    }

    /**
     * Back to the page the reader was opened from: home, downloads, or the series.
     */
    private fun backToReaderPageSource() {
        // Any other source goes back to the series details.
        val destinationId = when (args.readerPageSource) {
            PageId.HOME -> R.id.home_page_fragment
            PageId.DOWNLOADS -> R.id.my_library_page_fragment
            else -> R.id.series_details_fragment
        }
        val navController = findNavController()
        // popBackStack returns false when that destination is not on the back stack; then only the
        // reader itself is popped.
        if (!navController.popBackStack(destinationId, false)) {
            navController.popBackStack()
        }
    }

    /**
     * Tags of the child fragments: one finds the pager again, the other names the settings dialog.
     */
    private companion object {
        const val VIEW_PAGER_TAG = "reader_view_pager"
        const val READER_SETTINGS_TAG = "reader_settings"
    }
}
