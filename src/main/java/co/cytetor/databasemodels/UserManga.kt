package co.cytetor.databasemodels

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One downloaded manga per user; readingModes maps each reading mode key to whether it is
 * supported.
 */
@Entity(primaryKeys = ["user_uuid", "manga_uuid"])
data class UserManga(
    @ColumnInfo(name = "user_uuid")
    val userUuid: String,

    @ColumnInfo(name = "manga_uuid")
    val mangaUuid: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "is_ltr")
    val isLtr: Boolean,

    @ColumnInfo(name = "reading_modes")
    val readingModes: Map<String, Boolean>,
)
