/*
 * Room generates the queries over the usermangapurchasedids table, which holds one user's
 * purchased volume and chapter ids for a manga. insert uses REPLACE, so each new download rewrites
 * the ids.
 */
package co.cytetor.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import co.cytetor.databasemodels.UserMangaPurchasedIds

@Dao
interface UserMangaPurchasedIdsDao {
    @Query("SELECT * FROM usermangapurchasedids")
    fun getAll(): List<UserMangaPurchasedIds>

    /**
     * DatabaseRepository turns these rows into a map keyed by manga uuid.
     */
    @Query("SELECT * FROM usermangapurchasedids WHERE user_uuid = :userUuid")
    fun getAllByUserUuid(userUuid: String): List<UserMangaPurchasedIds>

    /**
     * Null when no purchased ids are stored for this user and manga.
     */
    @Query("SELECT * FROM usermangapurchasedids WHERE user_uuid = :userUuid AND manga_uuid = :mangaUuid")
    fun getByUserUuidAndMangaUuid(userUuid: String, mangaUuid: String): UserMangaPurchasedIds?

    @Insert(onConflict = REPLACE)
    fun insert(userMangaPurchasedIds: UserMangaPurchasedIds)

    /**
     * Deletes by primary key. A missing row is ignored.
     */
    @Delete
    fun delete(userMangaPurchasedIds: UserMangaPurchasedIds)

    @Delete
    fun delete(vararg userMangaPurchasedIds: UserMangaPurchasedIds)
}
