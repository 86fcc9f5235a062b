/*
 * Builds preset dialog models for the no-connection state and two downloads-page states. All
 * builders share one navigator, which is resolved when the object is first used. In the downloads
 * presets an offline flag decides whether the single primary button appears, and the secondary
 * button is always hidden there.
 */
package co.cytetor.ui.components

import android.view.View
import co.cytetor.ui.R
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object EmbeddedDialogComponentModels {
  /**
   * A throwaway KoinComponent is used because this object is not one itself. Reading value
   * straight away resolves the lazy injection during object initialization, so GlobalNavigator
   * must already be registered with Koin by then.
   */
  private val globalNavigator: GlobalNavigator = object : KoinComponent {
    val value: GlobalNavigator by inject()
  }.value

  /**
   * Both buttons get a text and a handler here, so both are shown. The caller's no-argument lambda
   * is wrapped to fit the (View) -> Unit shape, and the view is ignored.
   */
  fun buildNoInternetConnectionModel(
    primaryButtonClickBehavior: () -> Unit
  ): EmbeddedDialogComponentModel {
    return EmbeddedDialogComponentModel(
        titleTextResId = R.string.no_internet_connection,
        bodyTextResId = R.string.read_chapters_downloaded_or_try_connect_again,
        primaryButtonTextResId = R.string.go_to_downloads,
        secondaryButtonTextResId = R.string.retry,
        primaryButtonClickBehavior = { primaryButtonClickBehavior() },
        secondaryButtonClickBehavior = { globalNavigator.restartActivity() })
  }

  /**
   * No buttons while offline.
   */
  fun buildDownloadsPageNoDownloadsYetModel(
    isOffline: Boolean
  ): EmbeddedDialogComponentModel {
    val onGoToSeriesClicked = { _: View -> globalNavigator.restartActivity() }

    // Text and handler share the same isOffline test, so they are null or set together. With
    // isOffline = true both are null and the button is hidden; with false it is shown.
    return EmbeddedDialogComponentModel(
        titleTextResId = R.string.no_downloads_yet,
        bodyTextResId = R.string.to_download_chapters_for_offline_reading,
        primaryButtonTextResId = if (!isOffline) {
          R.string.discover_manga
        } else {
          null
        },
        secondaryButtonTextResId = null,
        primaryButtonClickBehavior = if (!isOffline) {
          onGoToSeriesClicked
        } else {
          null
        },
        secondaryButtonClickBehavior = null)
  }

  /**
   * No buttons if there's no network connection.
   */
  fun buildDownloadsPageReadOfflineWithPremiumModel(
    isOffline: Boolean
  ): EmbeddedDialogComponentModel {
    // PageId.DOWNLOADS is passed through to the navigator as the page that opens the upsell
    // screen.
    val onGoToPremium = { _: View -> globalNavigator.navToPremiumUpsellFragment(PageId.DOWNLOADS) }

    return EmbeddedDialogComponentModel(
        titleTextResId = R.string.read_offline_with_premium,
        bodyTextResId = R.string.download_chapters_to_read_on_the_go,
        primaryButtonTextResId = if (!isOffline) {
          R.string.start_free_trial
        } else {
          null
        },
        secondaryButtonTextResId = null,
        primaryButtonClickBehavior = if (!isOffline) {
          onGoToPremium
        } else {
          null
        },
        secondaryButtonClickBehavior = null)
  }
}
