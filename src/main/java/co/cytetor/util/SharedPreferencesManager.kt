package co.cytetor.util

import android.content.Context

/**
 * The app's settings kept in SharedPreferences.
 */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun readDataSaverIsEnabled(): Boolean = preferences.getBoolean(KEY_DATA_SAVER, false)

    fun writeDataSaverIsEnabled(isEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_DATA_SAVER, isEnabled).apply()
    }

    fun readBlackFridayPromoBannerIsDismissed(): Boolean = preferences.getBoolean(KEY_BLACK_FRIDAY_DISMISSED, false)

    fun writeBlackFridayPromoBannerIsDismissed() {
        preferences.edit().putBoolean(KEY_BLACK_FRIDAY_DISMISSED, true).apply()
    }

    /**
     * The ReadingMode ordinal the user chose for the series, or null when none was chosen.
     */
    fun readReadingMode(mangaId: String): Int? =
        if (preferences.contains(KEY_READING_MODE_PREFIX + mangaId)) preferences.getInt(KEY_READING_MODE_PREFIX + mangaId, 0) else null

    fun writeReadingMode(mangaId: String, readingMode: Int) {
        preferences.edit().putInt(KEY_READING_MODE_PREFIX + mangaId, readingMode).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "cytetor_preferences"
        const val KEY_DATA_SAVER = "data_saver_is_enabled"
        const val KEY_BLACK_FRIDAY_DISMISSED = "black_friday_promo_banner_is_dismissed"
        const val KEY_READING_MODE_PREFIX = "reading_mode_"
    }
}
