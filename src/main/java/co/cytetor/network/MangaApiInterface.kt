/*
 * MangaRepository wraps every call here; each {uuid} or {slug} path segment is filled from the
 * matching @Path argument.
 */
package co.cytetor.network

import co.cytetor.networkmodels.ReadingListItem
import co.cytetor.networkmodels.manga.ChapterListResponse
import co.cytetor.networkmodels.manga.Manga
import co.cytetor.networkmodels.manga.MangaFilters
import co.cytetor.networkmodels.manga.MangaListResponse
import co.cytetor.networkmodels.manga.Publisher
import co.cytetor.networkmodels.manga.UserMangaInfo
import co.cytetor.networkmodels.manga.Volume
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The series: search and filters, a series with its chapters, and the user's reading list and
 * history.
 */
@JvmSuppressWildcards
interface MangaApiInterface {
    /**
     * Every query is sent even when its value is empty, since Retrofit leaves out only null query
     * values; offset and count page through the results.
     */
    @GET("v1/mangas")
    suspend fun mangas(
        @Query("sort") sort: String,
        @Query("access_type") accessType: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("tags") tags: String,
        @Query("search") searchString: String,
        @Query("publisher_slug") publisherSlug: String,
    ): Response<MangaListResponse>

    @GET("v1/mangas/filters")
    suspend fun mangaFilters(): Response<MangaFilters>

    @GET("v1/publishers/{slug}")
    suspend fun publisher(@Path("slug") publisherSlug: String): Response<Publisher>

    /**
     * The series is looked up by its uuid; its chapters come separately from chapterList.
     */
    @GET("v1/mangas/{uuid}")
    suspend fun manga(@Path("uuid") uuid: String): Response<Manga>

    @GET("v1/volumes/{uuid}")
    suspend fun volume(@Path("uuid") uuid: String): Response<Volume>

    /**
     * order sets the direction before offset and count page through it; offset 40 with count 20
     * asks for the twenty chapters after the first forty.
     */
    @GET("v1/mangas/{uuid}/chapters")
    suspend fun chapterList(
        @Path("uuid") mangaId: String,
        @Query("order") order: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
    ): Response<ChapterListResponse>

    @GET("v1/mangas/{uuid}/user-info")
    suspend fun userMangaInfo(@Path("uuid") mangaId: String): Response<UserMangaInfo>

    /**
     * Answers with the whole reading list in one response; it takes no offset or count.
     */
    @GET("v1/me/reading-list")
    suspend fun readingList(): Response<List<ReadingListItem>>

    /**
     * PUT and DELETE on the same path add and remove the series; both answer with the updated
     * UserMangaInfo, so the caller gets the new state without a second request.
     */
    @PUT("v1/me/reading-list/{uuid}")
    suspend fun addToReadingList(@Path("uuid") mangaId: String): Response<UserMangaInfo>

    @DELETE("v1/me/reading-list/{uuid}")
    suspend fun removeFromReadingList(@Path("uuid") mangaId: String): Response<UserMangaInfo>

    /**
     * Clearing the series' history also answers with its updated UserMangaInfo.
     */
    @DELETE("v1/me/history/{uuid}")
    suspend fun clearReadingHistory(@Path("uuid") mangaId: String): Response<UserMangaInfo>
}
