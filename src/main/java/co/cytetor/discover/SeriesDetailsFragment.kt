/*
 * Shows one series as an Epoxy list and routes the user's actions on it. onCreate gets the view
 * model and asks billing for the monthly trial length. onResume reloads the series from the
 * navigation argument every time. onCreateView wires the controller's callbacks to view-model
 * calls and feeds each LiveData into the controller. A chapter tap goes through
 * showChapterUnlockOptions, which picks sign-up, a chapter pass, the out-of-passes dialog,
 * purchase or a plain open; a pass unlock comes back through onChapterUnlocked and opens the
 * chapter.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.billing.CytetorBillingClient
import co.cytetor.discover.components.seriesdetails.ChapterListDividerItemDecoration
import co.cytetor.discover.components.seriesdetails.SeriesDetailsController
import co.cytetor.ui.buildChapterNavInfoNavLambda
import co.cytetor.ui.model.DialogActionCustom
import co.cytetor.ui.model.DialogActionInaction
import co.cytetor.ui.model.UnlockChapterOutOfPassesError
import co.cytetor.ui.model.UnlockChapterSignedOutError
import co.cytetor.ui.model.buildChapterPassOutOfPassesDialogModel
import co.cytetor.ui.model.buildChapterPassPromptDialogModel
import co.cytetor.ui.model.buildChapterPassSignedOutDialogModel
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.showOrHideLoading
import co.cytetor.util.PageId
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * A series: its header, the reading list, the chapter list, and opening or unlocking a chapter.
 */
