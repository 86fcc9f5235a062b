/*
 * Stores one Room row per user and manga page, with the page's chapter link, ordering, spread
 * placement, image location and optional dimensions.
 */
package co.cytetor.databasemodels

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by user and page together, so each user holds at most one row per page.
 */
@Entity(primaryKeys = ["user_uuid", "manga_page_uuid"])
data class UserMangaPage(
    @ColumnInfo(name = "user_uuid")
    val userUuid: String,
    @ColumnInfo(name = "manga_page_uuid")
    val mangaPageUuid: String,
    @ColumnInfo(name = "manga_chapter_uuid")
    val mangaChapterUuid: String,
    @ColumnInfo(name = "order_number")
    val orderNumber: Int,
    @ColumnInfo(name = "spread_index")
    val spreadIndex: Int,
    @ColumnInfo(name = "is_double_page")
    val isDoublePage: Boolean,
    @ColumnInfo(name = "side")
    val side: String,
    @ColumnInfo(name = "image_file_location")
    val imageFileLocation: String,
    @ColumnInfo(name = "image_width")
    val imageWidth: Int?,
    @ColumnInfo(name = "image_height")
    val imageHeight: Int?,
)
