/*
 * Room entity that stores the list of purchased volume ids for each user and manga pair, with that
 * pair as its composite primary key.
 */
package co.cytetor.databasemodels

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "UserMangaPurchasedVolumeIds",
    primaryKeys = ["user_uuid", "manga_uuid"])
data class UserMangaPurchasedVolumeIds(
    @ColumnInfo(name = "user_uuid")
    val userUuid: String,

    @ColumnInfo(name = "manga_uuid")
    val mangaUuid: String,

    @ColumnInfo(name = "purchased_volume_ids")
    val purchasedVolumeIds: List<String>
)
