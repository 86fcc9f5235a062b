package co.cytetor.databasemodels

/**
 * Image width and height may be null, so callers must handle unknown dimensions.
 */
data class UserMangaPage(
    val userUuid: String,
    val mangaPageUuid: String,
    val mangaChapterUuid: String,
    val orderNumber: Int,
    val spreadIndex: Int,
    val isDoublePage: Boolean,
    val side: String,
    val imageFileLocation: String,
    val imageWidth: Int?,
    val imageHeight: Int?,
)
