/*
 * Keeps a reference to the activity most recently created or resumed, fed by lifecycle callbacks
 * that the constructor registers on the application. Navigation, dialogs and restarts all act on
 * that activity, and do nothing while none is held. Navigation goes through the NavController of
 * the activity's nav host fragment.
 */
package co.cytetor.ui.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.navigation.Navigation
import co.cytetor.navigation.LaunchDirections
import co.cytetor.ui.R
import co.cytetor.ui.model.DialogAction
import co.cytetor.ui.model.DialogModel
import co.cytetor.util.PageId

/**
 * Navigation and dialogs that views start without a fragment at hand: they act on the activity in
 * front.
 */
class GlobalNavigator(application: Application) {
    /**
     * Null before any activity is created and after the held one is destroyed.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Compared by identity, so when an older activity is destroyed after a newer one
                // resumed, the newer one stays held.
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun restartActivity() {
        currentActivity?.recreate()
    }

    fun navToPremiumUpsellFragment(pageId: PageId) {
        navigate { it.navigate(LaunchDirections.actionGlobalPremiumUpsellFragment(pageId)) }
    }

    fun navToSignUpFragment(pageId: PageId) {
        navigate { it.navigate(LaunchDirections.actionGlobalSignUpFragment(pageId)) }
    }

    fun showAlertDialog(dialogModel: DialogModel) {
        currentActivity?.let { dialogModel.buildAlertDialog(it).show() }
    }

    fun showAlertDialog(message: String, title: String? = null, actions: List<DialogAction>? = null) {
        showAlertDialog(DialogModel(title = title, body = message, actions = actions))
    }

    /**
     * The held activity must contain R.id.nav_host_fragment, because the controller is looked up
     * there on each call.
     */
    private fun navigate(block: (androidx.navigation.NavController) -> Unit) {
        currentActivity?.let { block(Navigation.findNavController(it, R.id.nav_host_fragment)) }
    }
}
