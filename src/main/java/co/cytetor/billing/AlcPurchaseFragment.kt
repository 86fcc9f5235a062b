/*
 * Shows a volume's purchase page and buys the volume with coins. onCreateView builds the list
 * controller and wires add funds to the coin purchase page and complete purchase to the view
 * model. It then reads the volume named by the args. Only when that read succeeds does setUpVolume
 * create VolumePurchaseViewModel and feed its manga, price, balances, loading state and purchase
 * result into the controller. Until then viewModel is null, so resume refreshes and purchase taps
 * do nothing. A failed read shows an alert and leaves the page without a view model.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Volume
import co.cytetor.billing.components.AlcPurchaseController
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.showOrHideLoading
import co.cytetor.util.Resource
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Buys a volume with coins (the server spends them). The volume named by the args is read from
 * the server, then VolumePurchaseViewModel holds the manga, price, balances and the purchase.
 */
class AlcPurchaseFragment : Fragment(), KoinComponent {

    /**
     * volumeId and chapterRange are both optional; without a volume id nothing is read and the
     * page stays empty.
     */
    private val args by navArgs<AlcPurchaseFragmentArgs>()

    private val billingRepo: BillingRepositoryInterface by inject()
    private val globalNavigator: GlobalNavigator by inject()
    /**
     * Built with the host activity, so the first use, in onCreateView, needs the fragment to be
     * attached.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }

    /**
     * Null until the volume read succeeds; every use goes through ?., so earlier calls are
     * skipped.
     */
    private var viewModel: VolumePurchaseViewModel? = null
    private lateinit var epoxyController: AlcPurchaseController

    override fun onResume() {
        super.onResume()

        // Refreshes the balance on every resume, including the return from the funds page.
        viewModel?.updateCoinBalance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        epoxyController = AlcPurchaseController().apply {
            setAddFundsBehavior {
                // Goes through VolumePurchaseFragmentDirections to reach the coin purchase page.
                requireView().safeNavigate(VolumePurchaseFragmentDirections.actionVolumePurchaseToCoinPurchase())
            }
            setCompletePurchaseBehavior {
                viewModel?.purchaseVolume()
            }
        }

        val layout = inflater.inflate(R.layout.volume_purchase_fragment, container, false)
        layout.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).setController(epoxyController)

        // A chapter range from the args labels the page at once, before the volume arrives.
        args.chapterRange?.let { epoxyController.setChapterRangeLabel(it.buildFormattedLabel(layout.resources)) }
        cytetorBillingClient.isLoadingData().observe(viewLifecycleOwner) { showOrHideLoading(it) }

        val volumeId = args.volumeId
        if (volumeId != null) {
            // Runs on the view's lifecycle scope, so the read is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only Success sets up the page; Error shows the server's message in an alert and
                // nothing more.
                when (val volume = billingRepo.volume(volumeId)) {
                    is Resource.Success -> setUpVolume(volume.data)
                    is Resource.Error -> globalNavigator.showAlertDialog(message = volume.message)
                }
            }
        }

        return layout
    }

    private fun setUpVolume(volume: Volume) {
        epoxyController.setVolume(volume)
        epoxyController.setProductLabel(volume.buildFormattedLabel(resources))

        // The view model keeps the chapter range without reading it.
        val chapterRange = args.chapterRange ?: ChapterRange(volume.label, volume.label)
        // The factory is used only when no VolumePurchaseViewModel exists yet for this fragment;
        // an existing one is returned as is, with its first volume and range.
        val viewModel = ViewModelProviders.of(this, VolumePurchaseViewModelFactory(volume, chapterRange))
            .get(VolumePurchaseViewModel::class.java)
        this.viewModel = viewModel

        viewModel.manga.observe(viewLifecycleOwner) { manga ->
            epoxyController.setManga(manga)
        }

        // The price is converted to Float and always formatted as a USD amount.
        viewModel.price.observe(viewLifecycleOwner) { price ->
            epoxyController.setPriceLabel(formatPrice(resources, price.toFloat(), USD_CURRENCY_CODE))
        }

        viewModel.currentCoinBalance.observe(viewLifecycleOwner) { coinBalance ->
            epoxyController.setCurrentCoinBalance(coinBalance)
        }

        viewModel.projectedCoinBalance.observe(viewLifecycleOwner) { coinBalance ->
            epoxyController.setProjectedCoinBalance(coinBalance)
        }

        // After a purchase succeeds, a long toast confirms it and the page closes back to where it
        // came from.
        viewModel.onVolumePurchaseSuccess().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.purchase_success, Toast.LENGTH_LONG).show()
            findNavController().navigateUp()
        }

        // The alert has no title, only the message the view model reports.
        viewModel.onVolumePurchaseError().observe(viewLifecycleOwner) { errorMessage ->
            globalNavigator.showAlertDialog(message = errorMessage, title = null)
        }

        viewModel.isLoadingData.observe(viewLifecycleOwner) { isLoadingData ->
            showOrHideLoading(isLoadingData)
        }
    }
}
