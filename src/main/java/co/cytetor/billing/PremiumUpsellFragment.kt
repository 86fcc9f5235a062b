/*
 * Shows the premium upsell. The view model is made in onCreate. onCreateView sets which buttons
 * show, wires their navigation, then asks the view model to fetch the monthly plan's info through
 * the billing client. The observer shows the free trial and renewal labels only for fields the
 * store gave, and changes the upgrade button's text when a free trial exists.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.ui.util.showOrHideLoading
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The premium upsell: the free trial and the renewal price the store gives, then on to plan
 * select (signed in) or to sign up and sign in (signed out), and a skip when skippable.
 */
class PremiumUpsellFragment : Fragment(), KoinComponent {

    private val args by navArgs<PremiumUpsellFragmentArgs>()

    /**
     * Built with the host activity and handed to the view model on every onCreateView.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }

    private lateinit var viewModel: PremiumUpsellViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PremiumUpsellViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.premium_upsell_fragment, container, false)
        val freeTrialLabel = layout.findViewById<TextView>(R.id.free_trial_label)
        val renewalLabel = layout.findViewById<TextView>(R.id.renewal_label)
        val upgradeButton = layout.findViewById<Button>(R.id.upgrade_button)
        val signInButton = layout.findViewById<Button>(R.id.sign_in_button)
        val skipButton = layout.findViewById<Button>(R.id.skip_button)

        // Read once when the view is made; the upgrade tap reads it again at tap time.
        signInButton.isVisible = !viewModel.isSignedIn
        // The skip button shows only when the args allow it, and it is hidden by default.
        skipButton.isVisible = args.isSkippable

        upgradeButton.setDebounceOnClickListener {
            // Signed in leads to plan select and signed out to sign up; both pass the page source
            // along.
            if (viewModel.isSignedIn) {
                it.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalPremiumUpsellPlanSelectFragment(args.pageSource))
            } else {
                it.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalSignUpFragment(args.pageSource))
            }
        }
        signInButton.setDebounceOnClickListener {
            // Sign in also passes the page source along.
            it.safeNavigate(PremiumUpsellPlanSelectFragmentDirections.actionGlobalSignInFragment(args.pageSource))
        }
        // Skip returns to the previous page.
        skipButton.setDebounceOnClickListener { findNavController().navigateUp() }

        viewModel.monthlySubscriptionInfo.observe(viewLifecycleOwner) { info ->
            val freeTrialDuration = info.freeTrialDuration
            freeTrialLabel.isVisible = freeTrialDuration != null
            // Without a free trial the label is hidden and the button keeps the text from its
            // layout.
            if (freeTrialDuration != null) {
                freeTrialLabel.text = getString(R.string.free_trial_template, parseDuration(resources, freeTrialDuration))
                upgradeButton.setText(R.string.start_free_trial)
            }
            val renewalPriceValue = info.renewalPriceValue
            val renewalPriceCurrencyCode = info.renewalPriceCurrencyCode
            // The renewal label needs both a value and a currency code; for example, a value with
            // no code hides it.
            renewalLabel.isVisible = renewalPriceValue != null && renewalPriceCurrencyCode != null
            if (renewalPriceValue != null && renewalPriceCurrencyCode != null) {
                renewalLabel.text = getString(
                    R.string.then_renews_at_template,
                    formatPriceForSubscription(resources, renewalPriceValue, renewalPriceCurrencyCode, SubscriptionType.MONTHLY)
                )
            }
        }
        viewModel.isLoadingData.observe(viewLifecycleOwner) { showOrHideLoading(it) }
        // Runs after the observers are attached, so a result the view model publishes right away
        // still reaches the labels.
        viewModel.fetchMonthlySubscriptionInfo(cytetorBillingClient)

        return layout
    }
}
