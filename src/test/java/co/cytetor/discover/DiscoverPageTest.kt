/*
 * Exercises the Discover page through PhoneDriver against the catalogue phone.server serves: 21
 * series shown 12 to a page. Tests read the "Showing x of y results" line from the screen. They
 * reach into the activity-scoped DiscoverPageViewModel for filter and paging state that the screen
 * does not show as text. Filters sit in a scrolling modal, so tapFilter scrolls until the label
 * appears. One test switches to landscape qualifiers to check the six-cover row, and the last one
 * calls the repository from Koin directly.
 */
package co.cytetor.discover

import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import co.cytetor.app.CytetorApplication
import co.cytetor.discover.components.SixColumnGridRowComponent
import co.cytetor.util.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext
import stubs.launcher.PhoneDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class DiscoverPageTest {
    private val phone = PhoneDriver()

    @After
    fun tearDown() = phone.stop()

    private fun openDiscover() {
        phone.start()
        phone.tap("Discover")
        // Waits for the first page of the unfiltered catalogue; on failure, the message carries
        // the screen text.
        assertTrue(phone.screenText().toString(), phone.waitFor("Showing 12 of 21 results"))
    }

    /** Taps the filter with this label, scrolling the modal down to it. */
    private fun tapFilter(label: String) {
        // Gives up after five scrolls and treats the label as absent.
        repeat(5) {
            // Returning the Unit from phone.tap ends tapFilter after exactly one tap.
            if (phone.find(label) != null) return phone.tap(label)
            phone.scrollDown()
        }
        throw AssertionError("No filter $label")
    }

    /**
     * The activity is the same owner the page uses, so this returns the page's own view model
     * rather than a new one.
     */
    private fun viewModel() =
        ViewModelProvider(phone.activity as AppCompatActivity).get(DiscoverPageViewModel::class.java)

    private fun checkedIds(groupId: String) =
        viewModel().getSearchFilterInfo().value!!.checkedStateMap[groupId].orEmpty().filterValues { it }.keys

    @Test
    fun searchNarrowsTheResultsAndTheCount() {
        openDiscover()
        phone.type("#search_input", "lantern", done = true)
        // "lantern" matches two titles, which fit on one page, so shown and total are both 2.
        assertTrue(phone.screenText().toString(), phone.waitFor("Showing 2 of 2 results"))
        val screen = phone.screenText()
        assertTrue(screen.containsAll(listOf("Harbor of Lanterns", "Lantern Thieves")))
        assertFalse(screen.contains("Iron Meadow"))
    }

    @Test
    fun filtersAppliedFromTheModalChangeTheResults() {
        openDiscover()
        phone.tap("#filters")
        tapFilter("Mystery")
        tapFilter("A to Z")
        phone.tap("Apply filters")
        assertTrue(phone.waitFor("Showing 4 of 4 results"))
        // Keeps only these four titles, in screen order, so the check proves the A to Z order as
        // well as the filter.
        assertEquals(listOf("Ivory Gauntlet", "Lantern Thieves", "Orchid Cipher", "Paper Crane Detective"),
            phone.screenText().filter { it in setOf("Ivory Gauntlet", "Lantern Thieves", "Orchid Cipher", "Paper Crane Detective") })
    }

    @Test
    fun secondPageShowsTheRestOfTheResults() {
        openDiscover()
        // Another view may also read "2", so this scrolls, at most four times, until find returns
        // the page toggle.
        repeat(4) { if (phone.find("2") !is ToggleButton) phone.scrollDown() }
        phone.tap("2")
        // The second page holds the remaining 21 − 12 = 9 results.
        assertTrue(phone.waitFor("Showing 9 of 21 results"))
        assertTrue(phone.screenText().contains("Hollow Star Pilots"))
        assertEquals(2, viewModel().currentPageNumber)
    }

    @Test
    fun filterRules() {
        openDiscover()
        phone.tap("#filters")
        // One choice per sort group; genres take several.
        tapFilter("Newest")
        tapFilter("A to Z")
        // Tapping A to Z after Newest replaces it, so the sort group never holds more than one id.
        assertEquals(setOf("alphabetical"), checkedIds("sort_options"))
        tapFilter("Action")
        tapFilter("Drama")
        assertEquals(setOf("action", "drama"), checkedIds("tags"))
        // Clear one group, then all.
        viewModel().clearFiltersByFilterGroupId("tags")
        assertEquals(emptySet<String>(), checkedIds("tags"))
        assertEquals(setOf("alphabetical"), checkedIds("sort_options"))
        phone.tap("Clear all")
        assertEquals(emptySet<String>(), checkedIds("sort_options"))
        // Closing drops what was not applied, and the results stay.
        tapFilter("Comedy")
        // Closing without applying drops the pending Comedy choice and keeps the unfiltered count.
        phone.tap("#close_button")
        assertTrue(phone.waitFor("Showing 12 of 21 results"))
        assertEquals(emptySet<String>(), checkedIds("tags"))
        // So does back, after an apply: the applied filters come back.
        phone.tap("#filters")
        tapFilter("Comedy")
        phone.tap("Apply filters")
        assertTrue(phone.waitFor("Showing 5 of 5 results"))
        phone.tap("#filters")
        tapFilter("Action")
        // Back discards the pending Action choice and restores the applied Comedy filter with its
        // 5 results.
        phone.back()
        assertTrue(phone.waitFor("Showing 5 of 5 results"))
        assertEquals(setOf("comedy"), checkedIds("tags"))
    }

    @Test
    fun pagingBoundaries() {
        openDiscover()
        // 21 results in pages of 12: two pages, and none before the first or past the last.
        assertEquals(2, viewModel().getTotalPageCount())
        // Page 0 and page 3 both fall outside 1..2, so both loads are ignored and the page stays
        // at 1.
        viewModel().loadPage(0)
        viewModel().loadPage(3)
        phone.idle()
        assertEquals(1, viewModel().currentPageNumber)
        // A single page shows no page buttons.
        phone.type("#search_input", "iron", done = true)
        assertTrue(phone.waitFor("Showing 1 of 1 results"))
        // With one page, "1" is not shown as a page toggle.
        assertFalse(phone.find("1") is ToggleButton)
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    fun landscapeRowsHoldSixCovers() {
        phone.start()
        phone.tap("Discover")
        assertTrue(phone.waitFor("Showing 12 of 21 results"))
        // Takes the first laid-out child that is a six-column row.
        val row = phone.activity.window.decorView.findViewById<ViewGroup>(R.id.epoxy_recycler_view)
            .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.first { it is SixColumnGridRowComponent }
        // isShown means the sixth slot is actually visible at landscape width.
        assertTrue(row.findViewById<View>(R.id.sixth_item).isShown)
    }

    @Test
    fun publisherDetailsAndItsSeries() {
        phone.start()
        // phone.start comes first so that the application has set up Koin.
        val repository = GlobalContext.get().get<DiscoverRepositoryInterface>()
        runBlocking {
            assertEquals("Northwind Press", (repository.publisherDetails("northwind-press") as Resource.Success).data.name)
            // Checks the total for the publisher's series, not the size of one page.
            assertEquals(11, (repository.mangas(publisherSlug = "northwind-press") as Resource.Success).data.totalCount)
        }
    }
}
