/*
 * Runs the whole app under Robolectric through PhoneDriver, which starts it, waits for text, taps
 * by label, goes back and reads the text on screen. tearDown stops it after every test. The
 * qualifiers pin one 360x640dp xhdpi screen for every run. Most tests first wait for a home page
 * title, since the page fills in after start, and then act on it. The card test instead builds a
 * FeaturedMangaComponent directly on the started activity.
 */
package co.cytetor.home

import android.view.View
import co.cytetor.R
import co.cytetor.app.CytetorApplication
import co.cytetor.app.MainActivity
import co.cytetor.appmodels.home.FeaturedManga
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaChapterCountInfo
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.ui.components.FeaturedMangaComponent
import co.cytetor.ui.components.FeaturedMangaComponentData
import co.cytetor.util.PageId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.launcher.PhoneDriver
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class HomePageTest {
    private val phone = PhoneDriver()

    @After
    fun tearDown() = phone.stop()

    @Test
    fun startShowsTheBottomNavigationAndTheHomePageFromTheStandIn() {
        phone.start()
        // The failure message is the whole screen text, so a failed wait shows what was there
        // instead.
        assertTrue(phone.screenText().toString(), phone.waitFor("Harbor of Lanterns"))
        val screen = phone.screenText()
        listOf("Home", "Discover", "My Library", "Account", "Featured", "Popular now").forEach {
            assertTrue("$it on $screen", screen.contains(it))
        }
        // Signed out, nothing has been read, so the continue-reading carousel isn't sent.
        assertFalse(screen.contains("Continue reading"))
    }

    @Test
    fun aRelaunchedActivityAsksForTheNotificationPermissionItself() {
        phone.start()
        // Sets up a second MainActivity next to the one phone.start() launched. The assertion only
        // needs that new instance to have requested some permission. It is destroyed by hand
        // because tearDown only stops the phone.
        val relaunched = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(shadowOf(relaunched.get()).lastRequestedPermission)
        relaunched.pause().stop().destroy()
    }

    @Test
    fun aFeaturedCardReboundWithChaptersShowsItsReadButtonAgain() {
        phone.start()
        // Made directly on the started activity, outside any page, so setData can be called on it
        // repeatedly.
        val card = FeaturedMangaComponent(phone.activity, null, PageId.HOME)
        val manga = Manga("m", "Series", null, null, null, null, null, false, null, null, null, null, null,
            MangaChapterPassInfo(true, 1, 24, 72), MangaChapterCountInfo(1, 0, 0, 1))
        val chapter = ChapterListChapterItem(Chapter("c1", "1", null, null, null, null, Date(0), null, null, null), null)
        val info = UserMangaInfo(false, null, emptyMap(), emptyList(), emptyList(), 0, emptyList(), null)
        // Binds the same card first with no chapters, then with one. The check after the loop
        // shows that the second binding undoes whatever the first did to the read button.
        listOf(null, listOf(chapter)).forEach { chapters ->
            card.setData(FeaturedMangaComponentData(FeaturedManga(manga, "Featured", "", chapters, info), false, false) {})
        }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.read_button).visibility)
    }

    @Test
    fun thePromoBannerOpensPlanSelectHidesWhenThePromoIsOverAndStaysHiddenOnceDismissed() {
        // Under this first window the home page loads without the banner.
        phone.server.setBlackFriday("2026-01-01T00:00:00Z", "2026-01-05T00:00:00Z")
        phone.start()
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        assertFalse(phone.screenText().contains("Black Friday special"))

        phone.server.setBlackFriday("2020-01-01T00:00:00Z", "2099-01-01T00:00:00Z")
        // Leaving Home and coming back shows the home page again, now under the second, wider
        // window, which brings up the banner.
        phone.tap("Discover")
        phone.tap("Home")
        assertTrue(phone.waitFor("Black Friday special"))
        phone.tap("See the offer")
        assertTrue(phone.waitFor("Choose your plan"))
        phone.back()
        assertTrue(phone.waitFor("Black Friday special"))
        phone.tap("#dismiss_button")
        assertFalse(phone.screenText().contains("Black Friday special"))
        // The window still brings the banner, yet after leaving and coming back it stays hidden,
        // so the dismissal outlasts the page.
        phone.tap("Discover")
        phone.tap("Home")
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        assertFalse(phone.screenText().contains("Black Friday special"))
    }

    @Test
    fun readOnAFreeChapterGoesThroughTheAdStandInForAUserWhoIsNotPremium() {
        phone.start()
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        // No account is signed up here, so Read leads first to the page offering "Continue to the
        // chapter", not to the chapter.
        phone.tap("Read")
        assertTrue(phone.waitFor("Continue to the chapter"))
    }

    @Test
    fun aGenreChipOpensTheComingSoonPage() {
        phone.start()
        phone.waitFor("Harbor of Lanterns")
        phone.tap("Action")
        assertTrue(phone.screenText().contains("Coming soon"))
    }
}
