/*
 * Builds the account tab as an Epoxy list fed by AccountPageViewModel. The controller gets its
 * click behaviours before the list is inflated. The view model's sign-in state, email and premium
 * flag are pushed into it as they change, and a failed account deletion shows as an alert through
 * GlobalNavigator. Each resume reloads the account data.
 */
package co.cytetor.auth.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import co.cytetor.auth.R
import co.cytetor.auth.account.components.AccountPageController
import co.cytetor.ui.components.DividerItemDecoration
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The account tab: the signed-in account or the sign-in and sign-up buttons, the account rows,
 * the legal links and the app version.
 */
class AccountPageFragment : Fragment(), KoinComponent {

    private lateinit var viewModel: AccountPageViewModel
    private lateinit var epoxyController: AccountPageController
    private val globalNavigator: GlobalNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AccountPageViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new controller is made for each view; its lambdas call the fragment-scoped view model,
        // which outlives it.
        epoxyController = AccountPageController().apply {
            // view may be null if the click arrives after the view is gone, and then nothing
            // navigates.
            setFundsBehavior { view?.safeNavigate(AccountPageFragmentDirections.actionAccountToCoinPurchase()) }
            setSignOutBehavior { viewModel.signOut() }
            setDeleteAccountBehavior { viewModel.deleteAccount() }
        }

        val view = inflater.inflate(R.layout.account_page_fragment, container, false)
        view.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view).apply {
            setController(epoxyController)
            // getDrawable can return null, and then the list has no dividers.
            ResourcesCompat.getDrawable(resources, co.cytetor.ui.R.drawable.divider, null)?.let {
                addItemDecoration(DividerItemDecoration(it))
            }
        }

        viewModel.getIsSignedIn().observe(viewLifecycleOwner) { isSignedIn ->
            epoxyController.setIsSignedIn(isSignedIn)
        }
        viewModel.getCurrentAccountEmail().observe(viewLifecycleOwner) { email ->
            epoxyController.setCurrentAccountEmail(email)
        }
        viewModel.getIsPremium().observe(viewLifecycleOwner) { isPremium ->
            epoxyController.setIsPremium(isPremium)
        }
        // Only failures show here; a successful deletion shows only through the refreshed state.
        viewModel.onDeleteAccountFailure().observe(viewLifecycleOwner) { message ->
            globalNavigator.showAlertDialog(message = message)
        }

        return view
    }

    /**
     * Coming back here, for example when returnToPageSource pops a sign-in screen back to this
     * page, reloads the account data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateAccountData()
    }
}
