/*
 * Registers Android notification channels and their groups from two enums on API 26 and later.
 * createNotificationsChannels first creates every group and then creates each channel whose id the
 * system does not already know, attaching it to its group's id when one is set. getTopicIds
 * returns the same channel ids as a list. Groups are created before the channel loop so that
 * channels can refer to them.
 */
package co.cytetor.network

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.content.getSystemService

class NotificationsChannelManager(val context: Context) {

  fun createNotificationsChannels() = with(context) {
    // Notification channels do not exist below Android O (API 26), so the method returns without
    // doing anything there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@with

    // The !! throws if the system service cannot be obtained.
    val notificationManager = getSystemService<NotificationManager>()!!

    createNotificationsChannelGroups(notificationManager)

    for (channel in NotificationsChannelType.values()) {
      // Only missing channels are created, so a channel that is already registered keeps its
      // current name and settings.
      if (notificationManager.getNotificationChannel(channel.id) == null) {
        val notificationChannel = NotificationChannel(
          channel.id,
          context.resources.getString(channel.displayNameResId),
          channel.importance,
        ).apply {
          channel.group?.let { this.group = it.id }
        }
        notificationManager.createNotificationChannel(notificationChannel)
      }
    }
  }

  private fun createNotificationsChannelGroups(
    notificationManager: NotificationManager
  ) = with(context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@with

    // Unlike the channels, groups are created on every call, with no check for existing ones.
    for (channelGroup in NotificationsChannelGroup.values()) {
      notificationManager.createNotificationChannelGroup(
        NotificationChannelGroup(
          channelGroup.id,
          context.resources.getString(
            channelGroup.displayNameResId
          ),
        )
      )
    }
  }

  /**
   * Ids follow enum declaration order, so the first entry is "fcm_fallback_notification_channel".
   */
  fun getTopicIds() = NotificationsChannelType.values().toList().map { it.id }

  /**
   * Entries default to no group and default importance; only EVENTS raises its importance to high.
   */
  enum class NotificationsChannelType(
    val id: String,
    @StringRes val displayNameResId: Int,
    val group: NotificationsChannelGroup? = null,
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
  ) {
    FCM_DEFAULT(
      id = "fcm_fallback_notification_channel",
      displayNameResId = R.string.fcm_fallback_notification_channel_label,
    ),
    NEW_CHAPTERS(
      id = "new_chapters",
      displayNameResId = R.string.new_chapters,
      group = NotificationsChannelGroup.MANGA_UPDATES,
    ),
    NEW_SERIES(
      id = "new_series",
      displayNameResId = R.string.new_series,
      group = NotificationsChannelGroup.MANGA_UPDATES,
    ),
    APP_UPDATES(
      id = "app_updates",
      displayNameResId = R.string.app_updates,
    ),
    SERVICE_ALERTS(
      id = "service_alerts",
      displayNameResId = R.string.service_alerts,
    ),
    EVENTS(
      id = "events",
      displayNameResId = R.string.events,
      importance = NotificationManager.IMPORTANCE_HIGH,
    ),
  }

  enum class NotificationsChannelGroup(val id: String, @StringRes val displayNameResId: Int) {
    MANGA_UPDATES(id = "manga_updates", displayNameResId = R.string.manga_updates),
  }
}
