/*
 * Shows the user's reading list as a grid of manga, or a no-items message when the list is empty.
 * The view model is created in onCreate, and onCreateView observes its list and loading flag
 * through viewLifecycleOwner, so updates stop when the view is destroyed. Each onResume logs a
 * screen view and refetches the list, and the observer then redraws the grid.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.appmodels.manga.Manga
import co.cytetor.ui.components.BrowseGridComponent
import co.cytetor.ui.util.showOrHideLoading
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyListPageFragment : Fragment(), KoinComponent {
    private lateinit var viewModel: MyListPageViewModel
    private val analytics: Analytics by inject()
    private lateinit var noItemsMessage: TextView
    private lateinit var myListGrid: BrowseGridComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads viewModel; the provider keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProviders.of(this, MyListPageViewModelFactory()).get(MyListPageViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenView(AnalyticsPropertyValue.Screen.MY_LIST)
        // This refetches on every resume, but the fetch does not touch the loading count.
        viewModel.updateMyListData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(R.layout.my_list_page_fragment, container, false)

        noItemsMessage = view.findViewById(R.id.no_items_message)
        myListGrid = view.findViewById(R.id.my_list_grid)

        // Reading myListData here first creates the view model's LiveData and starts its initial
        // load.
        viewModel.myListData.observe(viewLifecycleOwner) { myListData: List<Manga> ->
            populateMyListGrid(myListData)
        }

        viewModel.isLoadingData().observe(viewLifecycleOwner) { isLoading: Boolean ->
            showOrHideLoading(isLoading)
        }

        return view
    }

    private fun populateMyListGrid(myListData: List<Manga>) {
        // If there's no items show no items message
        if (myListData.isEmpty()) {
            noItemsMessage.visibility = View.VISIBLE
            myListGrid.visibility = View.GONE;
            return
        }

        // Populate the grid
        noItemsMessage.visibility = View.GONE;
        myListGrid.setData(myListData)
        myListGrid.visibility = View.VISIBLE
    }
}
