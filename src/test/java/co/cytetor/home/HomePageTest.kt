package co.cytetor.home

import co.cytetor.app.CytetorApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.launcher.PhoneDriver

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
        assertTrue(phone.screenText().toString(), phone.waitFor("Harbor of Lanterns"))
        val screen = phone.screenText()
        listOf("Home", "Discover", "My Library", "Account", "Featured", "Popular now").forEach {
            assertTrue("$it on $screen", screen.contains(it))
        }
        // Signed out, nothing has been read, so the continue-reading carousel isn't sent.
        assertFalse(screen.contains("Continue reading"))
    }

    @Test
    fun thePromoBannerOpensPlanSelectHidesWhenThePromoIsOverAndStaysHiddenOnceDismissed() {
        phone.server.setBlackFriday("2026-01-01T00:00:00Z", "2026-01-05T00:00:00Z")
        phone.start()
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        assertFalse(phone.screenText().contains("Black Friday special"))

        phone.server.setBlackFriday("2020-01-01T00:00:00Z", "2099-01-01T00:00:00Z")
        phone.tap("Discover")
        phone.tap("Home")
        assertTrue(phone.waitFor("Black Friday special"))
        phone.tap("See the offer")
        assertTrue(phone.waitFor("Choose your plan"))
        phone.back()
        assertTrue(phone.waitFor("Black Friday special"))
        phone.tap("#dismiss_button")
        assertFalse(phone.screenText().contains("Black Friday special"))
        phone.tap("Discover")
        phone.tap("Home")
        assertTrue(phone.waitFor("Harbor of Lanterns"))
        assertFalse(phone.screenText().contains("Black Friday special"))
    }

    @Test
    fun readOnAFreeChapterGoesThroughTheAdStandInForAUserWhoIsNotPremium() {
        phone.start()
        assertTrue(phone.waitFor("Harbor of Lanterns"))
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
