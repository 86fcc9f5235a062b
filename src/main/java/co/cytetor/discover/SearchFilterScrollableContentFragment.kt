/*
 * Shows the filter groups as an Epoxy list and keeps it in step with the activity-scoped view
 * model. Checkbox toggles and per-group clear actions go from the controller's callbacks to the
 * view model. The view model's search filter info then flows back through LiveData into the
 * controller, which rebuilds the list. A divider decoration is added only when its drawable can be
 * loaded.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import co.cytetor.analytics.Analytics
import co.cytetor.discover.components.searchfilters.SearchFilterScrollableContentController
import co.cytetor.ui.components.DividerItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchFilterScrollableContentFragment: Fragment(), KoinComponent {
  private val analytics: Analytics by inject()
  private lateinit var discoverViewModel: DiscoverPageViewModel
  private lateinit var epoxyRecyclerView: EpoxyRecyclerView
  private lateinit var epoxyController: SearchFilterScrollableContentController

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    discoverViewModel = sharedViewModel<DiscoverPageViewModel>(
      owner = { ViewModelOwner.from(requireActivity()) }).value
    // Callbacks are set on the controller before it is attached and before any filter info reaches
    // it, so the first list it builds already reports user actions.
    epoxyController = SearchFilterScrollableContentController().apply {
      setOnFilterCheckedChangeBehavior { filterGroupId, filterId, isChecked ->
        discoverViewModel.updateFilterCheckedState(
          filterGroupId = filterGroupId,
          filterId = filterId,
          isChecked = isChecked)
      }
      setFilterGroupClearBehavior { filterGroupId ->
        discoverViewModel.clearFiltersByFilterGroupId(filterGroupId)
      }
    }
    val view = inflater.inflate(
      R.layout.search_filter_scrollable_content_fragment, container, false)
    epoxyRecyclerView = view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).apply {

      setController(epoxyController)

      setUpRecyclerViewDividers(this)
    }
    setUpViewModelListeners()
    return view
  }

  private fun setUpRecyclerViewDividers(recyclerView: EpoxyRecyclerView) {
    // The drawable comes from the ui module's resources and is loaded with a null theme.
    val dividerDrawable = ResourcesCompat.getDrawable(resources, co.cytetor.ui.R.drawable.divider, null)

    // If the drawable does not load, the list is shown without dividers and no error is raised.
    if (dividerDrawable != null) {
      recyclerView.addItemDecoration(DividerItemDecoration(divider = dividerDrawable))
    }
  }

  private fun setUpViewModelListeners() {
    // LiveData delivers its current value when observation starts, so an existing filter state
    // fills the list at once. Each later update replaces the controller's data.
    discoverViewModel.getSearchFilterInfo().observe(viewLifecycleOwner) { searchFilterInfo ->
      epoxyController.setFilterInfo(searchFilterInfo)
    }
  }

}
