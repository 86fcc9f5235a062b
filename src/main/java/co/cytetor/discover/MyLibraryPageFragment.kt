/*
 * Hosts a two-tab page where the area under the tabs holds one child fragment at a time: My List
 * at index 0 or Downloads at index 1. The starting index comes from the saved state if there is
 * any, else from the navigation argument. Both a tab click and the first view creation go through
 * showTab, which records the index and swaps the child. onSaveInstanceState writes the index back,
 * so a recreated fragment reopens on the same tab.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout

/**
 * My Library: two tabs, My List and Downloads, each a child page shown under the tabs. It opens on
 * the tab its argument names and keeps the chosen tab while it is on the back stack.
 */
class MyLibraryPageFragment : Fragment() {
    private val args by navArgs<MyLibraryPageFragmentArgs>()
    /**
     * This default holds only until onCreate, which always overwrites it before any view is built.
     */
    private var selectedTabIndex = MY_LIST_TAB_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle, when present, wins over the argument. getInt gives 0 for a missing key,
        // so a bundle without the key opens My List.
        selectedTabIndex = savedInstanceState?.getInt(KEY_SELECTED_TAB_INDEX) ?: args.tabIndex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.my_library_page_fragment, container, false)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        // The second addTab argument selects the tab before any listener is attached, so no
        // selection callback fires here. The child page is shown by the explicit showTab call
        // further down instead.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.my_list), selectedTabIndex == MY_LIST_TAB_INDEX)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.downloads), selectedTabIndex == DOWNLOADS_TAB_INDEX)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Back from the back stack, the child page that was showing is restored with the view.
        if (childFragmentManager.findFragmentById(R.id.tab_content) == null) showTab(selectedTabIndex)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the index last passed to showTab, which onCreate reads back after recreation.
        outState.putInt(KEY_SELECTED_TAB_INDEX, selectedTabIndex)
    }

    private fun showTab(tabIndex: Int) {
        selectedTabIndex = tabIndex
        // Any index other than 1, including an out-of-range argument, shows My List.
        val page = if (tabIndex == DOWNLOADS_TAB_INDEX) DownloadsPageFragment() else MyListPageFragment()
        // replace removes whatever child was in tab_content, so switching tabs never stacks pages.
        // The transaction isn't added to the back stack, so Back does not undo a tab switch.
        childFragmentManager.beginTransaction().replace(R.id.tab_content, page).commit()
    }

    private companion object {
        const val MY_LIST_TAB_INDEX = 0
        const val DOWNLOADS_TAB_INDEX = 1
        const val KEY_SELECTED_TAB_INDEX = "selected_tab_index"
    }
}
