/*
 * Writes each analytics event as one info line under the Analytics tag: button clicks by enum id
 * or by free id, screen views by screen id, and user changes.
 */
package co.cytetor.analytics

import android.util.Log

/**
 * A stand-in for the analytics service, which can't be had here: it writes each event to the log.
 */
class Analytics {
    fun logButtonClick(button: AnalyticsPropertyValue.Button, contentName: String) {
        Log.i(TAG, "button_click ${button.id} \"$contentName\"")
    }

    fun logButtonCustomIdClick(buttonId: String, contentName: String) {
        Log.i(TAG, "button_click $buttonId \"$contentName\"")
    }

    fun logScreenView(screen: AnalyticsPropertyValue.Screen) {
        Log.i(TAG, "screen_view ${screen.id}")
    }

    /**
     * Logs only user_changed; the sign-in, sign-out and account deletion paths call it after the
     * user changes.
     */
    fun clearUserCacheAndUpdateDefaultEventParams() {
        Log.i(TAG, "user_changed")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
