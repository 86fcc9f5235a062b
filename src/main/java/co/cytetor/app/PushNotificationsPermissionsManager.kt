/*
 * Checks the notification permission against this activity and asks for it only when it is missing
 * on a device that needs consent at run time.
 */
package co.cytetor.app

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the permission to post notifications, which Android 13 and later want at run time.
 */
class PushNotificationsPermissionsManager(private val activity: Activity) {

    fun requestPermissionIfNeeded() {
        // Below API 33 there is no run-time prompt for this permission, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        }
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
