package co.cytetor.app.koin

import android.app.Activity
import co.cytetor.network.NotificationsChannelManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import co.cytetor.app.PushNotificationsPermissionsManager

val appInjectModule =
  module {
    single { NotificationsChannelManager(androidContext()) }

    // A factory, so each lookup gets a manager bound to the activity it passes.
    factory { (activity: Activity) -> PushNotificationsPermissionsManager(activity) }
  }
