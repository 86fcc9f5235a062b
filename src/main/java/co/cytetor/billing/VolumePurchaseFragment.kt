/*
 * Shows a purchase screen for the chapter range of one volume and lets the user either add funds
 * or complete the purchase. onCreate builds the view model from the navigation arguments.
 * onCreateView sets up an Epoxy controller whose callbacks navigate or call the view model, then
 * subscribes to the view model's LiveData to push manga, price and coin balances into that
 * controller. The coin balance is refreshed on each resume. A success shows a toast and navigates
 * up, an error opens an alert dialog, and the loading indicator follows the loading flags of both
 * the billing client and the view model.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.cytetor.billing.components.VolumePurchaseController
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.showOrHideLoading

import com.airbnb.epoxy.EpoxyRecyclerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VolumePurchaseFragment : Fragment(), KoinComponent {

    private val args by navArgs<VolumePurchaseFragmentArgs>()

    private val globalNavigator: GlobalNavigator by inject()
    /**
     * Injection is lazy, so requireActivity runs only on first access in setUpViewModelListeners,
     * when the fragment is already attached.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }

    private lateinit var viewModel: VolumePurchaseViewModel
    private lateinit var epoxyController: VolumePurchaseController
    private lateinit var epoxyRecyclerView: EpoxyRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, so it survives view recreation, and the
        // factory arguments only matter when no instance exists yet.
        viewModel = ViewModelProviders.of(
            this,
            VolumePurchaseViewModelFactory(args.volume, args.chapterRange)
        ).get(VolumePurchaseViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a balance topped up on the coin purchase screen shows up
        // on return.
        viewModel.updateCoinBalance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The controller must exist before setUpViewModelListeners, because LiveData that already
        // holds a value calls its observer immediately.
        epoxyController = VolumePurchaseController().apply {
            setAddFundsBehavior {
                requireView().safeNavigate(
                    VolumePurchaseFragmentDirections.actionVolumePurchaseToCoinPurchase()
                )
            }

            setCompletePurchaseBehavior {
                viewModel.purchaseVolume()
            }
        }

        val layout = inflater.inflate(R.layout.volume_purchase_fragment, container, false)

        epoxyRecyclerView = layout.findViewById(R.id.epoxy_recycler_view)
        epoxyRecyclerView.setController(epoxyController)

        // Both labels come from the fixed navigation arguments, so they are set once here and not
        // observed.
        epoxyController.setVolumeLabel(args.volume.buildFormattedLabel(layout.resources))
        epoxyController.setChapterRangeLabel(args.chapterRange.buildFormattedLabel(layout.resources))

        setUpViewModelListeners()

        return layout
    }

    private fun setUpViewModelListeners() {
        // Each observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and does not stack up when the view is rebuilt.
        viewModel.manga.observe(viewLifecycleOwner) { manga ->
            epoxyController.setManga(manga)
        }

        // The price is converted to a Float and formatted as a USD amount.
        viewModel.price.observe(viewLifecycleOwner) { price ->
            epoxyController.setPriceLabel(formatPrice(resources, price.toFloat(), USD_CURRENCY_CODE))
        }

        viewModel.currentCoinBalance.observe(viewLifecycleOwner) { coinBalance ->
            epoxyController.setCurrentCoinBalance(coinBalance)
        }

        viewModel.projectedCoinBalance.observe(viewLifecycleOwner) { coinBalance ->
            epoxyController.setProjectedCoinBalance(coinBalance)
        }

        viewModel.onVolumePurchaseSuccess().observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                R.string.purchase_success,
                Toast.LENGTH_LONG
            ).show()

            // This pops back to the previous screen once the purchase succeeds.
            findNavController().navigateUp()
        }

        viewModel.onVolumePurchaseError().observe(viewLifecycleOwner) { errorMessage ->
            globalNavigator.showAlertDialog(
                message = errorMessage,
                title = null
            )
        }

        // This observer and the one below drive the same indicator, so whichever source emits last
        // decides whether the loading view shows.
        cytetorBillingClient.isLoadingData().observe(viewLifecycleOwner) { isLoadingData ->
            showOrHideLoading(isLoadingData)
        }

        viewModel.isLoadingData.observe(viewLifecycleOwner) { isLoadingData ->
            showOrHideLoading(isLoadingData)
        }
    }
}
