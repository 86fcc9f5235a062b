/*
 * Room generates the queries over the usermangachapter table from these annotations.
 * DatabaseRepository calls them on the IO dispatcher, and its writes run inside transactions.
 */
package co.cytetor.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import co.cytetor.databasemodels.UserMangaChapter

@Dao
interface UserMangaChapterDao {
    /**
     * Returns the rows of every user, unfiltered.
     */
    @Query("SELECT * FROM usermangachapter")
    fun getAll(): List<UserMangaChapter>

    @Query("SELECT * FROM usermangachapter WHERE user_uuid = :userUuid")
    fun getAllByUserUuid(userUuid: String): List<UserMangaChapter>

    @Query("SELECT * FROM usermangachapter WHERE user_uuid = :userUuid AND manga_uuid = :mangaUuid")
    fun getAllByUserUuidAndMangaUuid(userUuid: String, mangaUuid: String): List<UserMangaChapter>

    /**
     * Returns at most one row, because user_uuid and manga_chapter_uuid form the entity's primary
     * key. The result is null when nothing matches.
     */
    @Query("SELECT * FROM usermangachapter WHERE user_uuid = :userUuid AND manga_chapter_uuid = :mangaChapterUuid")
    fun getByUserUuidAndMangaChapterUuid(userUuid: String, mangaChapterUuid: String): UserMangaChapter?

    @Insert(onConflict = REPLACE)
    fun insert(userMangaChapter: UserMangaChapter)

    @Delete
    fun delete(userMangaChapter: UserMangaChapter)

    /**
     * Deletes all the given rows in one call.
     */
    @Delete
    fun delete(vararg userMangaChapters: UserMangaChapter)
}
