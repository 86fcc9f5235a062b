/*
 * Loads and holds everything the series details page shows, each piece exposed as read-only
 * LiveData. loadSeriesDetails records the series id that every later call uses, fetches the
 * series, then calls fetchChapterList. That one method rebuilds the whole chapter list model from
 * the repository. It runs again after every change: cleared history, a pass unlock, the start and
 * end of a download, and a download removal. The reading-list flag and the next chapter to read
 * are set as side effects of that rebuild. All work runs in viewModelScope on the main dispatcher,
 * so LiveData values are set directly.
 */
package co.cytetor.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.ChapterListModel
import co.cytetor.appmodels.manga.ChapterListVolumeItem
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.Order
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The series details page: the series, its chapter list with the user's purchases, passes and
 * progress, the reading list, reading history, chapter unlocks and downloads.
 */
class SeriesDetailsViewModel : ViewModel(), KoinComponent {
    private val discoverRepo: DiscoverRepositoryInterface by inject()

    /**
     * Set by loadSeriesDetails. Every other public call reads it, so calling any of them first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mangaId: String

    private val manga = MutableLiveData<Manga>()
    fun getManga(): LiveData<Manga> = manga

    private val chapterListModel = MutableLiveData<ChapterListModel>()
    fun getChapterListModel(): LiveData<ChapterListModel> = chapterListModel

    private val isInReadingList = MutableLiveData<Boolean>()
    fun isInReadingList(): LiveData<Boolean> = isInReadingList

    private val lastReadChapterNavInfo = MutableLiveData<ChapterNavInfo>()
    fun getLastReadChapterNavInfo(): LiveData<ChapterNavInfo> = lastReadChapterNavInfo

    /**
     * Set when the chapter list couldn't be fetched; the page then shows this message in its place.
     */
    private val chaptersUnavailableMessage = MutableLiveData<String>()
    fun getChaptersUnavailableMessage(): LiveData<String> = chaptersUnavailableMessage

    /**
     * Starts false, so no loading indicator shows before the first load.
     */
    private val isLoadingData = MutableLiveData(false)
    fun isLoadingData(): LiveData<Boolean> = isLoadingData

    private val onError = SingleLiveEvent<String>()
    fun onError(): LiveData<String> = onError

    /**
     * The chapter that a pass has just unlocked, to be opened.
     */
    private val onChapterUnlocked = SingleLiveEvent<ChapterNavInfo>()
    fun onChapterUnlocked(): LiveData<ChapterNavInfo> = onChapterUnlocked

    /**
     * Holds the ids of chapters being downloaded right now. fetchChapterList copies membership
     * onto each row so the row can show progress. It is only touched from viewModelScope
     * coroutines on the main thread.
     */
    private val downloadInProgressChapterIds = mutableSetOf<String>()

    /**
     * Asked of the repository on every read, not cached.
     */
    val isSignedIn: Boolean
        get() = discoverRepo.isSignedIn()

    /**
     * Shows the series as it was handed over (the first time), then refreshes it and loads its chapter list.
     */
    fun loadSeriesDetails(manga: Manga) {
        mangaId = manga.uuid
        // Keeps any value that is already set, so on later resumes the last fetched series stays
        // on screen instead of being reset to the navigation argument.
        if (this.manga.value == null) this.manga.value = manga
        viewModelScope.launch {
            isLoadingData.value = true
            val mangaResponse = discoverRepo.manga(mangaId)
            // A failed series fetch is silent and keeps the previous value; the chapter list is
            // fetched regardless.
            if (mangaResponse is Resource.Success) this@SeriesDetailsViewModel.manga.value = mangaResponse.data
            fetchChapterList()
            // Loading stays true across both the series fetch and the chapter list fetch.
            isLoadingData.value = false
        }
    }

    /**
     * The flag is set locally on success, without refetching the list.
     */
    fun addToReadingList() {
        viewModelScope.launch {
            when (val response = discoverRepo.addToReadingList(mangaId)) {
                is Resource.Success -> isInReadingList.value = true
                is Resource.Error -> onError.value = response.message
            }
        }
    }

    fun removeFromReadingList() {
        viewModelScope.launch {
            when (val response = discoverRepo.removeFromReadingList(mangaId)) {
                is Resource.Success -> isInReadingList.value = false
                is Resource.Error -> onError.value = response.message
            }
        }
    }

