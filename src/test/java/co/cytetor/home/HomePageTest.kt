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
    fun aGenreChipOpensTheComingSoonPage() {
        phone.start()
        phone.waitFor("Harbor of Lanterns")
        phone.tap("Action")
        assertTrue(phone.screenText().contains("Coming soon"))
    }
}
