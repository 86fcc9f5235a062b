/*
 * Declares the data operations the discover features use: manga and chapter lookup, reading list
 * changes, chapter downloads and unlocking, coin balance and search filters. Most calls suspend
 * and wrap their result, or Unit, in a Resource. Several take a shouldPrioritizeLocalData flag
 * that chooses whether locally stored data is preferred. isSignedIn is the only member that does
 * not suspend.
 */
package co.cytetor.discover

import co.cytetor.appmodels.CoinBalance
import co.cytetor.appmodels.ReadingListItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.DEFAULT_SORT
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaListResponse
import co.cytetor.appmodels.manga.Order
import co.cytetor.appmodels.manga.Publisher
import co.cytetor.appmodels.manga.PurchasedIds
import co.cytetor.appmodels.manga.SearchFilterGroup
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.util.Resource

interface DiscoverRepositoryInterface {
    /**
     * Returns two separate Resources, so the chapter page and the user's manga info can succeed or
     * fail independently; order, count and offset page through the chapters.
     */
    suspend fun chapterListWithUserMangaInfo(
        mangaId: String,
        order: Order,
        count: Int,
        offset: Int,
        shouldPrioritizeLocalData: Boolean,
    ): Pair<Resource<List<ChapterListItem>>, Resource<UserMangaInfo>>

    /**
     * Returns a plain Boolean rather than a Resource, so an implementation has to reduce any
     * lookup failure to true or false.
     */
    suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean

    suspend fun userMangaInfo(
        mangaId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<UserMangaInfo>

    suspend fun chapterDetails(
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<ChapterDetails>

    suspend fun chapterOfflineRead(
        chapterId: String,
        isPurchased: Boolean,
    ): Resource<Unit>

    suspend fun addToReadingList(mangaId: String): Resource<Unit>

    suspend fun removeFromReadingList(mangaId: String): Resource<Unit>

    suspend fun downloadChapter(
        mangaId: String,
        chapterId: String,
    ): Resource<Unit>

    suspend fun unlockChapter(chapterId: String): Resource<Unit>

    /**
     * The map is keyed by Manga objects, so lookups depend on Manga's equality.
     */
    suspend fun downloadedMangaToChapterListMap(shouldPrioritizeLocalData: Boolean): Resource<Map<Manga, List<ChapterListItem>>>

    suspend fun downloadedMangaIdToPurchasedIdsMap(shouldPrioritizeLocalData: Boolean): Resource<Map<String, PurchasedIds>>

    suspend fun getReadingList(): Resource<List<ReadingListItem>>

    suspend fun manga(uuid: String): Resource<Manga>

    suspend fun publisherDetails(publisherSlug: String): Resource<Publisher>

    suspend fun coinBalance(): Resource<CoinBalance>

    suspend fun mangaSearchFilterGroups(): Resource<List<SearchFilterGroup>>

    /**
     * With every default, this asks for ten results from offset 0 under DEFAULT_SORT, with empty
     * strings for access type, tags, search text and publisher.
     */
    suspend fun mangas(
        sort: String = DEFAULT_SORT.type,
        accessType: String = "",
        offset: Int = 0,
        count: Int = 10,
        tags: String = "",
        searchString: String = "",
        publisherSlug: String = "",
    ): Resource<MangaListResponse>

    suspend fun removeChapterDownload(
        mangaId: String,
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<Unit>

    suspend fun clearReadingHistory(mangaId: String): Resource<Unit>

    fun isSignedIn(): Boolean
}
