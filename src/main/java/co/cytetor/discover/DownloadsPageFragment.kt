/*
 * Shows the user's downloads through a DownloadsPageController, whose download and removal
 * callbacks pass chapter ids to a DownloadsPageViewModel scoped to this fragment. The view model
 * is made in onCreate, before onCreateView reads it, and fresh data is asked for in every
 * onResume. Its LiveData drive the controller, the loading indicator and an alert dialog for
 * errors.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.cytetor.discover.components.DownloadsPageController
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.showOrHideLoading
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The Downloads tab of My Library: the downloaded chapters by series, to read (offline too) or
 * remove.
 */
class DownloadsPageFragment : Fragment(), KoinComponent {
    /**
     * Resolved from Koin on first use.
     */
    private val globalNavigator: GlobalNavigator by inject()
    private lateinit var viewModel: DownloadsPageViewModel
    /**
     * One controller per fragment instance, set on each new recycler view that onCreateView
     * inflates.
     */
    private val controller = DownloadsPageController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, unlike the discover page's activity-scoped view model.
        viewModel = ViewModelProvider(this).get(DownloadsPageViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Refetches whenever the page returns, so downloads made or removed elsewhere show.
        viewModel.updateDownloadsPageModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.downloads_page_fragment, container, false)
        view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).setController(controller)

        // The purchase flag is passed through unchanged with the chapter id.
        controller.setChapterDownloadBehavior { chapterId, isPurchased -> viewModel.downloadChapter(chapterId, isPurchased) }
        controller.setChapterDownloadRemovalBehavior { chapterId -> viewModel.removeChapterDownload(chapterId) }

        // LiveData replays the latest model, so a rebuilt view shows the downloads at once.
        viewModel.downloadsPageModel.observe(viewLifecycleOwner) { controller.setDownloadsPageModel(it) }
        viewModel.isLoadingData.observe(viewLifecycleOwner) { showOrHideLoading(it) }
        // Error values are string resource ids, turned into text here with getString.
        viewModel.onError().observe(viewLifecycleOwner) { globalNavigator.showAlertDialog(getString(it)) }
        return view
    }
}