    /**
     * On success the whole list is rebuilt, so progress marks reflect the cleared history.
     */
    fun clearReadingHistory() {
        viewModelScope.launch {
            when (val response = discoverRepo.clearReadingHistory(mangaId)) {
                is Resource.Success -> fetchChapterList()
                is Resource.Error -> onError.value = response.message
            }
        }
    }

    /**
     * Uses one of the series' chapter passes on the chapter; on success the list is refreshed (one
     * pass less) and the chapter is handed on to be opened.
     */
    fun unlockChapter(chapterNavInfo: ChapterNavInfo) {
        viewModelScope.launch {
            when (val response = discoverRepo.unlockChapter(chapterNavInfo.chapterId)) {
                is Resource.Success -> {
                    // The list is refetched before the event is posted, so the lower pass count is
                    // already set when the chapter opens.
                    fetchChapterList()
                    // The copy is marked unlocked because this info was built before the pass was
                    // used.
                    onChapterUnlocked.value = chapterNavInfo.copy(isUnlockedChapter = true)
                }
                is Resource.Error -> onError.value = response.message
            }
        }
    }

    fun downloadChapter(chapterId: String, isPurchased: Boolean) {
        viewModelScope.launch {
            // The id is added and the list refetched before the download starts, so the row shows
            // progress at once. Whatever the outcome, the id is removed afterwards and the list
            // refetched again.
            downloadInProgressChapterIds.add(chapterId)
            fetchChapterList()
            // On success the chapter is recorded as read offline, together with its purchase flag.
            when (val response = discoverRepo.downloadChapter(mangaId, chapterId)) {
                is Resource.Success -> discoverRepo.chapterOfflineRead(chapterId, isPurchased)
                is Resource.Error -> onError.value = response.message
            }
            downloadInProgressChapterIds.remove(chapterId)
            fetchChapterList()
        }
    }

    fun removeChapterDownload(chapterId: String) {
        viewModelScope.launch {
            // An error is reported, but the list is refetched either way, so the row matches the
            // repository's state.
            val response = discoverRepo.removeChapterDownload(mangaId, chapterId, true)
            if (response is Resource.Error) onError.value = response.message
            fetchChapterList()
        }
    }

    private suspend fun fetchChapterList() {
        // Sign-in and premium state are read again on every rebuild, so a change made elsewhere
        // shows on the next resume.
        val isSignedInUser = discoverRepo.isSignedIn()
        val isPremiumUser = discoverRepo.userIsCurrentlyPremium(false)
        // One call asks, in ascending order, for at most MAX_CHAPTER_COUNT chapters. It returns
        // the chapter list and the user's info as a pair, each with its own success or error.
        val (chapterListResponse, userMangaInfoResponse) = discoverRepo.chapterListWithUserMangaInfo(
            mangaId, Order.ASC, MAX_CHAPTER_COUNT, 0, false
        )
        // A chapter list error only sets the unavailable message. The previous model, the
        // reading-list flag and the next chapter all stay as they were.
        if (chapterListResponse is Resource.Error) {
            chaptersUnavailableMessage.value = chapterListResponse.message
            return
        }
        // Rows are changed in place, and downloadInProgress is recomputed for every chapter row on
        // each rebuild, so a finished download clears its mark.
        val chapterItems = (chapterListResponse as Resource.Success).data
        chapterItems.filterIsInstance<ChapterListChapterItem>().forEach {
            it.downloadInProgress = it.chapter.uuid in downloadInProgressChapterIds
        }
        // Without the user's info the list still shows, as for a user who has bought and read
        // nothing.
        val userMangaInfo = (userMangaInfoResponse as? Resource.Success)?.data
            ?: UserMangaInfo(null, null, emptyMap(), emptyList(), emptyList(), 0, emptyList(), null)
        // Here purchase is judged by chapter id alone, and condenseIntoVolumes uses it to decide
        // which chapters are locked.
        val isPurchased = { chapter: Chapter -> chapter.isPurchased(userMangaInfo.purchasedChapterIds) }
        // The !! on manga.value relies on loadSeriesDetails having set the series before any
        // fetch.
        val model = ChapterListModel(
            mangaId,
            manga.value!!.chapterPassInfo,
            userMangaInfo.remainingPasses,
            userMangaInfo.nextPassAvailableDate,
            condenseIntoVolumes(chapterItems) { chapter ->
                !chapter.isUnlocked(isPremiumUser, isPurchased(chapter), userMangaInfo.unlockedViaPassChapterIds)
            },
            userMangaInfo.chapterIdToChapterProgressMap,
            userMangaInfo.purchasedChapterIds,
            userMangaInfo.purchasedVolumeIds,
            userMangaInfo.unlockedViaPassChapterIds,
            isSignedInUser,
            isPremiumUser,
        )
        // A null inList counts as not in the reading list.
        isInReadingList.value = userMangaInfo.inList ?: false
        // The next chapter is published only when it appears among the fetched rows; otherwise the
        // previous value stays.
        userMangaInfo.nextChapter?.let { nextChapter ->
            chapterItems.filterIsInstance<ChapterListChapterItem>()
                .firstOrNull { it.chapter.uuid == nextChapter.uuid }
                ?.let { lastReadChapterNavInfo.value = buildChapterNavInfo(it, model) }
        }
        chapterListModel.value = model
    }

