package co.cytetor.networkmodels.manga

import com.squareup.moshi.Json
import java.util.Date

/**
 * The server's leave to keep a chapter offline until the expiration date.
 */
data class ChapterDownloadGrant(
    @Json(name = "chapter_uuid") val chapterId: String,
    @Json(name = "expiration_date") val expirationDate: Date,
)
