/*
 * Builds the discover screen from an Epoxy controller fed by DiscoverPageViewModel. The
 * controller's search and filter callbacks are wired in first, then the view model's LiveData push
 * the search term, the results count, the pagination and the results into it. A submitted term
 * goes to search, the filters button opens the filter modal, and a page tap asks the view model
 * for that page. Because the view model is scoped to the activity, it outlives this view, and
 * LiveData replay their latest values to the new observers each time the view is made again.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.cytetor.discover.components.DiscoverPageController
import co.cytetor.discover.components.PaginationNavigationComponentData
import co.cytetor.discover.components.ResultsCountComponentData
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.showOrHideLoading
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

/**
 * The discover tab: search, the filters button, the results grid and its pages.
 */
class DiscoverPageFragment : Fragment(), KoinComponent {
  private lateinit var discoverViewModel: DiscoverPageViewModel
  private lateinit var epoxyRecyclerView: EpoxyRecyclerView
  /**
   * Rebuilt with every view, so it never holds callbacks tied to an earlier view.
   */
  private lateinit var epoxyController: DiscoverPageController

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Scoped to the activity, so the filter modal applies its filters to this same view model.
    discoverViewModel = sharedViewModel<DiscoverPageViewModel>(
      owner = { ViewModelOwner.from(requireActivity()) }).value

    val view = inflater.inflate(R.layout.discover_page_fragment, container, false)
    epoxyController = DiscoverPageController().apply {
      // Set first: the first model build runs at once, and a bound search field keeps the
      // behavior it was first given.
      setSubmitSearchTermBehavior { searchTerm ->
        discoverViewModel.search(searchTerm)
      }
      // Read from the current configuration each time the view is made.
      setDeviceOrientation(resources.configuration.orientation)
      setOpenSearchFiltersBehavior {
        view.safeNavigate(DiscoverPageFragmentDirections.actionDiscoverToSearchFilterModal())
      }
    }
    epoxyRecyclerView = view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).apply {
      // The recycler draws whatever models the controller builds from the data set on it.
      setController(epoxyController)
    }
    // Each observer writes into epoxyController, so the observers are registered only after the
    // controller exists.
    setUpViewModelListeners()
    return view
  }

  private fun setUpViewModelListeners() {
    // The replayed term lets the search field show the last submitted term after the view is
    // rebuilt.
    discoverViewModel.getMostRecentSearchTerm().observe(viewLifecycleOwner) { searchTerm ->
      epoxyController.setMostRecentSearchTerm(searchTerm)
    }

    discoverViewModel.getDiscoverResults().observe(viewLifecycleOwner) { results ->
      // The count and pages go first, so the results are never shown with the old ones.
      epoxyController.setResultsCountData(ResultsCountComponentData(results.mangas.size, results.totalCount))
      // currentPageNumber and the total page count are read when the results arrive. The view
      // model sets the page number before it publishes the results, so both values match these
      // results.
      epoxyController.setPaginationData(PaginationNavigationComponentData(
        currentlySelectedPageNumber = discoverViewModel.currentPageNumber,
        totalPageCount = discoverViewModel.getTotalPageCount(),
        paginationNavigationBehavior = { pageNumber ->
          discoverViewModel.loadPage(pageNumber)
          // The new page is read from its top.
          epoxyRecyclerView.scrollToPosition(0)
        }))
      // Set last, after the count and pagination data it is shown with.
      epoxyController.setDiscoverResults(results.mangas)
    }

    // Stays true while any load in the view model is still running.
    discoverViewModel.isLoadingData().observe(viewLifecycleOwner) { isLoading ->
      showOrHideLoading(isLoading)
    }
  }
}
