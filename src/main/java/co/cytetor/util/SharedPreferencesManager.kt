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

    private companion object {
        const val PREFERENCES_NAME = "cytetor_preferences"
        const val KEY_DATA_SAVER = "data_saver_is_enabled"
        const val KEY_BLACK_FRIDAY_DISMISSED = "black_friday_promo_banner_is_dismissed"
    }
}
