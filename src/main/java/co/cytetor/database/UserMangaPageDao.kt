/*
 * Room generates the queries over the usermangapage table, where each row ties a page of a user's
 * downloaded chapter to its image file. The queries return rows in no set order, so callers sort
 * them by orderNumber.
 */
package co.cytetor.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import co.cytetor.databasemodels.UserMangaPage

@Dao
interface UserMangaPageDao {
    @Query("SELECT * FROM usermangapage")
    fun getAll(): List<UserMangaPage>

    /**
     * Returns every page row of one chapter. DatabaseRepository reads these rows both to rebuild
     * the chapter and to find the files to delete.
     */
    @Query("SELECT * FROM usermangapage WHERE user_uuid = :userUuid AND manga_chapter_uuid = :mangaChapterUuid")
    fun getAllByUserUuidAndMangaChapterUuid(userUuid: String, mangaChapterUuid: String): List<UserMangaPage>

    /**
     * Null when no page row matches this user and page uuid.
     */
    @Query("SELECT * FROM usermangapage WHERE user_uuid = :userUuid AND manga_page_uuid = :mangaPageUuid")
    fun getByUserUuidAndMangaPageUuid(userUuid: String, mangaPageUuid: String): UserMangaPage?

    @Insert(onConflict = REPLACE)
    fun insert(userMangaPage: UserMangaPage)

    /**
     * Deletes by primary key. A missing row is ignored.
     */
    @Delete
    fun delete(userMangaPage: UserMangaPage)

    @Delete
    fun delete(vararg userMangaPages: UserMangaPage)
}
