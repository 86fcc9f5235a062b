/*
 * Gives the discover page a NavDirections for its one action, which opens the search filter modal
 * and takes no arguments.
 */
package co.cytetor.discover

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DiscoverPageFragmentDirections private constructor() {
  companion object {
    fun actionDiscoverToSearchFilterModal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discover_to_search_filter_modal)
  }
}
