package co.cytetor.databasemodels

/**
 * Purchased volume and chapter ids for one user and one manga; an empty list means none.
 */
data class UserMangaPurchasedIds(
    val userUuid: String,
    val mangaUuid: String,
    val purchasedVolumeIds: List<String>,
    val purchasedChapterIds: List<String>,
)
