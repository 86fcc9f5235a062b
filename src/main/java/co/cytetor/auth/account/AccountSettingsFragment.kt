/*
 * Inflates the account settings screen, attaches a new AccountSettingsController to the screen's
 * EpoxyRecyclerView with a divider decoration, and asks the controller for its first model build.
 * Every time the fragment resumes, it logs a screen view.
 */
package co.cytetor.auth.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.auth.account.components.AccountSettingsController
import co.cytetor.ui.components.DividerItemDecoration

import com.airbnb.epoxy.EpoxyRecyclerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shows the account settings list.
 */
class AccountSettingsFragment : Fragment(), KoinComponent {

  private lateinit var viewModel: AccountSettingsViewModel
  private lateinit var epoxyController: AccountSettingsController
  private lateinit var epoxyRecyclerView: EpoxyRecyclerView
  private val analytics by inject<Analytics>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance is
    // returned after a configuration change recreates the view.
    viewModel = ViewModelProviders.of(this)[AccountSettingsViewModel::class.java]
    epoxyController = AccountSettingsController()

    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    val view = inflater.inflate(R.layout.account_settings_fragment, container, false)
    epoxyRecyclerView = view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view)
      .apply {
        // The controller has to be set before the build request below, so that the built models
        // reach this list.
        setController(epoxyController)
        setUpRecyclerViewDividers(this)
      }


    // Nothing is shown until a build is requested. This first request fills the list right after
    // creation.
    epoxyController.requestModelBuild()

    return view
  }

  override fun onResume() {
    super.onResume()
    // onResume runs every time the fragment returns to the foreground, so each return logs another
    // screen view, not just the first visit.
    analytics.logScreenView(AnalyticsPropertyValue.Screen.ACCOUNT_SETTINGS)
  }

  private fun setUpRecyclerViewDividers(recyclerView: EpoxyRecyclerView) {
    val divider = ResourcesCompat.getDrawable(
        resources,
        co.cytetor.ui.R.drawable.divider,
        null
    )
    // getDrawable may return null. In that case the list is shown without dividers instead of
    // failing.
    if (divider != null) {
      recyclerView.addItemDecoration(DividerItemDecoration(divider))
    }
  }
}
