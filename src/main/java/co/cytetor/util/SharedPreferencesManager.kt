/*
 * Wraps one preferences file, with a read and write pair for each setting, and unset values read
 * as false or null. Writes use apply, so a new value shows in memory at once while the disk write
 * happens later. The signed-in state is spread over separate keys, and each key has its own clear
 * call.
 */
package co.cytetor.util

import android.content.Context

/**
 * The app's settings kept in SharedPreferences.
 */
class SharedPreferencesManager(context: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun readDataSaverIsEnabled(): Boolean = preferences.getBoolean(KEY_DATA_SAVER, false)

    fun writeDataSaverIsEnabled(isEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_DATA_SAVER, isEnabled).apply()
    }

    fun readBlackFridayPromoBannerIsDismissed(): Boolean = preferences.getBoolean(KEY_BLACK_FRIDAY_DISMISSED, false)

    fun writeBlackFridayPromoBannerIsDismissed() {
        // Only ever writes true, and nothing here lets the banner show again.
        preferences.edit().putBoolean(KEY_BLACK_FRIDAY_DISMISSED, true).apply()
    }

    /**
     * The token of the signed-in user, or null when signed out.
     */
    fun readAuthToken(): String? = preferences.getString(KEY_AUTH_TOKEN, null)

    fun writeAuthToken(token: String) {
        preferences.edit().putString(KEY_AUTH_TOKEN, token).apply()
    }

    /**
     * Removes the key, so readAuthToken returns null again. The uuid and the email are cleared by
     * their own calls.
     */
    fun clearAuthToken() {
        preferences.edit().remove(KEY_AUTH_TOKEN).apply()
    }

    /**
     * The uuid of the signed-in user, kept with the token so that the downloads (stored per user)
     * can be read offline.
     */
    fun readUserUuid(): String? = preferences.getString(KEY_USER_UUID, null)

    fun writeUserUuid(userUuid: String) {
        preferences.edit().putString(KEY_USER_UUID, userUuid).apply()
    }

    fun clearUserUuid() {
        preferences.edit().remove(KEY_USER_UUID).apply()
    }

    /**
     * The email of the signed-in account, kept with the token for the account page.
     */
    fun readAccountEmail(): String? = preferences.getString(KEY_ACCOUNT_EMAIL, null)

    fun writeAccountEmail(email: String) {
        preferences.edit().putString(KEY_ACCOUNT_EMAIL, email).apply()
    }

    fun clearAccountEmail() {
        preferences.edit().remove(KEY_ACCOUNT_EMAIL).apply()
    }

    /**
     * The end of the signed-in user's premium membership as the server last gave it (null for none),
     * so that premium downloads stay readable offline.
     */
    fun readPremiumExpirationDate(): java.util.Date? =
        if (preferences.contains(KEY_PREMIUM_EXPIRATION_DATE)) java.util.Date(preferences.getLong(KEY_PREMIUM_EXPIRATION_DATE, 0)) else null

    /**
     * The date is stored as epoch milliseconds, and a null date removes the key. The read checks
     * contains first, because getLong cannot return null.
     */
    fun writePremiumExpirationDate(premiumExpirationDate: java.util.Date?) {
        if (premiumExpirationDate == null) preferences.edit().remove(KEY_PREMIUM_EXPIRATION_DATE).apply()
        else preferences.edit().putLong(KEY_PREMIUM_EXPIRATION_DATE, premiumExpirationDate.time).apply()
    }

    /**
     * The base URL of the API server the requests go to (e.g. http://127.0.0.1:8080/), or null
     * for the app's default.
     */
    fun readApiHost(): String? = preferences.getString(KEY_API_HOST, null)

    /**
     * Stored as given. HostSelectionInterceptor reads it on each request and treats a value that
     * doesn't parse as no host.
     */
    fun writeApiHost(apiHost: String) {
        preferences.edit().putString(KEY_API_HOST, apiHost).apply()
    }

    /**
     * The ReadingMode ordinal the user chose for the series, or null when none was chosen.
     */
    fun readReadingMode(mangaId: String): Int? =
        if (preferences.contains(KEY_READING_MODE_PREFIX + mangaId)) preferences.getInt(KEY_READING_MODE_PREFIX + mangaId, 0) else null

    /**
     * Each series has its own key, so choices never overwrite each other: series m1 uses
     * reading_mode_m1.
     */
    fun writeReadingMode(mangaId: String, readingMode: Int) {
        preferences.edit().putInt(KEY_READING_MODE_PREFIX + mangaId, readingMode).apply()
    }

    private companion object {
        /**
         * Stored data is read back by this file name and these keys, so renaming one loses the
         * values already kept under it.
         */
        const val PREFERENCES_NAME = "cytetor_preferences"
        const val KEY_DATA_SAVER = "data_saver_is_enabled"
        const val KEY_BLACK_FRIDAY_DISMISSED = "black_friday_promo_banner_is_dismissed"
        const val KEY_AUTH_TOKEN = "auth_token"
        const val KEY_API_HOST = "api_host"
        const val KEY_USER_UUID = "user_uuid"
        const val KEY_ACCOUNT_EMAIL = "account_email"
        const val KEY_PREMIUM_EXPIRATION_DATE = "premium_expiration_date"
        const val KEY_READING_MODE_PREFIX = "reading_mode_"
    }
}