    /**
     * Runs of locked chapters of one volume that is for sale, which no pass unlocks, become one
     * row: the chapter range and the volume that includes it.
     */
    private fun condenseIntoVolumes(items: List<ChapterListItem>, isLocked: (Chapter) -> Boolean): List<ChapterListItem> {
        val condensed = mutableListOf<ChapterListItem>()
        items.forEach { item ->
            val volume = (item as? ChapterListChapterItem)?.volume
            // A row passes through unchanged if it is not a chapter, if its volume has no product,
            // or if the chapter is upcoming, pass-eligible or already unlocked for this user.
            if (item !is ChapterListChapterItem || volume?.product == null || item.chapter.isUpcoming ||
                item.chapter.isPassEligible || !isLocked(item.chapter)) {
                condensed.add(item)
                return@forEach
            }
            val previous = condensed.lastOrNull()
            // Example: locked chapters 5, 6 and 7 of volume V in a row give one V row whose range
            // grows from 5–5 to 5–7. If chapter 6 were unlocked, it would stay a plain row, and 7
            // would start a new V row ranged 7–7.
            if (previous is ChapterListVolumeItem && previous.volume.uuid == volume.uuid) {
                condensed[condensed.size - 1] = ChapterListVolumeItem(ChapterRange(previous.range.start, item.chapter.label), volume)
            } else {
                condensed.add(ChapterListVolumeItem(ChapterRange(item.chapter.label, item.chapter.label), volume))
            }
        }
        return condensed
    }

    /**
     * The same details a chapter row hands to the unlock behavior.
     */
    private fun buildChapterNavInfo(item: ChapterListChapterItem, model: ChapterListModel): ChapterNavInfo {
        val chapter = item.chapter
        // Purchase is checked by chapter id only, as in fetchChapterList.
        val isPurchased = chapter.isPurchased(model.purchasedChapterIds)
        // Whether a chapter can be bought comes from whether the chapter or its volume has a
        // product. The pass and sign-in fields are copied from the model.
        return ChapterNavInfo(
            mangaId = model.mangaId,
            volumeId = chapter.volumeUuid,
            mangaChapterPassInfo = model.mangaChapterPassInfo,
            mangaChapterPassesRemaining = model.mangaChapterPassesRemaining,
            mangaChapterPassNextAvailableDate = model.mangaChapterPassNextAvailableDate,
            chapterId = chapter.uuid,
            chapterLabel = chapter.label,
            isPurchasedChapter = isPurchased,
            isPurchasableChapterViaChapter = chapter.product != null,
            isPurchasableChapterViaVolume = item.volume?.product != null,
            isPremiumChapter = chapter.isPremium(),
            isUnlockedChapter = chapter.isUnlocked(model.isPremiumUser, isPurchased, model.unlockedViaPassChapterIds),
            isChapterPassEligible = chapter.isPassEligible,
            isSignedInUser = model.isSignedInUser,
            isPremiumUser = model.isPremiumUser
        )
    }

    private companion object {
        // The most chapters the server sends in one list.
        const val MAX_CHAPTER_COUNT = 500
    }
}
