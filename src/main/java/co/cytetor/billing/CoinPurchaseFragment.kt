/*
 * Lets the user pick a coin pack and buy it through the store. The controller reports a pack
 * selection by index to CoinPurchaseViewModel, which holds the selection, the products and the
 * balances. Add funds asks the billing client to buy the selected product, and the view model
 * reloads the balance once the server has verified the purchase. Both the billing client and the
 * view model feed the loading indicator.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import co.cytetor.billing.components.CoinPurchaseController
import co.cytetor.ui.openWebPage
import co.cytetor.ui.util.showOrHideLoading
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The funds page: buys a coin pack through the store; the balance changes only once the server
 * verified the purchase.
 */
class CoinPurchaseFragment : Fragment(), KoinComponent {

    /**
     * Built with the host activity, over which the store's purchase flow opens.
     */
    private val cytetorBillingClient: CytetorBillingClient by inject { parametersOf(requireActivity()) }

    private lateinit var viewModel: CoinPurchaseViewModel
    private lateinit var epoxyController: CoinPurchaseController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made in onCreate, so the lateinit view model exists before onCreateView wires callbacks
        // to it.
        viewModel = ViewModelProviders.of(this).get(CoinPurchaseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        epoxyController = CoinPurchaseController().apply {
            setOnCoinPackSelectedBehavior { index -> viewModel.onCoinPackSelected(index) }
            setTermsOfServiceUrlBehavior { requireActivity().openWebPage(TERMS_OF_SERVICE_URL) }
            setAddFundsBehavior {
                // The product id is read at tap time, so the purchase is for the pack selected at
                // that moment.
                cytetorBillingClient.purchaseCoinPack(viewModel.getCurrentlySelectedProductId()) {
                    // Runs only after the server accepted the purchase; a cancelled or unpaid
                    // purchase leaves the shown balance as it was.
                    viewModel.updateCoinBalance()
                }
            }
        }

        val layout = inflater.inflate(R.layout.coin_purchase_fragment, container, false)
        layout.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).setController(epoxyController)

        viewModel.currentCoinBalance.observe(viewLifecycleOwner) { epoxyController.setCurrentCoinBalance(it) }
        viewModel.projectedCoinBalance.observe(viewLifecycleOwner) { epoxyController.setProjectedCoinBalance(it) }
        viewModel.coinPackProducts.observe(viewLifecycleOwner) { epoxyController.setCoinPackProducts(it) }
        viewModel.currentlySelectedCoinPackIndex.observe(viewLifecycleOwner) {
            epoxyController.setCurrentlySelectedCoinPackIndex(it)
        }
        cytetorBillingClient.isLoadingData().observe(viewLifecycleOwner) { showOrHideLoading(it) }
        viewModel.isLoadingData.observe(viewLifecycleOwner) { showOrHideLoading(it) }

        return layout
    }

    companion object {
        /**
         * Opened in a web page from the terms row.
         */
        private const val TERMS_OF_SERVICE_URL = "https://app.example/terms?from_app=android"
    }
}
