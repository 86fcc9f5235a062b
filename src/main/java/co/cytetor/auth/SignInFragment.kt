/*
 * Binds the sign-in form to SignInViewModel. The button sends the typed email and password, and
 * the view model's loading flag, failure message and success event drive the spinner, the error
 * text and leaving the screen.
 */
package co.cytetor.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.ui.util.showOrHideLoading

/**
 * Signs in with an email and password, then returns to the page that opened it.
 */
class SignInFragment : Fragment() {
    private lateinit var viewModel: SignInViewModel
    private val args: SignInFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and any sign-in still running outlive a
        // rebuild of the view.
        viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sign_in_fragment, container, false)
        val emailInput = view.findViewById<EditText>(R.id.email_input)
        val passwordInput = view.findViewById<EditText>(R.id.password_input)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)

        view.findViewById<Button>(R.id.sign_in_button).setDebounceOnClickListener {
            // Hides the previous error before a new try, so only the latest failure shows.
            errorMessage.visibility = View.GONE
            viewModel.signIn(emailInput.text.toString(), passwordInput.text.toString())
        }

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // rebuilt view does not pile up duplicates.
        viewModel.isLoadingData.observe(viewLifecycleOwner) { isLoading ->
            showOrHideLoading(isLoading)
        }
        viewModel.onSignInFailure().observe(viewLifecycleOwner) { message ->
            errorMessage.text = message
            errorMessage.visibility = View.VISIBLE
        }
        viewModel.onSignInSuccess().observe(viewLifecycleOwner) {
            // returnToPageSource is defined in SignUpFragment.kt.
            returnToPageSource(args.pageSource)
        }

        return view
    }
}
