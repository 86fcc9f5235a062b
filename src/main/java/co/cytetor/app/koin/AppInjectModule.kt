package co.cytetor.app.koin

import android.app.Activity
import co.cytetor.network.NotificationsChannelManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import unnamed.PushNotificationsPermissionsManager

val appInjectModule =
  module {
    single { NotificationsChannelManager(androidContext()) }

    // Being single, later lookups return the first instance built, whatever activity they pass.
    single { (activity: Activity) -> PushNotificationsPermissionsManager(activity) }
  }
