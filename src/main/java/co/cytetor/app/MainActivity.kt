/*
 * Inflates the main layout, connects the bottom navigation to the nav host's controller and asks
 * for notification permission.
 */
package co.cytetor.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import co.cytetor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The app's one activity: every page is a destination of the navigation graph, and the bottom
 * navigation switches between the top-level pages.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // The cast throws if the view with id nav_host_fragment holds anything other than a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setupWithNavController(navHostFragment.navController)

        // parametersOf hands this activity to the manager's constructor; this runs on every
        // onCreate, including recreation.
        get<PushNotificationsPermissionsManager> { parametersOf(this) }.requestPermissionIfNeeded()
    }
}
