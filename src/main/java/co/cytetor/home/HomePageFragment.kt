/*
 * Shows the home tab by observing three LiveData streams of HomePageViewModel: loading, error and
 * home data. Loading starts in onCreate, before any view exists. onCreateView builds empty
 * adapters, and each data emission then fills them along with the banner and the genre list. Taps
 * lead to the premium plan picker, to a series page, or, when offline, to the My Library downloads
 * tab.
 */
package co.cytetor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.navigation.LaunchDirections
import co.cytetor.ui.components.BrowseByGenreComponent
import co.cytetor.ui.components.EmbeddedDialogComponent
import co.cytetor.ui.components.EmbeddedDialogComponentModels
import co.cytetor.ui.components.FeaturedMangaComponentData
import co.cytetor.ui.components.LoadingSpinnerComponent
import co.cytetor.ui.components.PromoBannerComponent
import co.cytetor.ui.components.PromoBannerComponentData
import co.cytetor.ui.components.carousel.FeaturedMangaCarouselAdapter
import co.cytetor.ui.safeNavigate
import co.cytetor.util.PageId

/**
 * The home tab: the Black Friday banner, featured series, carousels and genres.
 */
class HomePageFragment : Fragment() {
    /**
     * Set in onCreate, which runs before onCreateView reads it.
     */
    private lateinit var viewModel: HomePageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so a fragment recreated after a configuration change gets the
        // same view model back and calls loadHomePageData on it again.
        viewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)
        viewModel.loadHomePageData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.home_page_fragment, container, false)
        val loadingSpinner = view.findViewById<LoadingSpinnerComponent>(R.id.loading_spinner)
        val noInternetDialog = view.findViewById<EmbeddedDialogComponent>(R.id.no_internet_dialog)
        val promoBanner = view.findViewById<PromoBannerComponent>(R.id.promo_banner)
        val browseByGenre = view.findViewById<BrowseByGenreComponent>(R.id.browse_by_genre)

        // Both adapters start empty and are filled through updateData when home data arrives.
        val featuredAdapter = FeaturedMangaCarouselAdapter(emptyList(), PageId.HOME)
        view.findViewById<RecyclerView>(R.id.featured_carousel).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = featuredAdapter
        }
        val carouselAdapter = HomeCarouselAdapter(emptyList())
        view.findViewById<RecyclerView>(R.id.carousels).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = carouselAdapter
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // destroyed views get no updates and a new view gets fresh observers.
        viewModel.isLoadingData().observe(viewLifecycleOwner) { isLoading ->
            loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // A null error hides the dialog; any error shows it, with an action that opens the
        // downloads tab.
        viewModel.getLoadError().observe(viewLifecycleOwner) { error ->
            noInternetDialog.visibility = if (error == null) View.GONE else View.VISIBLE
            if (error != null) {
                noInternetDialog.setEmbeddedDialogModel(EmbeddedDialogComponentModels.buildNoInternetConnectionModel {
                    // DOWNLOADS_TAB_INDEX selects the tab that My Library opens on.
                    view.safeNavigate(HomePageFragmentDirections.actionHomeToMyLibraryTab(DOWNLOADS_TAB_INDEX))
                })
            }
        }
        viewModel.getHomePageData().observe(viewLifecycleOwner) { data ->
            promoBanner.visibility = if (data.isBlackFridayPromoActive) View.VISIBLE else View.GONE
            promoBanner.setData(PromoBannerComponentData(
                titleRes = R.string.black_friday_special,
                subtitleRes = R.string.black_friday_promo_subtitle,
                actionButtonRes = R.string.black_friday_promo_action,
                onClickBehavior = {
                    findNavController().navigate(LaunchDirections.actionGlobalPremiumUpsellPlanSelectFragment(PageId.HOME))
                },
                actionAnalyticsButton = AnalyticsPropertyValue.Button.BLACK_FRIDAY_PROMO_BANNER,
                dismissAnalyticsButton = AnalyticsPropertyValue.Button.BLACK_FRIDAY_PROMO_BANNER_DISMISS
            ))
            // Every featured entry gets the sign-in and premium flags from this same emission.
            featuredAdapter.updateData(data.homeResponse.featured.map { featured ->
                FeaturedMangaComponentData(
                    featuredManga = featured,
                    isSignedInUser = data.isSignedIn,
                    isPremiumUser = data.isPremiumUser,
                    // A locked chapter is unlocked on its series' page.
                    chapterUnlockBehavior = { view.safeNavigate(HomePageFragmentDirections.actionGlobalDetailsPageFragment(featured.manga)) }
                )
            })
            // The carousels get the premium flag from the same emission as the featured list.
            carouselAdapter.updateData(data.homeResponse.carousels, data.isPremiumUser)
            browseByGenre.setData(data.homeResponse.homeGenres)
        }
        return view
    }

    private companion object {
        /**
         * Used only by the no-internet action.
         */
        const val DOWNLOADS_TAB_INDEX = 1
    }
}