class SeriesDetailsFragment : Fragment(), KoinComponent {
    private val args by navArgs<SeriesDetailsFragmentArgs>()
    private val globalNavigator: GlobalNavigator by inject()
    /**
     * Resolved lazily with the host activity as a Koin parameter, so it must first be read while
     * the fragment is attached, as the coroutine in onCreate does.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }
    private lateinit var viewModel: SeriesDetailsViewModel
    /**
     * There is one controller per fragment instance. Each new view reattaches it and registers its
     * callbacks and observers again.
     */
    private val controller = SeriesDetailsController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the loaded data survives view recreation and configuration
        // changes.
        viewModel = ViewModelProvider(this).get(SeriesDetailsViewModel::class.java)
        // The à-la-carte explainer offers the monthly plan's free trial when billing has one; the
        // controller keeps it across views.
        lifecycleScope.launch {
            // A suspend call in lifecycleScope, so it is cancelled if the fragment is destroyed
            // before billing answers.
            controller.setFreeTrialDuration(cytetorBillingClient.getMonthlySubscriptionInfo().freeTrialDuration)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches whenever the page returns, so signing up, reading or buying elsewhere shows.
        viewModel.loadSeriesDetails(args.manga)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.series_details_fragment, container, false)
        view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).apply {
            // The decoration gets the divider drawable and the large spacing in pixels. The !!
            // throws if the drawable can't be loaded.
            addItemDecoration(ChapterListDividerItemDecoration(
                ContextCompat.getDrawable(context, R.drawable.divider)!!,
                resources.getDimensionPixelSize(R.dimen.spacing_large)
            ))
            setController(controller)
        }

        // Set once from the repository here, then kept in step by each chapter list model below,
        // which carries the sign-in state of its own fetch.
        controller.setIsSignedIn(viewModel.isSignedIn)
        controller.setOnAddToReadingListClickBehavior { viewModel.addToReadingList() }
        controller.setOnRemoveFromReadingListClickBehavior { viewModel.removeFromReadingList() }
        controller.setClearReadingHistoryBehavior { viewModel.clearReadingHistory() }
        // Every chapter tap lands in showChapterUnlockOptions, which also opens chapters that need
        // no unlock.
        controller.setChapterUnlockBehavior { chapterNavInfo -> showChapterUnlockOptions(chapterNavInfo) }
        controller.setChapterDownloadBehavior { chapterId, isPurchased -> viewModel.downloadChapter(chapterId, isPurchased) }
        controller.setChapterDownloadRemovalBehavior { chapterId -> viewModel.removeChapterDownload(chapterId) }

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and don't
        // pile up when onCreateView runs again.
        viewModel.getManga().observe(viewLifecycleOwner) { controller.setManga(it) }
        viewModel.isInReadingList().observe(viewLifecycleOwner) { controller.setIsInReadingList(it) }
        viewModel.getLastReadChapterNavInfo().observe(viewLifecycleOwner) { controller.setLastReadChapterNavInfo(it) }
        viewModel.getChapterListModel().observe(viewLifecycleOwner) {
            controller.setIsSignedIn(it.isSignedInUser)
            controller.setChapterListModel(it)
        }
        viewModel.getChaptersUnavailableMessage().observe(viewLifecycleOwner) { controller.setChaptersUnavailable(it) }
        viewModel.isLoadingData().observe(viewLifecycleOwner) { showOrHideLoading(it) }
        viewModel.onError().observe(viewLifecycleOwner) { globalNavigator.showAlertDialog(it) }
        // The chapter arrives from unlockChapter with isUnlockedChapter already set to true.
        viewModel.onChapterUnlocked().observe(viewLifecycleOwner) { openChapter(it) }
        return view
    }

    /**
     * A locked chapter: a chapter pass where the chapter takes one (an account is needed for it),
     * else buying it, else premium.
     */
    private fun showChapterUnlockOptions(chapterNavInfo: ChapterNavInfo) {
        // This is null until the first series value is set; the dialogs receive it as it is.
        val mangaName = viewModel.getManga().value?.name
        when {
            // The order of the branches matters. The signed-out check must come before the
            // pass-count check, or a signed-out user with no passes would get the out-of-passes
            // dialog instead of the sign-up prompt.
            chapterNavInfo.isChapterPassEligible && !chapterNavInfo.isSignedInUser ->
                globalNavigator.showAlertDialog(buildChapterPassSignedOutDialogModel(
                    requireContext(),
                    UnlockChapterSignedOutError(chapterNavInfo.mangaChapterPassInfo, mangaName),
                    { navToPremiumUpsell() },
                    listOf(
                        DialogActionCustom(getString(R.string.sign_up)) { globalNavigator.navToSignUpFragment(PageId.SERIES_DETAILS) },
                        DialogActionInaction(getString(R.string.cancel))
                    )
                ))

            // Example: for an eligible chapter with 2 passes left, the prompt shows. Choosing to
            // use a pass calls unlockChapter, and the result comes back through onChapterUnlocked.
            chapterNavInfo.isChapterPassEligible && chapterNavInfo.mangaChapterPassesRemaining > 0 ->
                globalNavigator.showAlertDialog(buildChapterPassPromptDialogModel(
                    resources,
                    chapterNavInfo,
                    listOf(
                        DialogActionCustom(getString(R.string.use_a_chapter_pass)) { viewModel.unlockChapter(chapterNavInfo) },
                        DialogActionInaction(getString(R.string.cancel))
                    )
                ))

            // Reached only for eligible chapters of a signed-in user with no passes left. The
            // dialog shows when the next pass comes and offers premium.
            chapterNavInfo.isChapterPassEligible ->
                globalNavigator.showAlertDialog(buildChapterPassOutOfPassesDialogModel(
                    resources,
                    UnlockChapterOutOfPassesError(
                        chapterNavInfo.mangaChapterPassInfo,
                        chapterNavInfo.mangaChapterPassNextAvailableDate,
                        mangaName
                    ),
                    listOf(
                        DialogActionCustom(getString(R.string.upgrade_to_premium)) { navToPremiumUpsell() },
                        DialogActionInaction(getString(R.string.got_it))
                    )
                ))

            // Reached only for chapters that are not pass-eligible. Buying by chapter or by volume
            // leads to the same purchase screen, which gets both ids and a null third argument.
            chapterNavInfo.isPurchasableChapterViaChapter || chapterNavInfo.isPurchasableChapterViaVolume ->
                if (chapterNavInfo.isSignedInUser) {
                    requireView().safeNavigate(SeriesDetailsFragmentDirections.actionSeriesDetailsToAlcPurchase(
                        chapterNavInfo.chapterId, chapterNavInfo.volumeId, null
                    ))
                } else {
                    // A signed-out user is sent to sign up instead of the purchase screen, with
                    // this page as the source.
                    globalNavigator.navToSignUpFragment(PageId.SERIES_DETAILS)
                }

            else -> openChapter(chapterNavInfo)
        }
    }

    /**
     * To the reader, through the ad for a user who isn't premium, or to premium for a locked
     * premium chapter.
     */
    private fun openChapter(chapterNavInfo: ChapterNavInfo) {
        // buildChapterNavInfoNavLambda returns a function that takes a View, and it is invoked at
        // once on this fragment's view. requireView throws if the view is already gone.
        buildChapterNavInfoNavLambda(chapterNavInfo, PageId.SERIES_DETAILS)(requireView())
    }

    private fun navToPremiumUpsell() {
        // Navigates from the fragment's view and passes this page's id as the argument.
        requireView().safeNavigate(SeriesDetailsFragmentDirections.actionSeriesDetailsToPremiumUpsell(PageId.SERIES_DETAILS))
    }
}
