/*
 * Room data access for purchased volume id rows. Each row is keyed by a user uuid and manga uuid
 * pair. Insert replaces any row with the same pair, so it also serves as an update.
 */
package co.cytetor.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import co.cytetor.databasemodels.UserMangaPurchasedVolumeIds

@Dao
interface UserMangaPurchasedVolumeIdsDao {
    @Query("SELECT * from UserMangaPurchasedVolumeIds")
    fun getAll(): List<UserMangaPurchasedVolumeIds>

    @Query("SELECT * from UserMangaPurchasedVolumeIds WHERE user_uuid = :userUuid")
    fun getAllByUserUuid(userUuid: String): List<UserMangaPurchasedVolumeIds>

    /**
     * Returns null when the pair has no row. The pair is the primary key, so at most one row can
     * match.
     */
    @Query("SELECT * from UserMangaPurchasedVolumeIds WHERE user_uuid = :userUuid AND manga_uuid = :mangaUuid LIMIT 1")
    fun getByUserUuidAndMangaUuid(userUuid: String, mangaUuid: String): UserMangaPurchasedVolumeIds?

    @Insert(onConflict = REPLACE)
    fun insert(userMangaPurchasedVolumeIds: UserMangaPurchasedVolumeIds)

    /**
     * Room matches rows to delete by primary key, so only the argument's two uuids decide which
     * row goes.
     */
    @Delete
    fun delete(userMangaPurchasedVolumeIds: UserMangaPurchasedVolumeIds)

    @Delete
    fun delete(vararg userMangaPurchasedVolumeIds: UserMangaPurchasedVolumeIds)
}
