/*
 * Shows a data saver switch row whose state is stored in shared preferences. On construction it
 * inflates the row, sets the switch from the stored flag, writes the flag back only for changes
 * the user makes, and logs each debounced click to analytics with the switch state. The
 * Koin-injected dependencies resolve lazily on first use inside init.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.auth.R
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataSaverComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
  private val analytics: Analytics by inject()
  private val sharedPreferencesManager: SharedPreferencesManager by inject()
  private lateinit var dataSaverSwitch: SwitchMaterial

  init {
    // Inflation must come first, because the switch looked up next lives in this layout.
    ConstraintLayout.inflate(context, R.layout.data_saver_row, this)
    findViewById<SwitchMaterial>(R.id.data_saver_switch).apply {
      this.isChecked = sharedPreferencesManager.readDataSaverIsEnabled()
      // This listener is registered after the initial isChecked assignment, so setting the switch
      // from the stored flag never writes the preference back.
      this.setOnCheckedChangeListener { buttonView, isChecked ->
        if (buttonView.isPressed) { // Ignore updates to `isChecked` that were set programmatically
          sharedPreferencesManager.writeDataSaverIsEnabled(isChecked)
        }
      }

      this.setDebounceOnClickListener {
        analytics.logButtonClick(
          AnalyticsPropertyValue.Button.DATA_SAVER_TOGGLE,
          if (this.isChecked) "enabled" else "disabled"
        )
      }

      dataSaverSwitch = this
    }
  }
}
