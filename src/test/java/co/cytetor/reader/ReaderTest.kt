/*
 * Exercises the reader end to end through PhoneDriver. navigate jumps straight to a reader
 * destination with ReaderFragmentArgs (manga id, chapter id, source page), skipping the taps that
 * lead there. openReader does this for the reader fragment with HOME as the source. Progress is
 * checked on the server: assertServerProgress polls serverProgress, which fetches the user-info
 * JSON through account and pulls out the chapter's order_number. The last test calls
 * ReaderViewModel's index mappings directly, without the UI.
 */
package co.cytetor.reader

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import co.cytetor.R
import co.cytetor.StandInAccount
import co.cytetor.app.CytetorApplication
import co.cytetor.appmodels.Image
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.appmodels.reader.MangaPage
import co.cytetor.util.PageId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.launcher.PhoneDriver

/**
 * NATIVE graphics gives real pixel data, which spreadHalvesAreDrawnOnTheirSides reads from the
 * page bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class ReaderTest {
    private val phone = PhoneDriver()
    private val account = StandInAccount(phone.server)

    @After
    fun tearDown() = phone.stop()

    @Test
    fun verticalModeShowsTheChaptersPagesAfterTheAdStandIn() {
        phone.start()
        navigate(R.id.reader_interstitial_ad_fragment, HARBOR, HARBOR_CHAPTER_1, PageId.HOME)
        assertTrue(phone.screenText().any { it.startsWith("Ad stand-in") })
        phone.tap("Continue to the chapter")
        assertTrue(phone.waitFor("Chapter 1"))
        assertTrue(phone.screenText().contains("Harbor of Lanterns"))
        // Each page's placeholder gives way to its image once it is loaded.
        repeat(20) { if (pageImages().let { it.isEmpty() || it.any { image -> image.drawable == null } }) phone.idle() }
        val images = pageImages()
        assertTrue("${images.size} pages shown", images.isNotEmpty() && images.all { it.drawable != null })
        // The header, the 8 pages and the footer.
        assertEquals(10, recyclerView().adapter?.itemCount)
        // Back leaves the reader, not the ad page.
        phone.back()
        assertEquals(R.id.home_page_fragment, phone.navController.currentDestination?.id)
    }

    @Test
    fun pagedModeMovesPageByPageInTheSeriesDirection() {
        account.signUp()
        phone.start()
        // Right to left: the left side goes forward.
        openReader(HARBOR, HARBOR_CHAPTER_1)
        phone.tap("Reader settings")
        phone.tap("Single")
        phone.tap("#close_button")
        // Two touches at a tenth of the width move two pages forward, since this series reads
        // right to left.
        phone.touch("#viewPager", xFraction = 0.1F)
        phone.touch("#viewPager", xFraction = 0.1F)
        assertServerProgress(2, HARBOR, HARBOR_CHAPTER_1)
        // Pager items run backwards here: with 8 pages, page 2 sits at item 8 - 1 - 2 = 5.
        assertEquals(8 - 1 - 2, viewPager().currentItem)
        phone.touch("#viewPager", xFraction = 0.9F)
        // The server follows the current page even when it goes down, from 2 back to 1, not the
        // furthest page reached.
        assertServerProgress(1, HARBOR, HARBOR_CHAPTER_1)

        // Left to right: the right side goes forward.
        phone.back()
        openReader(CLOCKWORK, CLOCKWORK_CHAPTER_1)
        phone.tap("Reader settings")
        phone.tap("Single")
        phone.tap("#close_button")
        // This series reads left to right, so the right side moves forward and the item index
        // equals the page index.
        phone.touch("#viewPager", xFraction = 0.9F)
        assertServerProgress(1, CLOCKWORK, CLOCKWORK_CHAPTER_1)
        assertEquals(1, viewPager().currentItem)
    }

    @Test
    fun settingsDialogGreysAnUnsupportedModeAndKeepsTheChoice() {
        phone.start()
        // Paper Crane Detective has no vertical mode, so it opens page by page.
        openReader(PAPER_CRANE, PAPER_CRANE_CHAPTER_1)
        assertEquals(7, viewPager().adapter?.count)
        phone.tap("Reader settings")
        assertTrue(phone.screenText().contains("Vertical mode is not available for this chapter."))
        assertFalse(phone.find("Vertical")!!.isClickable)
        phone.tap("Spread")
        phone.tap("#close_button")
        // 7 pages: the first alone, then pairs.
        assertEquals(4, viewPager().adapter?.count)

        phone.back()
        openReader(PAPER_CRANE, PAPER_CRANE_CHAPTER_1)
        // Reopened, the chapter still comes up in pairs, so the Spread choice outlives the reader.
        assertEquals(4, viewPager().adapter?.count)
    }

    @Test
    fun readNextChapterOpensItAndBackGoesToTheSource() {
        phone.start()
        openReader(HARBOR, HARBOR_CHAPTER_1)
        scrollToTheFooter()
        // The footer names the source page passed to navigate, HOME here.
        assertTrue(phone.screenText().contains("Back to home"))
        phone.touch("Read Chapter 2")
        phone.tap("Continue to the chapter")
        assertTrue(phone.waitFor("Chapter 2"))
        scrollToTheFooter()
        // Goes to the source page, not back to chapter 1.
        phone.touch("Back to home")
        assertEquals(R.id.home_page_fragment, phone.navController.currentDestination?.id)
    }

    @Test
    fun thePageReachedShowsOnSeriesDetails() {
        account.signUp()
        phone.start()
        assertTrue(phone.waitFor("Popular now"))
        phone.tap("Harbor of Lanterns")
        assertTrue(phone.waitFor("Read 1"))
        // Opened with SERIES_DETAILS as the source, so the footer offers "Back to series".
        navigate(R.id.reader_fragment, HARBOR, HARBOR_CHAPTER_2, PageId.SERIES_DETAILS)
        assertServerProgress(0, HARBOR, HARBOR_CHAPTER_2)
        scrollToTheFooter()
        // order_number counts pages from 0: the footer is reached on the last of 6 pages, so 5.
        assertServerProgress(5, HARBOR, HARBOR_CHAPTER_2)
        phone.touch("Back to series")
        // The last of its 6 pages: the chapter is read, so the series goes on with the third.
        assertTrue(phone.screenText().joinToString("\n"), phone.waitFor("Read 3"))
    }

    @Test
    fun aLockedChapterIsRefused() {
        phone.start()
        openReader(HARBOR, HARBOR_CHAPTER_6)
        assertTrue(phone.screenText().joinToString("\n"), phone.waitFor("locked"))
        assertEquals(null, recyclerView().adapter)
    }

    @Test
    fun spreadHalvesAreDrawnOnTheirSides() {
        phone.start()
        openReader(PAPER_CRANE, PAPER_CRANE_CHAPTER_1)
        phone.tap("Reader settings")
        phone.tap("Spread")
        phone.tap("#close_button")
        // The first spread is [null, 0]: page 0 alone on the right half.
        val bitmap = ((phone.find("#pageImage") as ImageView).drawable as BitmapDrawable).bitmap
        // Samples the centres of the left and right halves at mid-height: the left is fully
        // transparent, the right fully opaque.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(bitmap.width / 4, bitmap.height / 2))
        assertTrue(Color.alpha(bitmap.getPixel(bitmap.width * 3 / 4, bitmap.height / 2)) == 255)
    }

    @Test
    fun pagePairingKeepsThePageAcrossModes() {
        // Only isDoublePage matters to the mappings below; the other fields are empty or fixed.
        fun page(isDoublePage: Boolean) = MangaPage("", 0, isDoublePage, MangaPage.Side.RIGHT, Image(emptyList()))
        // Pages 1 and 2 make one double page; a double page in the last slot stands alone.
        val details = ChapterPageDetails(
            spreads = listOf(listOf(null, 0), listOf(2, 1), listOf(4, 3)),
            pages = listOf(page(false), page(true), page(false), page(false), page(true))
        )
        // Single-mode entries are page 0, the double page 1–2, page 3, and page 4 alone in the
        // last slot. Each entry is listed by its first page.
        assertEquals(listOf(0, 1, 3, 4), ReaderViewModel.singleModeEntryStartPages(details))
        assertEquals(listOf(1, 2), ReaderViewModel.pageIndicesOf(1, SINGLE, details))
        // Spread 2 is [4, 3]; its pages come back ascending.
        assertEquals(listOf(3, 4), ReaderViewModel.pageIndicesOf(2, SPREAD, details))
        // The reverse mapping, from page to entry: page 2 belongs to single entry 1, the double
        // page.
        assertEquals(1, ReaderViewModel.spreadAwareIndexOf(2, SINGLE, details))
        assertEquals(2, ReaderViewModel.spreadAwareIndexOf(3, SPREAD, details))
        // Page 0 is in spread 0, [null, 0], whose left half is empty.
        assertEquals(0, ReaderViewModel.spreadAwareIndexOf(0, SPREAD, details))
    }

    /**
     * Swipes at most 20 times, stopping once any text starts with "Back to". It never fails
     * itself, so a missing footer fails the caller's next step instead.
     */
    private fun scrollToTheFooter() {
        repeat(20) {
            if (phone.screenText().any { it.startsWith("Back to") }) return
            phone.swipeUp("#vertical_scroll_recycler_view")
        }
    }

    /**
     * Only rows currently attached as children of the RecyclerView; the type filter drops the
     * header and footer.
     */
    private fun pageImages(): List<ImageView> =
        (0 until recyclerView().childCount).map { recyclerView().getChildAt(it) }
            .filterIsInstance<VerticalScrollItemComponent>()
            .map { it.findViewById(R.id.page_image) }

    private fun recyclerView(): PinchRecyclerView = phone.activity.findViewById(R.id.vertical_scroll_recycler_view)

    private fun viewPager(): TapToNavViewPager = phone.activity.findViewById(R.id.viewPager)

    private fun openReader(mangaId: String, chapterId: String) {
        navigate(R.id.reader_fragment, mangaId, chapterId, PageId.HOME)
        phone.idle()
    }

    private fun navigate(destinationId: Int, mangaId: String, chapterId: String, readerPageSource: PageId) {
        phone.navController.navigate(destinationId, ReaderFragmentArgs(mangaId, chapterId, readerPageSource).toBundle())
        phone.idle()
    }

    /** The reader posts the page reached in the background: waits, as [PhoneDriver.waitFor] does, until the stand-in holds it. */
    private fun assertServerProgress(expected: Int, mangaId: String, chapterId: String, timeoutMillis: Long = 10_000) {
        // Polls until the value matches or ten seconds pass, idling up to 500 ms per round. The
        // final assert reports the last value, or null if none was found.
        val end = System.currentTimeMillis() + timeoutMillis
        var progress = serverProgress(mangaId, chapterId)
        while (progress != expected && System.currentTimeMillis() < end) {
            phone.idle(quietMillis = 50, timeoutMillis = 500)
            progress = serverProgress(mangaId, chapterId)
        }
        assertEquals(expected, progress)
    }

    /** The page reached in the chapter, as the stand-in keeps it. */
    private fun serverProgress(mangaId: String, chapterId: String): Int? {
        val userInfo = account.get("v1/mangas/$mangaId/user-info")
        // Finds the chapter id as a JSON key, then an order_number before the next closing brace.
        // For "id": {"order_number": 2} this gives 2, and null if either is missing.
        return Regex("\"$chapterId\"\\s*:\\s*\\{[^}]*\"order_number\"\\s*:\\s*(\\d+)").find(userInfo)?.groupValues?.get(1)?.toInt()
    }

    private companion object {
        /**
         * The mode argument of ReaderViewModel's mappings.
         */
        const val SINGLE = 0
        const val SPREAD = 1
        const val HARBOR = "5e000000-0000-4000-8000-000000000001"
        const val HARBOR_CHAPTER_1 = "c0000000-0000-4000-8000-000000000101"
        const val HARBOR_CHAPTER_2 = "c0000000-0000-4000-8000-000000000102"
        const val HARBOR_CHAPTER_6 = "c0000000-0000-4000-8000-000000000106"
        const val CLOCKWORK = "5e000000-0000-4000-8000-000000000002"
        const val CLOCKWORK_CHAPTER_1 = "c0000000-0000-4000-8000-000000000201"
        const val PAPER_CRANE = "5e000000-0000-4000-8000-000000000003"
        const val PAPER_CRANE_CHAPTER_1 = "c0000000-0000-4000-8000-000000000301"
    }
}
