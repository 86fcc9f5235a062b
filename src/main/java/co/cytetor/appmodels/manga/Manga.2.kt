package co.cytetor.appmodels.manga

private const val DEFAULT_PASS_RECHARGE_HOURS = 24

private const val DEFAULT_PASS_UNLOCK_HOURS = 24

/**
 * Default for missing pass data: not eligible, zero passes, 24-hour recharge and unlock.
 */
fun buildDefaultMangaChapterPassInfo() = MangaChapterPassInfo(
    false,
    0,
    DEFAULT_PASS_RECHARGE_HOURS,
    DEFAULT_PASS_UNLOCK_HOURS
)

fun buildDefaultChapterCountInfo() = MangaChapterCountInfo(0, 0, 0, 0)
