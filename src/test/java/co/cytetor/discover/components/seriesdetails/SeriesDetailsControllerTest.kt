/*
 * Checks which rows SeriesDetailsController puts in its adapter for a given chapter list. rowsFor
 * builds a fresh controller and feeds it the shared manga, a reading-list flag of false, a
 * ChapterListModel wrapping the items and, when given, an unavailability message. It then drains
 * the main looper and reduces each adapter model to a short class name, so each test compares one
 * ordered list of row kinds.
 */
package co.cytetor.discover.components.seriesdetails

import android.os.Looper
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterExplainer
import co.cytetor.appmodels.manga.ChapterGap
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListGapItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.ChapterListModel
import co.cytetor.appmodels.manga.ChapterListPremiumExplainerItem
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaChapterCountInfo
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SeriesDetailsControllerTest {
    private val passInfo = MangaChapterPassInfo(true, 1, 24, 72)
    private val manga = Manga("m", "Series", null, null, null, null, null, false, null, null, null, null, null,
        passInfo, MangaChapterCountInfo(2, 1, 0, 3))

    /**
     * Builds a chapter row whose id is "c" plus the label and whose date is the epoch. isUpcoming
     * is what turns its row into UpcomingChapter instead of Chapter, as the first test shows.
     */
    private fun chapter(label: String, isUpcoming: Boolean = false) = ChapterListChapterItem(
        Chapter("c$label", label, null, null, null, null, Date(0), null, null, null, isUpcoming = isUpcoming), null)

    private fun rowsFor(items: List<ChapterListItem>, unavailableMessage: String? = null): List<String> {
        val controller = SeriesDetailsController()
        controller.setManga(manga)
        controller.setIsInReadingList(false)
        controller.setChapterListModel(ChapterListModel("m", passInfo, 1, null, items, emptyMap(), emptyList(),
            emptyList(), emptyList(), false, false))
        unavailableMessage?.let { controller.setChaptersUnavailable(it) }
        // Runs whatever is queued on the main looper, so any rebuild the setters posted has
        // finished before the models are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A model class such as SeriesDetailsHeaderComponentModel_ becomes "SeriesDetailsHeader".
        return controller.adapter.copyOfModels.map { it.javaClass.simpleName.removeSuffix("ComponentModel_") }
    }

    @Test
    fun dividersGoBetweenRowsButNotBeforeAnExplainerNorAfterTheLastRow() {
        val gap = ChapterListGapItem(ChapterGap(ChapterRange("3", "4")))
        val explainer = ChapterListPremiumExplainerItem(ChapterExplainer(1))
        // Traced: chapter 1 gets a divider because the gap follows it. The gap gets none because
        // the explainer follows it. Chapter 5 gets none before it, but gets one before upcoming
        // chapter 6, the last row, which gets none.
        assertEquals(
            listOf("SeriesDetailsHeader", "Chapter", "ChapterDivider", "ChapterGap", "ChapterPremiumExplainer", "Chapter", "ChapterDivider", "UpcomingChapter"),
            rowsFor(listOf(chapter("1"), gap, explainer, chapter("5"), chapter("6", isUpcoming = true)))
        )
    }

    @Test
    fun anEmptyListOrAnUnavailabilityMessageLeavesOnlyTheHeaderAndTheMessage() {
        assertEquals(listOf("SeriesDetailsHeader"), rowsFor(emptyList()))
        // The message replaces the chapter rows: the list holds a chapter, yet only the header and
        // the message come out.
        assertEquals(listOf("SeriesDetailsHeader", "UnavailableChapters"), rowsFor(listOf(chapter("1")), "Offline"))
    }
}
