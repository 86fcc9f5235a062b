/*
 * MangaRepository wraps each call; each {uuid} here is the chapter's uuid.
 */
package co.cytetor.network

import co.cytetor.networkmodels.manga.ChapterDownloadGrant
import co.cytetor.networkmodels.manga.ChapterProgress
import co.cytetor.networkmodels.manga.UserMangaInfo
import co.cytetor.networkmodels.reader.ChapterDetails
import co.cytetor.networkmodels.reader.ChapterPageDetailsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A chapter: unlocking it, its pages, the reading progress in it and its download.
 */
@JvmSuppressWildcards
interface ReaderApiInterface {
    /**
     * A POST answered with the series' UserMangaInfo, so one call both unlocks the chapter and
     * returns the user's updated state for the series.
     */
    @POST("v1/chapters/{uuid}/unlock")
    suspend fun unlockChapter(@Path("uuid") chapterId: String): Response<UserMangaInfo>

    @GET("v1/chapters/{uuid}")
    suspend fun chapterDetails(@Path("uuid") chapterId: String): Response<ChapterDetails>

    @GET("v1/chapters/{uuid}/pages")
    suspend fun chapterPages(@Path("uuid") chapterId: String): Response<ChapterPageDetailsResponse>

    /**
     * The body carries the page uuid under page_uuid, as MangaRepository builds it; the answer is
     * the saved progress.
     */
    @POST("v1/chapters/{uuid}/progress")
    suspend fun saveChapterProgress(@Path("uuid") chapterId: String, @Body body: Map<String, String>): Response<ChapterProgress>

    /**
     * Answers with a ChapterDownloadGrant, not with the pages themselves.
     */
    @POST("v1/chapters/{uuid}/download")
    suspend fun downloadChapter(@Path("uuid") chapterId: String): Response<ChapterDownloadGrant>

    /**
     * The answer has no body and is read as Response<Unit>.
     */
    @POST("v1/chapters/{uuid}/offline-read")
    suspend fun chapterOfflineRead(@Path("uuid") chapterId: String, @Body body: Map<String, Boolean>): Response<Unit>
}
