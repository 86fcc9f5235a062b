/*
 * Binds the sign-up form to SignUpViewModel and defines returnToPageSource, which both auth
 * screens use to leave. The newsletter checkbox is kept in step with the view model in both
 * directions, and the sign-up button sends the three text fields. The sign-in link opens the
 * sign-in screen with the same pageSource, so whichever auth screen finishes returns to the page
 * that first opened them.
 */
package co.cytetor.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.ui.util.showOrHideLoading
import co.cytetor.util.PageId

/**
 * Creates an account from a username, email and password, then returns to the page that opened it.
 */
class SignUpFragment : Fragment() {
    private lateinit var viewModel: SignUpViewModel
    private val args: SignUpFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the newsletter choice and any sign-up still running outlive
        // a rebuild of the view.
        viewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sign_up_fragment, container, false)
        val usernameInput = view.findViewById<EditText>(R.id.username_input)
        val emailInput = view.findViewById<EditText>(R.id.email_input)
        val passwordInput = view.findViewById<EditText>(R.id.password_input)
        val newsletterCheckbox = view.findViewById<CheckBox>(R.id.newsletter_checkbox)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)

        // The view model's value wins on each view build. Setting isChecked to the value it
        // already has fires no change listener, so this observer does not loop with the listener
        // below.
        viewModel.getIsOptedInToNewsletter().observe(viewLifecycleOwner) { isOptedIn ->
            newsletterCheckbox.isChecked = isOptedIn
        }
        newsletterCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIsOptedInToNewsletter(isChecked)
        }

        view.findViewById<Button>(R.id.sign_up_button).setDebounceOnClickListener {
            errorMessage.visibility = View.GONE
            viewModel.signUp(
                usernameInput.text.toString(),
                emailInput.text.toString(),
                passwordInput.text.toString()
            )
        }

        view.findViewById<TextView>(R.id.sign_in_link).setDebounceOnClickListener {
            // Passes pageSource on, so the sign-in screen returns to the same page of origin.
            it.safeNavigate(SignUpFragmentDirections.actionSignUpToSignIn(args.pageSource))
        }

        viewModel.isLoadingData.observe(viewLifecycleOwner) { isLoading ->
            showOrHideLoading(isLoading)
        }
        viewModel.onSignUpFailure().observe(viewLifecycleOwner) { message ->
            errorMessage.text = message
            errorMessage.visibility = View.VISIBLE
        }
        viewModel.onSignUpSuccess().observe(viewLifecycleOwner) {
            returnToPageSource(args.pageSource)
        }

        return view
    }
}

/**
 * Leaves the sign-up or sign-in screen for the page that pageSource names, or goes up one page when
 * that page is not on the back stack.
 */
fun Fragment.returnToPageSource(pageSource: PageId) {
    val navController = findNavController()
    // The when has no else branch, so every new PageId constant must be given a destination here.
    val destinationId = when (pageSource) {
        PageId.ACCOUNT -> R.id.account_page_fragment
        PageId.DOWNLOADS -> R.id.my_library_page_fragment
        PageId.HOME -> R.id.home_page_fragment
        PageId.SERIES_DETAILS -> R.id.series_details_fragment
    }
    // Pops down to the destination and keeps it. If that destination is not on the back stack,
    // popBackStack returns false and navigateUp leaves one page. For example, home, then sign-up,
    // then sign-in with HOME pops both auth screens.
    if (!navController.popBackStack(destinationId, false)) {
        navController.navigateUp()
    }
}
