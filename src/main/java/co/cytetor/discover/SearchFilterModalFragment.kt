/*
 * Runs the search filter modal. The header close button and the system back button both go through
 * onClose, which drops filter choices that were not applied and then leaves the screen. The
 * footer's clear-all and apply buttons pass straight to a view model that is scoped to the
 * activity, so other fragments that get it the same way share its filter state. The fragment also
 * observes that view model for a navigate-up signal and for loading state, and logs a screen view
 * on every resume.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.discover.components.searchfilters.SearchFilterFooterComponent
import co.cytetor.discover.components.searchfilters.SearchFilterHeaderComponent
import co.cytetor.ui.util.showOrHideLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchFilterModalFragment: Fragment(), KoinComponent {
  private val analytics: Analytics by inject()
  private lateinit var headerComponent: SearchFilterHeaderComponent
  private lateinit var footerComponent: SearchFilterFooterComponent
  private lateinit var discoverViewModel: DiscoverPageViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Scoping to requireActivity() lets this modal and the scrollable filter list work on one view
    // model instance, so changes made in the list are the ones cleared or applied here.
    discoverViewModel = sharedViewModel<DiscoverPageViewModel>(
      owner = { ViewModelOwner.from(requireActivity()) }).value

    val view = inflater.inflate(R.layout.search_filter_modal_fragment, container, false)

    headerComponent = view.findViewById<SearchFilterHeaderComponent>(R.id.header_component).apply {
      setCloseBehavior {
        onClose()
      }
    }

    footerComponent = view.findViewById<SearchFilterFooterComponent>(R.id.footer_component).apply {
      setClearAllBehavior {
        discoverViewModel.clearAllFilters()
      }
      setApplyFiltersBehavior {
        discoverViewModel.applyFilters()
      }
    }

    // Observers and the back callback are bound to viewLifecycleOwner, so they are removed when
    // this view is destroyed, even if the fragment itself lives on.
    setUpViewModelListeners()

    setupOnBackPressedDispatcher()

    return view
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not only the first one, so coming back to the modal logs another
    // screen view.
    analytics.logScreenView(AnalyticsPropertyValue.Screen.SEARCH_FILTERS)
  }

  private fun setUpViewModelListeners() {
    discoverViewModel.onShouldNavigateUp().observe(viewLifecycleOwner) {
      // Navigation runs in a new coroutine on the main dispatcher instead of being called directly
      // from the observer callback.
      CoroutineScope(Dispatchers.Main).launch {
        findNavController().navigateUp()
      }
    }

    discoverViewModel.isLoadingData().observe(viewLifecycleOwner) { isLoading ->
      showOrHideLoading(isLoading)
    }
  }

  private fun setupOnBackPressedDispatcher() {
    // The callback is created enabled and stays active while the view exists, so back presses
    // never fall through to the default handling.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          onClose()
        }
      })
  }

  /**
   * Unapplied filters are cleared before leaving, so closing keeps only what was applied through
   * the footer's apply button.
   */
  private fun onClose() {
    discoverViewModel.clearUnappliedFilters()
    findNavController().navigateUp()
  }

}
