/*
 * Shows the stored API host and prefills the input with it. On save it writes the trimmed input to
 * SharedPreferencesManager and redraws the label.
 */
package co.cytetor.auth.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.cytetor.auth.R
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shows and changes the API host that HostSelectionInterceptor sends each request to.
 */
class DebugOptionsFragment : Fragment(), KoinComponent {
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.debug_options_fragment, container, false)
        val currentApiHost = view.findViewById<TextView>(R.id.current_api_host)
        val apiHostInput = view.findViewById<EditText>(R.id.api_host_input)

        showApiHost(currentApiHost)
        // The input starts with the same stored value that the label shows.
        apiHostInput.setText(sharedPreferencesManager.readApiHost())
        view.findViewById<Button>(R.id.save_api_host_button).setDebounceOnClickListener {
            // Because of the trim, input made only of spaces is saved as an empty string.
            sharedPreferencesManager.writeApiHost(apiHostInput.text.toString().trim())
            showApiHost(currentApiHost)
        }
        return view
    }

    /**
     * A null or empty stored host shows the default_api_host text instead; for example, after
     * saving "  " the label shows the default.
     */
    private fun showApiHost(textView: TextView) {
        val apiHost = sharedPreferencesManager.readApiHost()
        textView.text = getString(
            R.string.current_api_host,
            if (apiHost.isNullOrEmpty()) getString(R.string.default_api_host) else apiHost
        )
    }
}
