/*
 * Drives the series details page of Harbor of Lanterns, and of one other series, through
 * PhoneDriver. It checks the chapter list, the reading list button, chapter pass unlocks, the
 * one-time purchase explainer, the cover viewer and the divider drawing. The started flag lets
 * openHarborOfLanterns start the app only once per test, so a test can go back and reopen the
 * page. Rows below the first screen are reached by scrollTo. account calls the API on phone.server
 * directly to set up or check state that the UI does not show.
 */
package co.cytetor.discover

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.R
import co.cytetor.StandInAccount
import co.cytetor.app.CytetorApplication
import co.cytetor.discover.components.seriesdetails.ChapterComponentModel_
import co.cytetor.discover.components.seriesdetails.ChapterGapComponentModel_
import co.cytetor.discover.components.seriesdetails.ChapterListDividerItemDecoration
import com.airbnb.epoxy.EpoxyControllerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PhoneDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class SeriesDetailsTest {
    private val phone = PhoneDriver()
    private val account = StandInAccount(phone.server)
    /**
     * Set by the first openHarborOfLanterns call; later calls skip phone.start.
     */
    private var started = false

    @After
    fun tearDown() = phone.stop()

    @Test
    fun thePageListsTheStandInsChaptersVolumesGapAndUpcomingChapter() {
        openHarborOfLanterns()
        val screen = phone.screenText().joinToString("\n")
        listOf("Harbor of Lanterns", "Read 1", "The Lamplighter", "Low Tide").forEach {
            // On failure, the message shows the whole screen.
            assertTrue("$it on\n$screen", it in screen)
        }
        listOf("The Drowned Stair", "Chapter 5 is not available", "Keeper of Wicks", "Glass Harbor", "8 comes out on").forEach {
            // These rows lie below the first screen, so each one is scrolled to before it is
            // checked.
            assertTrue(it, scrollTo(it))
        }
    }

    @Test
    fun addThenRemoveFromTheReadingList() {
        account.signUp()
        openHarborOfLanterns()
        phone.tap("Add to my list")
        assertTrue(phone.waitFor("Remove from my list"))
        // Checks the server's list, not just the button label.
        assertTrue(account.get("v1/me/reading-list").contains("Harbor of Lanterns"))
        phone.tap("Remove from my list")
        assertTrue(phone.waitFor("Add to my list"))
        // The list is an empty JSON array after removal.
        assertEquals("[]", account.get("v1/me/reading-list").trim())
    }

    @Test
    fun signedOutAddingToTheReadingListGoesToSignUp() {
        openHarborOfLanterns()
        phone.tap("Add to my list")
        // Signed out, the add button goes to sign-up instead of changing the list.
        assertEquals(R.id.sign_up_fragment, phone.navController.currentDestination?.id)
    }

    @Test
    fun aChapterPassUnlocksTheChapterAndOpensIt() {
        account.signUp()
        openHarborOfLanterns()
        scrollTo("Keeper of Wicks")
        phone.tap("Keeper of Wicks")
        // A fresh account holds one pass for this series.
        assertTrue(phone.screenText().any { it.contains("You have 1 pass left") })
        phone.tap("Use a pass")
        // Not premium, so the chapter opens through the ad page.
        assertEquals(R.id.reader_interstitial_ad_fragment, phone.navController.currentDestination?.id)
        // The chapter to read travels as the "chapterId" navigation argument.
        assertEquals(CHAPTER_6, phone.navController.currentBackStackEntry?.arguments?.getString("chapterId"))
        val userInfo = account.get("v1/mangas/$HARBOR/user-info")
        // The server confirms that the pass is spent and the chapter is unlocked.
        assertTrue(userInfo, userInfo.contains("\"remaining_passes\":0") && userInfo.contains(CHAPTER_6))
    }

    @Test
    fun unlockErrorPaths() {
        // Signed out: the pass needs an account.
        openHarborOfLanterns()
        scrollTo("Keeper of Wicks")
        phone.tap("Keeper of Wicks")
        assertTrue(phone.screenText().contains("Keep reading with an account"))
        phone.tap("Cancel")

        // The last pass used elsewhere: the server's refusal is shown.
        account.signUp()
        // Going back before reopening makes the page load again as the signed-in account.
        phone.back()
        openHarborOfLanterns()
        scrollTo("Keeper of Wicks")
        phone.tap("Keeper of Wicks")
        // The last pass is spent on chapter 7 after the dialog has opened, so the app still offers
        // it and the server refuses.
        account.post("v1/chapters/$CHAPTER_7/unlock")
        phone.tap("Use a pass")
        assertTrue(phone.screenText().any { it.startsWith("You have no chapter passes left. Your next pass is available on") })
        // The refusal keeps the user on series details.
        assertEquals(R.id.series_details_fragment, phone.navController.currentDestination?.id)
        phone.tap("Got it")

        // Out of passes: the dialog tells when the next one comes.
        phone.back()
        openHarborOfLanterns()
        scrollTo("Keeper of Wicks")
        phone.tap("Keeper of Wicks")
        assertTrue(phone.screenText().contains("You're out of chapter passes"))
        assertTrue(phone.screenText().joinToString("\n"), phone.screenText().any { it.startsWith("You get 1 more pass in") })
    }

    @Test
    fun theALaCarteExplainerOffersTheMonthlyFreeTrial() {
        openHarborOfLanterns()
        // The second series is reached through search, then its explainer row is tapped.
        phone.tap("Discover")
        phone.type("#search_input", "Clockwork", done = true)
        assertTrue(phone.waitFor("Showing 1 of 1 results"))
        phone.tap("Clockwork Orchard")
        assertTrue(scrollTo("Unlock more chapters"))
        phone.tap("Unlock more chapters with a one-time purchase.")
        assertTrue(phone.screenText().joinToString("\n"), phone.waitFor("Try free for 7 Days"))
    }

    @Test
    fun theCoverOpensInTheImageViewer() {
        openHarborOfLanterns()
        phone.tap("#cover_image")
        assertEquals(R.id.full_screen_image_viewer_fragment, phone.navController.currentDestination?.id)
        assertTrue(phone.find("#full_screen_image") != null)
    }

    @Test
    fun afterScrollingTheDividersAreDrawnUnderTheChapterAndGapRows() {
        openHarborOfLanterns()
        val list = phone.activity.findViewById<RecyclerView>(R.id.epoxy_recycler_view)
        // Scrolling 900 pixels leaves some rows partly off screen before the decoration draws.
        list.scrollBy(0, 900)
        phone.idle()
        val drawnTops = mutableListOf<Int>()
        // A drawable that records the top of each draw instead of painting, with a height of 2.
        val divider = object : ColorDrawable() {
            override fun draw(canvas: Canvas) { drawnTops.add(bounds.top) }
            override fun getIntrinsicHeight() = 2
        }
        // Calls the decoration directly, with a blank Canvas and an empty State.
        ChapterListDividerItemDecoration(divider, 0).onDrawOver(Canvas(), list, RecyclerView.State())
        val adapter = list.adapter as EpoxyControllerAdapter
        // Leaves out the last visible child. Every other chapter or gap row must have a divider
        // drawn at its bottom edge, in the same order.
        val dividedRows = (0 until list.childCount - 1).map { list.getChildAt(it) }.filter {
            adapter.getModelAtPosition(list.getChildAdapterPosition(it)) is ChapterComponentModel_ ||
                adapter.getModelAtPosition(list.getChildAdapterPosition(it)) is ChapterGapComponentModel_
        }
        assertEquals(dividedRows.map { it.bottom }, drawnTops)
    }

    private fun openHarborOfLanterns() {
        if (!started) {
            phone.start()
            started = true
        }
        // Waits on home for the featured series before tapping its cover.
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        phone.tap("#series_cover_image")
        assertTrue(phone.waitFor("The Lamplighter"))
    }

    /** Scrolls the page down until the text shows. */
    private fun scrollTo(text: String): Boolean {
        // At most 20 steps of 300 pixels, 6000 pixels in all, before it returns false.
        repeat(20) {
            if (phone.screenText().any { it.contains(text) }) return true
            phone.activity.findViewById<RecyclerView>(R.id.epoxy_recycler_view).scrollBy(0, 300)
            phone.idle()
        }
        return false
    }

    private companion object {
        /**
         * Ids used to query the user info and to unlock chapters over the API.
         */
        const val HARBOR = "5e000000-0000-4000-8000-000000000001"
        const val CHAPTER_6 = "c0000000-0000-4000-8000-000000000106"
        const val CHAPTER_7 = "c0000000-0000-4000-8000-000000000107"
    }
}
