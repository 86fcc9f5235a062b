/*
 * Inflates a fixed layout with attachToRoot false, because the fragment manager adds the returned
 * view to the container; it holds no state or listeners.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The page after a verified subscription.
 */
class WelcomeSuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.welcome_success_fragment, container, false)
}
