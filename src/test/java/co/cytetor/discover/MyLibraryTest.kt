/*
 * Covers My Library's reading list and Downloads pages. StandInAccount creates accounts and calls
 * the API on phone.server directly, while PhoneDriver taps through the UI. Most tests sign up and
 * set premium before phone.start, so the app opens with that state already in place. A download is
 * started from a chapter row's ThreeStateDownloadButtonComponent, which is then polled until it
 * offers removal. Files land in a folder named for the chapter id under filesDir/downloads.
 */
package co.cytetor.discover

import android.view.View
import co.cytetor.R
import co.cytetor.StandInAccount
import co.cytetor.app.CytetorApplication
import co.cytetor.discover.components.seriesdetails.ChapterComponent
import co.cytetor.discover.components.seriesdetails.ThreeStateDownloadButtonComponent
import co.cytetor.discover.components.seriesdetails.ThreeStateDownloadButtonComponent.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PhoneDriver
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class MyLibraryTest {
    private val phone = PhoneDriver()
    private val account = StandInAccount(phone.server)

    @After
    fun tearDown() = phone.stop()

    @Test
    fun myListShowsTheReadingListOnceASeriesIsAddedOnSeriesDetails() {
        phone.start()
        phone.tap("My Library")
        // Before any sign-up, the list page shows its empty state.
        see("Your list is empty")
        signUp(premium = false)
        openHarborOfLanterns()
        phone.tap("Add to my list")
        see("Remove from my list")
        phone.tap("My Library")
        see("Harbor of Lanterns")
        assertFalse(phone.screenText().contains("Your list is empty"))
    }

    @Test
    fun aDownloadedChapterIsOnTheDownloadsPageAndReadsWithTheNetworkOff() {
        signUp(premium = true)
        phone.start()
        openHarborOfLanterns()
        download("The Lamplighter")
        phone.tap("My Library")
        phone.tap("Downloads")
        see("The Lamplighter")
        assertTrue(phone.screenText().contains("Harbor of Lanterns"))

        // The network is turned off only after the download, so the Downloads page and the reader
        // must work from what was saved.
        phone.network(on = false)
        phone.tap("Home")
        phone.tap("My Library")
        phone.tap("Downloads")
        see("The Lamplighter")
        phone.tap("The Lamplighter")
        // Arrival at the reader is checked on the nav controller, not through screen text.
        assertEquals(R.id.reader_fragment, phone.navController.currentDestination?.id)
        phone.idle()
        // No text on screen may contain "could not", in any letter case; the failure message lists
        // the screen.
        assertTrue(phone.screenText().joinToString("\n"), phone.screenText().none { it.contains("could not", ignoreCase = true) })
    }

    @Test
    fun removingADownloadDeletesItsFilesAndEmptiesThePage() {
        signUp(premium = true)
        phone.start()
        openHarborOfLanterns()
        download("The Lamplighter")
        // The chapter's files sit in a folder named for its id under the app's files dir.
        val chapterFiles = File(phone.activity.filesDir, "downloads/$CHAPTER_1")
        assertTrue(chapterFiles.list()!!.isNotEmpty())
        phone.tap("My Library")
        phone.tap("Downloads")
        see("The Lamplighter")
        // On the Downloads page, a downloaded chapter's button removes the download.
        tapDownloadButton("The Lamplighter")
        see("No downloads yet")
        // list() returns null once the folder itself is gone, so both null and empty pass.
        assertTrue(chapterFiles.list().isNullOrEmpty())
    }

    @Test
    fun pastTheDownloadLimitTheServersMessageIsShown() {
        signUp(premium = true)
        // Three downloads recorded on the server beforehand put the account at its limit, so the
        // app's next attempt is refused and the server's message is shown.
        listOf(CHAPTER_2, CHAPTER_3, CHAPTER_4).forEach { account.post("v1/chapters/$it/download", "{}") }
        phone.start()
        openHarborOfLanterns()
        tapDownloadButton("The Lamplighter")
        see("Chapter download failed. Download limit exceeded.")
    }

    @Test
    fun aUserWhoIsNotPremiumSeesOnlyThePurchasedDownloads() {
        signUp(premium = true)
        buyChapter6()
        phone.start()
        openHarborOfLanterns()
        download("The Lamplighter")
        scrollToEnd()
        download("Keeper of Wicks")

        // Premium is removed after both downloads, so only the chapter bought with coins stays
        // listed.
        phone.server.setPremiumUntil(EMAIL, null)
        phone.tap("My Library")
        phone.tap("Downloads")
        see("Keeper of Wicks")
        assertFalse(phone.screenText().contains("The Lamplighter"))
    }

    @Test
    fun signingOutHidesTheAccountsBoughtDownloadUntilItSignsInAgain() {
        signUp(premium = false)
        buyChapter6()
        phone.start()
        openHarborOfLanterns()
        scrollToEnd()
        download("Keeper of Wicks")
        phone.tap("Account")
        phone.tap("Sign out")
        see("Sign in")
        phone.tap("My Library")
        phone.tap("Downloads")
        // Signed out, the page shows the premium prompt instead of any downloads.
        see("Read offline with Premium")
        assertFalse(phone.screenText().contains("Keeper of Wicks"))

        phone.tap("Account")
        phone.tap("Sign in")
        phone.type("#email_input", EMAIL)
        phone.type("#password_input", "secret1")
        phone.tap("#sign_in_button")
        see("Signed in as")
        phone.tap("My Library")
        phone.tap("Downloads")
        // Signing back in as the same account brings the bought chapter back to the list.
        see("Keeper of Wicks")
    }

    /** Buys chapter 6 with coins on the stand-in, as the signed-up account. */
    private fun buyChapter6() {
        // 200 coins pays for the chapter. The product id is a name-based UUID built from
        // "product:" plus the chapter id, so the server must derive the chapter's product id the
        // same way.
        phone.server.setCoinBalance(EMAIL, 200)
        val productUuid = UUID.nameUUIDFromBytes("product:$CHAPTER_6".toByteArray()).toString()
        account.post("v1/purchases/alc", """{"product_uuids":["$productUuid"]}""")
    }

    private fun see(text: String) {
        // Allows 30 seconds, for slow steps such as downloads and sign-in.
        assertTrue("$text not on\n" + phone.screenText().joinToString("\n"), phone.waitFor(text, timeoutMillis = 30_000))
    }

    /** Through the featured series on home, its cover. */
    private fun openHarborOfLanterns() {
        phone.tap("Home")
        see("Follow the lantern into the drowned city.")
        // Tapping the featured cover opens series details; the wait for the first chapter's title
        // confirms the page loaded.
        phone.tap("#series_cover_image")
        see("The Lamplighter")
    }

    /** Taps the download button of the chapter row showing this title. */
    private fun tapDownloadButton(chapterTitle: String) {
        // The button is clicked on its view directly, since it is found through its chapter row
        // rather than by text.
        downloadButton(chapterTitle)!!.performClick()
        phone.idle()
    }

    /** Taps the download button of a chapter row on series details and waits for the download. */
    private fun download(chapterTitle: String) {
        tapDownloadButton(chapterTitle)
        val end = System.currentTimeMillis() + 30_000
        // Polls until the button reports AVAILABLE_FOR_DOWNLOAD_REMOVAL, which means the download
        // has finished, or until 30 seconds pass. It returns in either case, so later checks must
        // confirm the download.
        while (downloadButton(chapterTitle)?.state != DownloadState.AVAILABLE_FOR_DOWNLOAD_REMOVAL && System.currentTimeMillis() < end) {
            // Short idles let the download's work progress between checks.
            phone.idle(quietMillis = 50, timeoutMillis = 500)
        }
    }

    private fun downloadButton(chapterTitle: String): ThreeStateDownloadButtonComponent? {
        var row: View? = phone.find(chapterTitle)
        // Walks up from the title view to the enclosing ChapterComponent; the result is null when
        // the title is not on screen or no row encloses it.
        while (row != null && row !is ChapterComponent) row = row.parent as? View
        return row?.findViewById(R.id.download_button)
    }

    private fun scrollToEnd() {
        val recyclerView = phone.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.epoxy_recycler_view)
        // Jumping to the last item binds the later chapter rows, so their titles can be found.
        recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)
        phone.idle()
    }

    /** A new account on the stand-in, signed in on the app; premium as the test sets it. */
    private fun signUp(premium: Boolean) {
        account.signUp(EMAIL)
        // A far-off end keeps the account premium for the whole test.
        if (premium) phone.server.setPremiumUntil(EMAIL, "2099-01-01T00:00:00Z")
    }

    private companion object {
        const val EMAIL = "reader@example.com"
        const val CHAPTER_1 = "c0000000-0000-4000-8000-000000000101"
        const val CHAPTER_2 = "c0000000-0000-4000-8000-000000000102"
        const val CHAPTER_3 = "c0000000-0000-4000-8000-000000000103"
        const val CHAPTER_4 = "c0000000-0000-4000-8000-000000000104"
        const val CHAPTER_6 = "c0000000-0000-4000-8000-000000000106"
    }
}
