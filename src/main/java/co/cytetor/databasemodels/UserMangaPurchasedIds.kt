/*
 * Holds purchased volume and chapter ids per user and manga pair.
 */
package co.cytetor.databasemodels

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["user_uuid", "manga_uuid"])
data class UserMangaPurchasedIds(
    @ColumnInfo(name = "user_uuid")
    val userUuid: String,
    @ColumnInfo(name = "manga_uuid")
    val mangaUuid: String,
    @ColumnInfo(name = "purchased_volume_ids", defaultValue = "[]")
    val purchasedVolumeIds: List<String>,
    @ColumnInfo(name = "purchased_chapter_ids", defaultValue = "[]")
    val purchasedChapterIds: List<String>,
)
