/*
 * Shows a chapter's pages in a tap-navigable pager and keeps its position in sync with a
 * ReaderViewModel shared with the parent fragment. When the view model publishes chapter details,
 * the fragment sets the pager direction from the series. It then turns the pages into a list of
 * image source pairs, with one entry per single page, joined double page or spread, and installs a
 * fresh adapter over that list. The view model's current spread-aware page index drives the pager
 * through navToPage, and swipes the user makes are written back to that index. For right-to-left
 * reading the list is stored reversed, so pager positions and view-model indices mirror each
 * other.
 */
package co.cytetor.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import co.cytetor.appmodels.manga.ReadingMode
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.appmodels.reader.MangaPage
import co.cytetor.reader.ReaderFragment.ImageSourcePair
import co.cytetor.util.SharedPreferencesManager
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewPagerFragment : Fragment(), KoinComponent {

    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    private lateinit var viewPager: TapToNavViewPager

    /**
     * Rebuilt on every chapter-details update. In right-to-left mode it is in reversed order, so
     * its indices are pager positions, not reading positions.
     */
    private lateinit var viewPagerData: List<ImageSourcePair>

    private lateinit var readerViewModel: ReaderViewModel

    /**
     * 0 means left-to-right and 1 means right-to-left. It starts at 1, so the pager reads
     * right-to-left until chapter details arrive.
     */
    private var readerOrientation = 1

    /**
     * Set true when a drag turns into settling and false when settling ends in idle.
     * onPageSelected ignores selections made while it is false.
     */
    var isUserInitiatedScrollStateChange = false

    /**
     * The last scroll state the listener saw, compared with the next one to detect a drag followed
     * by settling.
     */
    var previousScrollState = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view model is scoped to the parent fragment, so this pager shares page state with
        // the other reader views. requireParentFragment throws if this fragment is not nested.
        readerViewModel = sharedViewModel<ReaderViewModel>(owner = { ViewModelOwner.from(requireParentFragment()) }).value

        val rootView = inflater.inflate(R.layout.view_pager_fragment, container, false)

        viewPager = rootView.findViewById(R.id.viewPager)
        // setupViewPager registers the view model as page-change and center-tap handler, so it
        // must run after readerViewModel is assigned above.
        setupViewPager(viewPager)

        // Each new index published by the view model is passed straight to navToPage.
        readerViewModel.getCurrentSpreadAwarePageIndex().observe(viewLifecycleOwner, { currentSpreadAwarePageIndex ->
            viewPager.navToPage(page = currentSpreadAwarePageIndex)
        })

        readerViewModel.getChapterDetailsWithReadingHistory().observe(viewLifecycleOwner, { chapterDetailsWithReadingHistory ->
            // The direction is the series': right-to-left unless it reads left-to-right.
            readerOrientation = if (chapterDetailsWithReadingHistory.chapterDetails.manga.isLtr == true) 0 else 1
            // The orientation must be set before populateViewPager, since isRtl reads
            // readerOrientation to decide whether to reverse the page list.
            viewPager.orientation = readerOrientation
            populateViewPager(chapterPageDetails = chapterDetailsWithReadingHistory.chapterPageDetails)
        })

        return rootView
    }

    private fun setupViewPager(pager: TapToNavViewPager) {
        pager.apply {
            orientation = readerOrientation

            setPageChangeHandler(readerViewModel)
            setCenterTapHandler(readerViewModel)

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                /**
                 * This listener uses the combination of prevScrollState and the current
                 * scrollState parameter to determine this: "Has the user themselves
                 * initiated a page change by interacting with the UI?"
                 *
                 * @param scrollState — State of scrolling. Can be any of the following values:
                 * ViewPager.SCROLL_STATE_IDLE, ViewPager.SCROLL_STATE_DRAGGING, or
                 * ViewPager.SCROLL_STATE_SETTLING.
                 */
                override fun onPageScrollStateChanged(scrollState: Int) {
                    // Only two transitions change the flag: dragging to settling marks a user
                    // swipe, and settling to idle ends it. Any other pair, such as idle to
                    // dragging, keeps the previous value.
                    isUserInitiatedScrollStateChange = when {
                        previousScrollState == ViewPager.SCROLL_STATE_DRAGGING
                                && scrollState == ViewPager.SCROLL_STATE_SETTLING -> true
                        previousScrollState == ViewPager.SCROLL_STATE_SETTLING
                                && scrollState == ViewPager.SCROLL_STATE_IDLE -> false
                        else -> isUserInitiatedScrollStateChange
                    }

                    previousScrollState = scrollState
                }

                override fun onPageSelected(position: Int) {
                    if (!isUserInitiatedScrollStateChange) {
                        return
                    }

                    // Positions are mirrored back because the data list was reversed for
                    // right-to-left reading. With 5 entries, pager position 0 is spread-aware
                    // index 4 and position 4 is index 0.
                    if (pager.orientation == 1) {
                        val oppositePosition = (viewPagerData.size - 1) - position
                        readerViewModel.setCurrentSpreadAwarePageIndex(position = oppositePosition)
                    } else {
                        readerViewModel.setCurrentSpreadAwarePageIndex(position = position)
                    }
                }
            })
        }
    }

    private fun populateViewPager(chapterPageDetails: ChapterPageDetails) {
        // Construct a list of UrlPairs: (imageUrl, secondImageUrl, isDoublePage) for this chapter.
        // Used by the `ReaderViewPagerAdapter` to create a Fragment for each pair.
        viewPagerData = if (readerViewModel.readingMode.value == ReadingMode.SPREAD.ordinal) {
            buildSpreadAwareSpreadModeImageUrlList(
                pages = chapterPageDetails.pages,
                spreadPairings = chapterPageDetails.spreads
            )
        } else {
            buildSpreadAwareSingleModeImageUrlList(chapterPageDetails.pages)
        }.let { urlPairs ->
            if (isRtl()) urlPairs.reversed() else urlPairs
        }


        // A new adapter is attached on every update instead of notifying the old one, so all pages
        // are built from the new list.
        viewPager.adapter = ReaderViewPagerAdapter(childFragmentManager)

        // Falls back to the first entry when the view model has no index yet.
        val pageIndex = readerViewModel.getCurrentSpreadAwarePageIndex().value ?: 0
        viewPager.navToPage(page = pageIndex)
    }

    /**
     * Walks the pages once. A page flagged double that is not the last is joined with the next
     * page into one entry, and both are skipped; otherwise the page gets its own entry. For pages
     * A (double), B, C the result is (A, B, double) and (C, none, single). A double-flagged last
     * page becomes a single entry.
     */
    private fun buildSpreadAwareSingleModeImageUrlList(pages: List<MangaPage>): List<ImageSourcePair> {
        val urlPairs = mutableListOf<ImageSourcePair>()

        var x = 0

        while (x < pages.size) {
            // Density and the data-saver setting are read for each page to choose the image
            // variant for this screen.
            val density = resources.displayMetrics.densityDpi

            val primaryImageUrl = pages[x].image.getWebpForScreenDensity(
                screenDensity = density,
                isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
            )

            if (pages[x].isDoublePage && x < pages.size - 1) {
                val secondaryImageUrl = pages[x + 1].image.getWebpForScreenDensity(
                    screenDensity = density,
                    isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
                )
                urlPairs.add(
                    element = ImageSourcePair(
                        imageUrl = primaryImageUrl,
                        secondImageUrl = secondaryImageUrl,
                        isDoublePage = true
                    )
                )

                x += 2
            } else {
                urlPairs.add(
                    element = ImageSourcePair(
                        imageUrl = primaryImageUrl,
                        secondImageUrl = null,
                        isDoublePage = false
                    )
                )

                x++
            }
        }

        return urlPairs
    }

    /**
     * Builds one entry per spread pairing. Each pairing is read as [left page index, right page
     * index] and must hold at least two items. A null index leaves that side without an image, and
     * non-null indices must lie within pages.
     */
    private fun buildSpreadAwareSpreadModeImageUrlList(pages: List<MangaPage>, spreadPairings: List<List<Int?>>): List<ImageSourcePair> {
        val urlPairs = mutableListOf<ImageSourcePair>()

        for (spreadIndex in 0 until spreadPairings.size) {
            val density = resources.displayMetrics.densityDpi

            val spreadPairing = spreadPairings[spreadIndex]
            val leftPageIndex = spreadPairing[0]
            val rightPageIndex = spreadPairing[1]

            val leftPageImageUrl = leftPageIndex?.let {
                pages[leftPageIndex].image.getWebpForScreenDensity(
                    screenDensity = density,
                    isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
                )
            }

            val rightPageImageUrl = rightPageIndex?.let {
                pages[rightPageIndex].image.getWebpForScreenDensity(
                    screenDensity = density,
                    isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
                )
            }

            // Spread entries are always marked double, even when one side is null. The second
            // image is drawn on the left half, so the left page goes second.
            urlPairs.add(
                element = ImageSourcePair(
                    imageUrl = rightPageImageUrl,
                    secondImageUrl = leftPageImageUrl,
                    isDoublePage = true
                )
            )
        }

        return urlPairs
    }

    private fun isRtl(): Boolean {
        return readerOrientation == 1
    }

    /**
     * A state adapter, so fragments for pages out of view can be destroyed and later rebuilt from
     * their arguments.
     */
    private inner class ReaderViewPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return viewPagerData.size
        }

        override fun getItem(position: Int): Fragment {
            val fragment = MangaPageFragment()

            val arguments = Bundle()
            // The pair is passed as a parcelable under the key arg_page_image_source_pair.
            arguments.putParcelable(
                "arg_page_image_source_pair",
                viewPagerData[position]
            )
            fragment.arguments = arguments
            return fragment
        }

        /**
         * POSITION_NONE tells the ViewPager that every current item is gone whenever the data set
         * changes, so each live page fragment is dropped and recreated through getItem.
         */
        override fun getItemPosition(`object`: Any): Int {
            // Too eager. Not good. Forces a "re-load".
            return PagerAdapter.POSITION_NONE
        }
    }
}
