/*
 * Loads a chapter with its pages, picks a reading mode, and tracks which entry of that mode is on
 * screen, saving reading progress as the entry changes. load runs once from init and fills the
 * LiveData in an order later calls rely on: saveProgress and the mode switch do nothing until both
 * the details and the mode have values. The companion functions translate between an entry's
 * spread-aware index and the page indices it shows, so switching modes keeps the same page in
 * view. nextChapterDirections chooses where the next chapter opens, using the chapter list and
 * premium state gathered in load.
 */
package co.cytetor.reader

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.Order
import co.cytetor.appmodels.manga.ReadingMode
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.ui.premiumUpsellOrAdOrReader
import co.cytetor.util.PageId
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The reader's chapter, pages, reading mode and progress.
 *
 * The spread-aware page index counts the entries the current mode shows: pages in VERTICAL,
 * pages with double pages joined in SINGLE, spreads in SPREAD.
 */
class ReaderViewModel(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
) : ViewModel(), KoinComponent, PageChangeHandler, CenterTapHandler {

    private val readerRepository: ReaderRepositoryInterface by inject()
    private val context: Context by inject()

    /**
     * True only for the downloads source; every repository call in load passes it on.
     */
    private val shouldPrioritizeLocalData = readerPageSource == PageId.DOWNLOADS

    private val chapterDetailsWithReadingHistory = MutableLiveData<ChapterDetailsWithReadingHistory>()
    /**
     * Index of the entry on screen in the current mode. It is reset to 0 by load, and
     * TapToNavViewPager changes it through setCurrentSpreadAwarePageIndex.
     */
    private val currentSpreadAwarePageIndex = MutableLiveData<Int>()

    val readingMode = MutableLiveData<Int>()
    val supportedReadingModes = MutableLiveData<SupportedReadingModes>()
    /**
     * Starts visible; a page turn hides it and a center tap toggles it.
     */
    val isOverlayVisible = MutableLiveData(true)
    val errorMessage = MutableLiveData<String>()

    /**
     * Set by load and read by nextChapterDirections. It is null until load finishes, or when no
     * released chapter follows.
     */
    private var nextChapter: Chapter? = null
    private var isPremiumUser = false

    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        // Both results are fetched before either is checked. An Error in either sets errorMessage
        // and stops, so no other LiveData gets a value.
        val chapterDetails = readerRepository.chapterDetails(chapterId, shouldPrioritizeLocalData)
        val chapterPageDetails = readerRepository.chapterPageDetails(chapterId, shouldPrioritizeLocalData)
        if (chapterDetails is Resource.Error) {
            errorMessage.value = chapterDetails.message
            return
        }
        if (chapterPageDetails is Resource.Error) {
            errorMessage.value = chapterPageDetails.message
            return
        }
        // Failures here are tolerated: a failed list leaves no next chapter, and failed user info
        // becomes emptyUserMangaInfo.
        val (chapterList, userMangaInfo) = readerRepository.chapterListWithUserMangaInfo(
            mangaId = mangaId,
            order = Order.ASC,
            count = MAX_CHAPTER_COUNT,
            offset = 0,
            shouldPrioritizeLocalData = shouldPrioritizeLocalData
        )
        // A failed call becomes an empty SupportedReadingModes instead of stopping the load.
        val supported = (readerRepository.supportedReadingModes(mangaId, shouldPrioritizeLocalData) as? Resource.Success)?.data
            ?: SupportedReadingModes(emptyMap())
        isPremiumUser = readerRepository.userIsCurrentlyPremium(shouldPrioritizeLocalData)

        // The next released chapter after this one in the series' order.
        val chapters = (chapterList as? Resource.Success)?.data.orEmpty()
            .filterIsInstance<ChapterListChapterItem>().map { it.chapter }
        // For [A, B upcoming, C] opened at A, this skips to A, drops it, and takes C as the first
        // chapter that is not upcoming. If the current chapter is not in the list, dropWhile
        // empties it and there is no next chapter.
        nextChapter = chapters.dropWhile { it.uuid != chapterId }.drop(1).firstOrNull { !it.isUpcoming }

        val preferredMode = readerRepository.readReadingModePreference(mangaId)
        // A saved preference is used only while the series still supports it; otherwise the
        // fallback mode's ordinal is used.
        val mode = if (preferredMode != null && supported.supports(preferredMode)) {
            preferredMode
        } else {
            supported.getFallbackSupportedMode().ordinal
        }

        supportedReadingModes.value = supported
        readingMode.value = mode
        // Each load starts at the first entry.
        currentSpreadAwarePageIndex.value = 0
        // The casts to Success below rely on both Error cases having returned earlier.
        chapterDetailsWithReadingHistory.value = ChapterDetailsWithReadingHistory(
            userMangaInfo = (userMangaInfo as? Resource.Success)?.data ?: emptyUserMangaInfo(),
            nextChapterLabel = nextChapter?.let { context.getString(R.string.single_chapter_range, it.label) } ?: "",
            readingMode = mode,
            chapterDetails = (chapterDetails as Resource.Success).data,
            chapterPageDetails = (chapterPageDetails as Resource.Success).data
        )
        // Runs last because saveProgress returns early until the details and the mode are set; it
        // marks the first entry as reached.
        saveProgress(0)
    }

    fun getChapterDetailsWithReadingHistory(): LiveData<ChapterDetailsWithReadingHistory> = chapterDetailsWithReadingHistory

    override fun getCurrentSpreadAwarePageIndex(): LiveData<Int> = currentSpreadAwarePageIndex

    override fun setCurrentSpreadAwarePageIndex(position: Int) {
        // Setting the same index again is ignored, so a repeat does not send progress twice.
        if (currentSpreadAwarePageIndex.value == position) return
        currentSpreadAwarePageIndex.value = position
        saveProgress(position)
    }

    /**
     * Switches the reader to the mode at once, on the same page, and keeps it as the user's
     * preference for this series.
     */
    fun updateReadingModeAndUserPreference(readingMode: Int) {
        // The preference is written before any check, so it is kept even when nothing is loaded
        // yet or the mode is unchanged.
        readerRepository.writeReadingModePreference(mangaId, readingMode)
        val details = chapterDetailsWithReadingHistory.value ?: return
        val previousMode = this.readingMode.value ?: return
        if (previousMode == readingMode) return
        // Keeps the first page of the current entry and finds the entry holding it in the new
        // mode. With SINGLE starts [0, 1, 3], entry 2 is page 3, which is VERTICAL index 3;
        // switching back maps page 3 to SINGLE entry 2 again.
        val pageIndex = pageIndicesOf(currentSpreadAwarePageIndex.value ?: 0, previousMode, details.chapterPageDetails).first()
        this.readingMode.value = readingMode
        currentSpreadAwarePageIndex.value = spreadAwareIndexOf(pageIndex, readingMode, details.chapterPageDetails)
        chapterDetailsWithReadingHistory.value = details.copy(readingMode = readingMode)
    }

    override fun onPageChange() {
        isOverlayVisible.value = false
    }

    override fun onCenterTap() {
        // A null value counts as hidden, so the first toggle shows the overlay.
        isOverlayVisible.value = isOverlayVisible.value != true
    }

    /**
     * Where "read next chapter" goes, by the same rule as any other chapter opening
     * ([premiumUpsellOrAdOrReader]). Null when there is no next chapter.
     */
    fun nextChapterDirections(): NavDirections? {
        // Before load finishes nextChapter is null, so this returns null.
        val chapter = nextChapter ?: return null
        // Purchase and unlock flags come from the user info loaded with the chapter list, or are
        // empty when that call failed.
        val userMangaInfo = chapterDetailsWithReadingHistory.value?.userMangaInfo ?: emptyUserMangaInfo()
        val isPurchased = chapter.isPurchased(userMangaInfo.purchasedChapterIds) ||
            chapter.isPurchasedViaVolume(userMangaInfo.purchasedVolumeIds)
        // isPremiumUser is the value load fetched; it stays false until load has run.
        val isUnlocked = chapter.isUnlocked(isPremiumUser, isPurchased, userMangaInfo.unlockedViaPassChapterIds)
        return premiumUpsellOrAdOrReader(
            chapter.isPremium(), isPurchased, isUnlocked, isPremiumUser,
            upsell = ReaderFragmentDirections.actionReaderToPremiumUpsell(readerPageSource),
            ad = ReaderFragmentDirections.actionReaderToReaderInterstitialAd(mangaId, chapter.uuid, readerPageSource),
            reader = ReaderFragmentDirections.actionReaderToReader(mangaId, chapter.uuid, readerPageSource)
        )
    }

    /**
     * Sends the last page of the entry at this index as the page reached; only a signed-in user
     * has progress.
     */
    private fun saveProgress(spreadAwarePageIndex: Int) {
        // Needs the details and the mode from load, and a signed-in user; otherwise nothing is
        // sent.
        val details = chapterDetailsWithReadingHistory.value ?: return
        val mode = readingMode.value ?: return
        if (!readerRepository.isSignedIn()) return
        val pages = details.chapterPageDetails.pages
        // Sends the highest page the entry shows: a SPREAD entry of pages [4, 5] saves page 5, and
        // a SINGLE entry of pages [1, 2] saves page 2.
        val pageIndex = pageIndicesOf(spreadAwarePageIndex, mode, details.chapterPageDetails).maxOrNull() ?: return
        // In VERTICAL mode the index is used as the page directly, so an index past the last page
        // sends nothing.
        val page = pages.getOrNull(pageIndex) ?: return
        // The save runs in the view model's scope; its Resource result is not looked at.
        viewModelScope.launch {
            readerRepository.saveChapterProgress(chapterId, page.uuid)
        }
    }

    /**
     * User info with no purchases or unlocks, used when the real info failed to load.
     */
    private fun emptyUserMangaInfo() = UserMangaInfo(null, null, emptyMap(), emptyList(), emptyList(), 0, emptyList(), null)

    companion object {
        // Only the first 500 chapters in ascending order, from offset 0, are requested when
        // looking for the next chapter.
        private const val MAX_CHAPTER_COUNT = 500

        /**
         * The first page of each SINGLE-mode entry: a double page takes its partner along, except
         * in the last slot.
         */
        fun singleModeEntryStartPages(chapterPageDetails: ChapterPageDetails): List<Int> {
            // For pages [single, double, single, single], x goes 0, then 1, then jumps to 3
            // because page 1 takes page 2 along, giving starts [0, 1, 3]. A double page in the
            // last slot steps by one, and an empty page list gives no starts.
            val pages = chapterPageDetails.pages
            val starts = mutableListOf<Int>()
            var x = 0
            while (x < pages.size) {
                starts.add(x)
                x += if (pages[x].isDoublePage && x < pages.size - 1) 2 else 1
            }
            return starts
        }

        /**
         * The page indices the entry at this spread-aware index shows in the mode.
         */
        fun pageIndicesOf(spreadAwarePageIndex: Int, readingMode: Int, chapterPageDetails: ChapterPageDetails): List<Int> =
            when (readingMode) {
                // In every mode, an index that finds no pages yields [0], so callers always get a
                // non-empty list. In SPREAD, null slots are dropped and the pages sorted, so the
                // last one is the highest page.
                ReadingMode.SPREAD.ordinal ->
                    chapterPageDetails.spreads.getOrNull(spreadAwarePageIndex)?.filterNotNull().orEmpty().sorted()
                // An entry runs from its start up to the next start, or to the page count for the
                // last entry. With starts [0, 1, 3] and 4 pages, entry 1 is [1, 2] and entry 2 is
                // [3].
                ReadingMode.SINGLE.ordinal -> {
                    val starts = singleModeEntryStartPages(chapterPageDetails)
                    val start = starts.getOrNull(spreadAwarePageIndex)
                    if (start == null) emptyList() else (start until (starts.getOrNull(spreadAwarePageIndex + 1) ?: chapterPageDetails.pages.size)).toList()
                }
                else -> listOf(spreadAwarePageIndex)
            }.ifEmpty { listOf(0) }

        /**
         * The spread-aware index of the entry showing this page in the mode.
         */
        fun spreadAwareIndexOf(pageIndex: Int, readingMode: Int, chapterPageDetails: ChapterPageDetails): Int =
            when (readingMode) {
                // When no spread holds the page, the -1 result is raised to 0, the first spread.
                ReadingMode.SPREAD.ordinal ->
                    chapterPageDetails.spreads.indexOfFirst { it.contains(pageIndex) }.coerceAtLeast(0)
                // Takes the last entry start at or before the page: with starts [0, 1, 3], page 2
                // maps to entry 1. An empty start list gives -1, which is raised to 0.
                ReadingMode.SINGLE.ordinal ->
                    singleModeEntryStartPages(chapterPageDetails).indexOfLast { it <= pageIndex }.coerceAtLeast(0)
                else -> pageIndex
            }
    }
}
