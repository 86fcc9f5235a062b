/*
 * Gives the home tab's screens their global navigation actions by forwarding each call to the
 * generated directions class of another graph that already declares that action. The home tab
 * therefore holds no copies of those actions, and its callers get the same NavDirections those
 * graphs build.
 */
package co.cytetor.navigation

import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.Manga
import co.cytetor.util.PageId

/**
 * The global actions reached from the home tab; each is built by the directions class that holds
 * it.
 */
class HomeTabDirections private constructor() {
    /**
     * Static-style factories only; each returns the NavDirections of the class it forwards to,
     * unchanged.
     */
    companion object {
        fun actionGlobalDetailsPageFragment(manga: Manga): NavDirections =
            MyListDirections.actionGlobalDetailsPageFragment(manga)

        fun actionGlobalReaderFragment(mangaId: String, chapterId: String, readerPageSource: PageId): NavDirections =
            SeriesDetailsDirections.actionGlobalReaderFragment(mangaId, chapterId, readerPageSource)

        /**
         * isSkippable defaults to false when a caller leaves it out.
         */
        fun actionGlobalPremiumUpsellFragment(pageSource: PageId, isSkippable: Boolean = false): NavDirections =
            LaunchDirections.actionGlobalPremiumUpsellFragment(pageSource, isSkippable)

        fun actionGlobalComingSoonFragment(): NavDirections = LaunchDirections.actionGlobalComingSoonFragment()

        fun actionGlobalPublisherPageFragment(publisherSlug: String): NavDirections =
            MyListDirections.actionGlobalPublisherPageFragment(publisherSlug)
    }
}
