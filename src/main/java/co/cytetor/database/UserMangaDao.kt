/*
 * Room generates the queries over the usermanga table, which has one row per user and downloaded
 * manga; insert uses REPLACE on the same primary key.
 */
package co.cytetor.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import co.cytetor.databasemodels.UserManga

@Dao
interface UserMangaDao {
    @Query("SELECT * FROM usermanga")
    fun getAll(): List<UserManga>

    @Query("SELECT * FROM usermanga WHERE user_uuid = :userUuid")
    fun getAllByUserUuid(userUuid: String): List<UserManga>

    /**
     * Returns at most one row because (user_uuid, manga_uuid) is the primary key, and null when
     * the manga isn't downloaded.
     */
    @Query("SELECT * FROM usermanga WHERE user_uuid = :userUuid AND manga_uuid = :mangaUuid")
    fun getByUserUuidAndMangaUuid(userUuid: String, mangaUuid: String): UserManga?

    @Insert(onConflict = REPLACE)
    fun insert(userManga: UserManga)

    /**
     * Deletes by primary key. A missing row is ignored.
     */
    @Delete
    fun delete(userManga: UserManga)

    @Delete
    fun delete(vararg userMangas: UserManga)
}
