/*
 * Builds the downloads page model and publishes it as LiveData. It reads the downloaded manga and
 * their chapter lists from the repository, drops chapters a non-premium user has not bought, and
 * flags chapters whose download or removal is still running. The first read of downloadsPageModel
 * starts the initial fetch, counted by a loading counter that drives isLoadingData.
 * downloadChapter and removeChapterDownload add the chapter id to an in-progress set, refetch so
 * the row shows as busy, call the repository, then drop the id and refetch again. Failures go out
 * once through onError as string resource ids.
 */
package co.cytetor.discover

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.ChapterListItemType
import co.cytetor.appmodels.manga.DownloadsPageModel
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.PurchasedIds
import co.cytetor.ui.util.SingleLiveEvent
import co.cytetor.util.Resource
import co.cytetor.util.network.NetworkConnectivityManager
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadsPageViewModel : ViewModel(), KoinComponent {
    private val discoverRepo: DiscoverRepositoryInterface by inject()
    private val networkConnectivityManager: NetworkConnectivityManager by inject()

    /**
     * The lazy initializer starts the first fetch only when the LiveData is first read. The fetch
     * runs between increment and decrement, so isLoadingData reports true while it is running.
     */
    private val downloadsPageModelData: MutableLiveData<DownloadsPageModel> by lazy {
        MutableLiveData<DownloadsPageModel>().apply {
            viewModelScope.launch {
                incrementLoadingCount()
                fetchDownloadsPageModel()
                decrementLoadingCount()
            }
        }
    }
    /**
     * Counts the loads that are running. It starts at 0, and the !! in incrementLoadingCount and
     * decrementLoadingCount depend on it never holding null.
     */
    private val dataLoadingCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply { value = 0 }
    }
    /**
     * Chapter ids whose download or removal has not finished. applyDownloadInProgressState reads
     * this set on every fetch.
     */
    private val downloadInProgressChapterIds = mutableSetOf<String>()

    val downloadsPageModel: LiveData<DownloadsPageModel>
        get() = downloadsPageModelData
    private val onError: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Each get returns a new mapped LiveData. For example, two overlapping loads raise the count
     * to 2, and the value turns false only after both have decremented it back to 0.
     */
    val isLoadingData: LiveData<Boolean>
        get() = Transformations.map(dataLoadingCount) { it == null || it != 0 }

    fun onError(): SingleLiveEvent<Int> = onError

    /**
     * Refetches without changing the loading count, so isLoadingData does not turn true during
     * these refreshes.
     */
    fun updateDownloadsPageModel() {
        viewModelScope.launch {
            fetchDownloadsPageModel()
        }
    }

    fun downloadChapter(chapterId: String, isPurchased: Boolean) {
        viewModelScope.launch {
            // The lookup with false supplies the manga uuid the download call needs. If the lookup
            // fails, only onError is set and no chapter is marked as in progress.
            when (val chapterDetails = discoverRepo.chapterDetails(chapterId, false)) {
                is Resource.Success -> {
                    val mangaId = chapterDetails.data.manga.uuid
                    downloadInProgressChapterIds.add(chapterId)
                    updateDownloadsPageModel()

                    // The chapter is already in the in-progress set, and the page was refreshed
                    // before this call, so its row shows as downloading while the call runs.
                    val downloadResponse = discoverRepo.downloadChapter(mangaId, chapterId)
                    when (downloadResponse) {
                        is Resource.Success -> discoverRepo.chapterOfflineRead(chapterId, isPurchased)
                        is Resource.Error -> {
                            Log.e("DownloadsPageVM", downloadResponse.message)
                            // The error message must match this exact text to select the
                            // download-limit message. Any other text selects the generic failure
                            // message.
                            onError.value = if (downloadResponse.message == "Chapter download failed. Download limit exceeded.")
                                R.string.failed_to_download_chapter_download_limit else R.string.failed_to_download_chapter
                        }
                    }
                    // Runs after both success and failure, so the busy flag clears either way.
                    downloadInProgressChapterIds.remove(chapterId)
                    updateDownloadsPageModel()
                }
                is Resource.Error -> onError.value = R.string.failed_to_download_chapter
            }
        }
    }

    fun removeChapterDownload(chapterId: String) {
        viewModelScope.launch {
            // Follows the same sequence as downloadChapter, except the lookup and the removal both
            // pass true. Either failure reports the same message.
            when (val chapterDetails = discoverRepo.chapterDetails(chapterId, true)) {
                is Resource.Success -> {
                    val mangaId = chapterDetails.data.manga.uuid
                    downloadInProgressChapterIds.add(chapterId)
                    updateDownloadsPageModel()

                    val removalResponse = discoverRepo.removeChapterDownload(mangaId, chapterId, true)
                    when (removalResponse) {
                        is Resource.Success -> {}
                        is Resource.Error -> onError.value = R.string.failed_to_remove_chapter_download
                    }
                    downloadInProgressChapterIds.remove(chapterId)
                    updateDownloadsPageModel()
                }
                is Resource.Error -> onError.value = R.string.failed_to_remove_chapter_download
            }
        }
    }

    /**
     * A failed repository map becomes an empty map instead of an error, so the page shows no
     * chapters rather than failing. Chapters are filtered first and then flagged as in progress.
     * Assigning value goes through LiveData.setValue, which must run on the main thread.
     */
    @VisibleForTesting
    internal suspend fun fetchDownloadsPageModel() {
        val userSignedIn = discoverRepo.isSignedIn()
        val userIsPremium = discoverRepo.userIsCurrentlyPremium(true)
        val isOffline = !networkConnectivityManager.isInternetAvailable()

        val mangaIdToPurchasedIds: Map<String, PurchasedIds> =
                discoverRepo.downloadedMangaIdToPurchasedIdsMap(true).let { existingResource ->
                    if (existingResource is Resource.Success) {
                        existingResource.data
                    } else emptyMap()
                }

        val chapterListByManga: Map<Manga, List<ChapterListItem>> =
                discoverRepo.downloadedMangaToChapterListMap(true).let { existingResource ->
                    if (existingResource is Resource.Success) {
                        applyDownloadInProgressState(
                                filterUnpurchasedChaptersIfNonPremiumUser(existingResource.data, userIsPremium, mangaIdToPurchasedIds))
                    } else emptyMap()
                }

        downloadsPageModelData.value = DownloadsPageModel(
                chapterListByManga,
                mangaIdToPurchasedIds,
                userSignedIn,
                userIsPremium,
                isOffline
        )
    }

    /**
     * Paired with decrementLoadingCount around each counted load. An unmatched call leaves
     * isLoadingData stuck true.
     */
    @VisibleForTesting
    internal fun incrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! + 1
    }

    @VisibleForTesting
    internal fun decrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }

    /**
     * Drops a row only when the user is not premium, the row is a chapter row, and its chapter was
     * bought neither directly nor through a volume. Rows of other types are always kept. A manga
     * with no purchase entry uses empty lists, so for a non-premium user every one of its chapter
     * rows is dropped. For example, one non-chapter row plus two unbought chapters leaves one row,
     * so that manga is still shown.
     */
    private fun filterUnpurchasedChaptersIfNonPremiumUser(
            chaptersByManga: Map<Manga, List<ChapterListItem>>,
            isPremiumUser: Boolean,
            mangaIdToPurchasedIdsMap: Map<String, PurchasedIds>
    ): Map<Manga, List<ChapterListItem>> {

        val output = mutableMapOf<Manga, List<ChapterListItem>>()
        chaptersByManga.entries.forEach { (manga, chapterList) ->

            val purchasedChapterIdsForManga: List<String> = mangaIdToPurchasedIdsMap[manga.uuid]?.purchasedChapterIds
                    ?: listOf()
            val purchasedVolumeIdsForManga: List<String> = mangaIdToPurchasedIdsMap[manga.uuid]?.purchasedVolumeIds
                    ?: listOf()
            val chapterListItemsWithoutUnpurchased = chapterList.filterNot { chapterListItem ->
                !isPremiumUser &&
                        chapterListItem.type == ChapterListItemType.CHAPTER_LIST_CHAPTER &&
                        !(chapterListItem as ChapterListChapterItem).chapter.isPurchased(purchasedChapterIdsForManga) &&
                        !chapterListItem.chapter.isPurchasedViaVolume(purchasedVolumeIdsForManga)
            }

            // A manga whose list ends up empty is left out of the output entirely.
            if (chapterListItemsWithoutUnpurchased.isNotEmpty())
                output[manga] = chapterListItemsWithoutUnpurchased
        }
        return output
    }

    /**
     * Changes the items in place and returns the same map. Every chapter row is set to true or
     * false, so a stale true is cleared on the next fetch.
     */
    private fun applyDownloadInProgressState(chaptersByManga: Map<Manga, List<ChapterListItem>>): Map<Manga, List<ChapterListItem>> {
        chaptersByManga.values.flatten().forEach { chapterListItem ->
            if (chapterListItem.type == ChapterListItemType.CHAPTER_LIST_CHAPTER) {
                val chapterListChapterItem = chapterListItem as ChapterListChapterItem
                chapterListChapterItem.downloadInProgress = downloadInProgressChapterIds.contains(chapterListChapterItem.chapter.uuid)
            }
        }

        return chaptersByManga
    }
}
