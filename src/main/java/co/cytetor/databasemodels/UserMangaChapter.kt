package co.cytetor.databasemodels

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * One downloaded chapter per user; spreads holds the page indices of each spread.
 */
@Entity(primaryKeys = ["user_uuid", "manga_chapter_uuid"])
data class UserMangaChapter(
    @ColumnInfo(name = "user_uuid")
    val userUuid: String,

    @ColumnInfo(name = "manga_chapter_uuid")
    val mangaChapterUuid: String,

    @ColumnInfo(name = "manga_uuid")
    val mangaUuid: String,

    @ColumnInfo(name = "label")
    val label: String,

    @ColumnInfo(name = "order_number")
    val orderNumber: Int,

    @ColumnInfo(name = "spreads")
    val spreads: List<List<Int?>>,

    @ColumnInfo(name = "expiration_date")
    val expirationDate: Date,

    @ColumnInfo(name = "title")
    val title: String?,

    @ColumnInfo(name = "manga_volume_uuid")
    val mangaVolumeId: String?,

    @ColumnInfo(name = "premium_release_date", defaultValue = "\"1970-01-01T00:00:00.000Z\"")
    val premiumReleaseDate: Date?,

    @ColumnInfo(name = "free_release_date")
    val freeReleaseDate: Date?,

    @ColumnInfo(name = "original_published_date")
    val originalPublishedDate: Date?,

    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Date?,

    @ColumnInfo(name = "is_new", defaultValue = "0")
    val isNew: Boolean,

    @ColumnInfo(name = "is_upcoming", defaultValue = "0")
    val isUpcoming: Boolean,
)
