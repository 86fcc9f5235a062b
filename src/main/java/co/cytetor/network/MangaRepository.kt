/*
 * Gives one place to call the home, series and chapter endpoints, holding a client for each of the
 * three API interfaces from CytetorApiService. Every method passes its arguments straight through
 * and wraps the call in handleRetrofitResponseFunc, so failures come back as Resource.Error, not
 * exceptions. The only shaping done here is building the request bodies for reading progress and
 * offline reads.
 */
package co.cytetor.network

import co.cytetor.networkmodels.ReadingListItem
import co.cytetor.networkmodels.home.HomeResponse
import co.cytetor.networkmodels.manga.ChapterDownloadGrant
import co.cytetor.networkmodels.manga.ChapterListResponse
import co.cytetor.networkmodels.manga.ChapterProgress
import co.cytetor.networkmodels.manga.Manga
import co.cytetor.networkmodels.manga.MangaFilters
import co.cytetor.networkmodels.manga.MangaListResponse
import co.cytetor.networkmodels.manga.Publisher
import co.cytetor.networkmodels.manga.UserMangaInfo
import co.cytetor.networkmodels.manga.Volume
import co.cytetor.networkmodels.reader.ChapterDetails
import co.cytetor.networkmodels.reader.ChapterPageDetailsResponse
import co.cytetor.util.Resource

class MangaRepository {
    /**
     * Read from CytetorApiService when the repository is built, which creates the shared Retrofit
     * client at that moment if nothing has yet.
     */
    private var homeClient: HomeApiInterface = CytetorApiService.homeApi
    private var mangaClient: MangaApiInterface = CytetorApiService.mangaApi
    private var readerClient: ReaderApiInterface = CytetorApiService.readerApi

    /**
     * Returns the network model of the home page.
     */
    suspend fun home(): Resource<HomeResponse> = handleRetrofitResponseFunc {
        homeClient.home()
    }

    // The empty strings are sent as they are; the server reads them as no filter.
    suspend fun mangas(
        sort: String,
        accessType: String,
        offset: Int,
        count: Int,
        tags: String,
        searchString: String,
        publisherSlug: String,
    ): Resource<MangaListResponse> = handleRetrofitResponseFunc {
        // Arguments go in the endpoint's declared order; swapping two String arguments would still
        // compile and send the wrong filter.
        mangaClient.mangas(sort, accessType, offset, count, tags, searchString, publisherSlug)
    }

    suspend fun mangaFilters(): Resource<MangaFilters> = handleRetrofitResponseFunc {
        mangaClient.mangaFilters()
    }

    suspend fun publisherDetails(publisherSlug: String): Resource<Publisher> = handleRetrofitResponseFunc {
        mangaClient.publisher(publisherSlug)
    }

    /**
     * Success carries the series' network model, looked up by its uuid.
     */
    suspend fun manga(uuid: String): Resource<Manga> = handleRetrofitResponseFunc {
        mangaClient.manga(uuid)
    }

    suspend fun volume(uuid: String): Resource<Volume> = handleRetrofitResponseFunc {
        mangaClient.volume(uuid)
    }

    /**
     * order is the query value: "asc" or "desc".
     */
    suspend fun chapterList(mangaId: String, order: String, offset: Int, count: Int): Resource<ChapterListResponse> = handleRetrofitResponseFunc {
        // For example mangaId, "desc", 0, 30 asks for the first thirty chapters in descending
        // order.
        mangaClient.chapterList(mangaId, order, offset, count)
    }

    suspend fun userMangaInfo(mangaId: String): Resource<UserMangaInfo> = handleRetrofitResponseFunc {
        mangaClient.userMangaInfo(mangaId)
    }

    /**
     * An empty reading list comes back as Success with an empty list, not as an Error.
     */
    suspend fun readingList(): Resource<List<ReadingListItem>> = handleRetrofitResponseFunc {
        mangaClient.readingList()
    }

    /**
     * Adding and removing both answer with the updated UserMangaInfo, so the caller can refresh
     * the series' state from the result.
     */
    suspend fun addToReadingList(mangaId: String): Resource<UserMangaInfo> = handleRetrofitResponseFunc {
        mangaClient.addToReadingList(mangaId)
    }

    suspend fun removeFromReadingList(mangaId: String): Resource<UserMangaInfo> = handleRetrofitResponseFunc {
        mangaClient.removeFromReadingList(mangaId)
    }

    suspend fun clearReadingHistory(mangaId: String): Resource<UserMangaInfo> = handleRetrofitResponseFunc {
        mangaClient.clearReadingHistory(mangaId)
    }

    /**
     * Unlocking goes through the reader client yet answers with the series' UserMangaInfo, the
     * same model the reading-list calls return.
     */
    suspend fun unlockChapter(chapterId: String): Resource<UserMangaInfo> = handleRetrofitResponseFunc {
        readerClient.unlockChapter(chapterId)
    }

    suspend fun chapterDetails(chapterId: String): Resource<ChapterDetails> = handleRetrofitResponseFunc {
        readerClient.chapterDetails(chapterId)
    }

    suspend fun chapterPages(chapterId: String): Resource<ChapterPageDetailsResponse> = handleRetrofitResponseFunc {
        readerClient.chapterPages(chapterId)
    }

    suspend fun saveChapterProgress(chapterId: String, pageId: String): Resource<ChapterProgress> = handleRetrofitResponseFunc {
        // The page is sent as the page_uuid field of the body; the answer is the saved
        // ChapterProgress.
        readerClient.saveChapterProgress(chapterId, mapOf("page_uuid" to pageId))
    }

    /**
     * The answer is a ChapterDownloadGrant for the chapter, carrying an expiration date.
     */
    suspend fun downloadChapter(chapterId: String): Resource<ChapterDownloadGrant> = handleRetrofitResponseFunc {
        readerClient.downloadChapter(chapterId)
    }

    suspend fun chapterOfflineRead(chapterId: String, isPurchased: Boolean): Resource<Unit> = handleRetrofitResponseFunc {
        // Sends is_purchased in the body; the endpoint answers with no body, which
        // handleRetrofitResponseFunc turns into Success(Unit).
        readerClient.chapterOfflineRead(chapterId, mapOf("is_purchased" to isPurchased))
    }
}
