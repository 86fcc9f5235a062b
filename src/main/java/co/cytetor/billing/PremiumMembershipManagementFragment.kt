/*
 * Shows whether premium is active and when it ends or ended. The view model is made in onCreate.
 * onCreateView observes its end date and sets both labels each time a date arrives.
 */
package co.cytetor.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.text.DateFormat
import java.util.Date

/**
 * The premium membership: whether it is active, and its end date.
 */
class PremiumMembershipManagementFragment : Fragment() {

    private lateinit var viewModel: PremiumMembershipManagementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PremiumMembershipManagementViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.premium_membership_management_fragment, container, false)
        val stateLabel = layout.findViewById<TextView>(R.id.membership_state_label)
        val endDateLabel = layout.findViewById<TextView>(R.id.membership_end_date_label)

        viewModel.premiumExpirationDate.observe(viewLifecycleOwner) { expirationDate ->
            val isActive = expirationDate?.after(Date()) == true
            stateLabel.setText(if (isActive) R.string.premium_membership_active else R.string.premium_membership_inactive)
            // With no date the label's text is set to null, so it shows nothing.
            endDateLabel.text = expirationDate?.let {
                // Uses the default locale's long date style.
                getString(
                    if (isActive) R.string.premium_membership_ends_on else R.string.premium_membership_ended_on,
                    DateFormat.getDateInstance(DateFormat.LONG).format(it)
                )
            }
        }

        return layout
    }
}
