/*
 * Shows the subscription plans as cards and routes the plan a user picks. A signed-out user goes
 * to sign-up, carrying the page source. A signed-in user starts a store purchase and reaches the
 * welcome page when that purchase's callback fires. The view model is created in onCreate, and the
 * billing client resolves from the activity on first use. Every onCreateView registers its
 * observers again and asks the view model for a fresh set of cards.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import co.cytetor.billing.components.PremiumPlanCardComponent
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.ui.util.showOrHideLoading
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Plan select: one card per plan; upgrading goes through the store, and only once the server
 * verified the subscription does the welcome page follow.
 */
class PremiumUpsellPlanSelectFragment : Fragment(), KoinComponent {

    private val args by navArgs<PremiumUpsellPlanSelectFragmentArgs>()

    /**
     * Koin resolves this lazily on first read, which happens in onCreateView, so requireActivity()
     * already has an attached activity to hand over.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }

    private lateinit var viewModel: PremiumUpsellPlanSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PremiumUpsellPlanSelectViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.premium_upsell_plan_select_fragment, container, false)
        val planCardContainer = layout.findViewById<LinearLayout>(R.id.plan_card_container)

        layout.findViewById<View>(R.id.not_now_button).setDebounceOnClickListener {
            it.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalMyLibraryPageFragment())
        }
        layout.findViewById<View>(R.id.questions_button).setDebounceOnClickListener {
            it.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalComingSoonFragment())
        }

        // Clearing first keeps each emission the only set of cards shown; without it, the replayed
        // cached list followed by the refetched one would stack duplicate cards.
        viewModel.planCards.observe(viewLifecycleOwner) { planCards ->
            planCardContainer.removeAllViews()
            planCards.forEach { data ->
                planCardContainer.addView(PremiumPlanCardComponent(requireContext()).apply { setData(data) })
            }
        }
        cytetorBillingClient.isLoadingData().observe(viewLifecycleOwner) { showOrHideLoading(it) }

        viewModel.fetchPlanCards(cytetorBillingClient) { subscriptionType, offerToken ->
            if (!viewModel.isSignedIn) {
                // view is null once the fragment's view is gone, so a callback that arrives after
                // that skips navigation instead of failing.
                view?.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalSignUpFragment(args.pageSource))
            } else {
                cytetorBillingClient.purchaseSubscription(subscriptionType, offerToken) {
                    view?.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalWelcomeSuccessFragment())
                }
            }
        }

        return layout
    }
}
