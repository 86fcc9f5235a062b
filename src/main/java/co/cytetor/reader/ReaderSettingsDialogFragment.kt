/*
 * Shows a dialog where the user picks one of three reader modes (single, spread, vertical) from a
 * view model shared with the parent fragment. onCreateDialog inflates the layout, binds the views
 * and wires the click handlers, and onCreateView then subscribes to two view-model streams. One
 * stream checks the radio button and explanatory text for the current mode. The other greys out
 * modes the content can't use and lists them in a second text line. Every selection and each
 * screen view is also sent to analytics.
 */
package co.cytetor.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment

import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.appmodels.manga.ReadingMode
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.ui.util.getColor
import co.cytetor.ui.util.setDebounceOnClickListener

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Must be shown as a child of another fragment, because the view model is looked up from
 * requireParentFragment(), which throws when there is no parent fragment.
 */
internal class ReaderSettingsDialogFragment : DialogFragment(), KoinComponent {
    private lateinit var readerViewModel: ReaderViewModel
    private val analytics: Analytics by inject()

    /**
     * These lateinit views are assigned in onCreateDialog; DialogFragment calls that before
     * onCreateView, so the observers below can use them without hitting an uninitialized property.
     */
    private lateinit var dialogView: View
    private lateinit var singleButton: RadioButton
    private lateinit var spreadButton: RadioButton
    private lateinit var verticalButton: RadioButton
    private lateinit var closeButton: ImageView
    private lateinit var subtext: TextView
    private lateinit var subtextUnsupportedModes: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to the parent fragment gives this dialog the same ReaderViewModel instance as
        // the reader screen, so a mode change here reaches the reader directly.
        readerViewModel = this.sharedViewModel<ReaderViewModel>(owner = {
            ViewModelOwner.from(requireParentFragment())
        }).value

        // The mode arrives as an Int compared against enum ordinals, not as a ReadingMode value.
        readerViewModel.readingMode.observe(viewLifecycleOwner) { readingMode ->
            when(readingMode) {
                ReadingMode.SINGLE.ordinal -> {
                    singleButton.isChecked = true
                    subtext.text = resources.getString(R.string.reader_settings_subtext_single)
                }
                ReadingMode.SPREAD.ordinal -> {
                    spreadButton.isChecked = true
                    subtext.text = resources.getString(R.string.reader_settings_subtext_spread)
                }
                else -> {
                    verticalButton.isChecked = true
                    subtext.text = resources.getString(R.string.reader_settings_subtext_vertical)
                }
            }
        }

        // Runs again on each emission, rebuilding the unsupported list from scratch so stale
        // entries never carry over.
        readerViewModel.supportedReadingModes.observe(viewLifecycleOwner) { supportedReadingModes ->
            applySupportedReadingModes(supportedReadingModes)
        }

        return dialogView
    }

    /**
     * Checks the modes in a fixed order: SINGLE, then SPREAD, then VERTICAL. The unsupported list
     * is therefore always in that order; for example, if only VERTICAL is supported, it becomes
     * [SINGLE, SPREAD].
     */
    private fun applySupportedReadingModes(supportedReadingModes: SupportedReadingModes) {
        val unsupportedReadingModesList = mutableListOf<ReadingMode>()

        applySingleButtonSupportStyling(supportedReadingModes, unsupportedReadingModesList)
        applySpreadButtonSupportStyling(supportedReadingModes, unsupportedReadingModesList)
        applyVerticalButtonSupportStyling(supportedReadingModes, unsupportedReadingModesList)

        populateUnsupportedModesSubtext(unsupportedReadingModesList)
    }

    private fun applySingleButtonSupportStyling(
        supportedReadingModes: SupportedReadingModes,
        unsupportedReadingModesList: MutableList<ReadingMode>
    ) {
        // A supported mode gets a color state list, so its text color can follow the button's
        // state. An unsupported one gets a single flat color and is made non-clickable.
        if (supportedReadingModes.supports(ReadingMode.SINGLE)) {
            singleButton.setTextColor(
                AppCompatResources.getColorStateList(
                    singleButton.context,
                    R.color.reader_settings_button_text
                )
            )
            singleButton.isClickable = true
        } else {
            singleButton.setTextColor(
                singleButton.getColor(
                    R.color.cytetor_color_on_surface_unselectable
                )
            )
            singleButton.isClickable = false
            // Collecting the mode here lets the final subtext name exactly the buttons that were
            // greyed out.
            unsupportedReadingModesList.add(ReadingMode.SINGLE)
        }
    }

    private fun applySpreadButtonSupportStyling(
        supportedReadingModes: SupportedReadingModes,
        unsupportedReadingModesList: MutableList<ReadingMode>
    ) {
        if (supportedReadingModes.supports(ReadingMode.SPREAD)) {
            spreadButton.setTextColor(
                AppCompatResources.getColorStateList(
                    spreadButton.context,
                    R.color.reader_settings_button_text
                )
            )
            spreadButton.isClickable = true
        } else {
            spreadButton.setTextColor(
                spreadButton.getColor(
                    R.color.cytetor_color_on_surface_unselectable
                )
            )
            spreadButton.isClickable = false
            unsupportedReadingModesList.add(ReadingMode.SPREAD)
        }
    }

    private fun applyVerticalButtonSupportStyling(
        supportedReadingModes: SupportedReadingModes,
        unsupportedReadingModesList: MutableList<ReadingMode>
    ) {
        if (supportedReadingModes.supports(ReadingMode.VERTICAL)) {
            verticalButton.setTextColor(
                AppCompatResources.getColorStateList(
                    verticalButton.context,
                    R.color.reader_settings_button_text
                )
            )
            verticalButton.isClickable = true
        } else {
            verticalButton.setTextColor(
                verticalButton.getColor(
                    R.color.cytetor_color_on_surface_unselectable
                )
            )
            verticalButton.isClickable = false
            unsupportedReadingModesList.add(ReadingMode.VERTICAL)
        }
    }

    /**
     * Only one or two unsupported modes produce a message. Zero or three leave it hidden, so when
     * every mode is unsupported no explanation is shown.
     */
    private fun populateUnsupportedModesSubtext(unsupportedReadingModesList: MutableList<ReadingMode>) {
        when(unsupportedReadingModesList.size) {
            1 -> {
                subtextUnsupportedModes.text = getString(
                    R.string.reader_settings_subtext_one_unsupported_mode,
                    getString(readingModeToStringRes(unsupportedReadingModesList[0]))
                )
                subtextUnsupportedModes.visibility = View.VISIBLE
            }
            2 -> {
                // With the list [SINGLE, SPREAD] this formats the two-mode string with the single
                // button label first and the spread label second.
                subtextUnsupportedModes.text = getString(
                    R.string.reader_settings_subtext_two_unsupported_modes,
                    getString(readingModeToStringRes(unsupportedReadingModesList[0])),
                    getString(readingModeToStringRes(unsupportedReadingModesList[1]))
                )
                subtextUnsupportedModes.visibility = View.VISIBLE
            }
            else -> {
                subtextUnsupportedModes.visibility = View.GONE
            }
        }
    }

    /**
     * The when covers every ReadingMode, so adding a new mode stops this from compiling until a
     * label is mapped here.
     */
    @StringRes
    private fun readingModeToStringRes(readingMode: ReadingMode) = when (readingMode) {
        ReadingMode.SINGLE -> R.string.reader_settings_button_single
        ReadingMode.SPREAD -> R.string.reader_settings_button_spread
        ReadingMode.VERTICAL -> R.string.reader_settings_button_vertical
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is null when the fragment isn't attached. Failing here with a clear message
        // beats a later crash in the builder.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater

        // Inflated with no parent because the AlertDialog supplies its own container once setView
        // is called.
        dialogView = inflater.inflate(R.layout.reader_settings_dialog, null)

        singleButton = dialogView.findViewById(R.id.single_button)
        spreadButton = dialogView.findViewById(R.id.spread_button)
        verticalButton = dialogView.findViewById(R.id.vertical_button)
        closeButton = dialogView.findViewById(R.id.close_button)
        subtext = dialogView.findViewById(R.id.subtext)
        subtextUnsupportedModes = dialogView.findViewById(R.id.subtext_unsupported_modes)

        // Each mode button logs the click with its visible label, then saves the mode through the
        // view model. It sets the subtext right away instead of waiting for the readingMode
        // observer.
        singleButton.setDebounceOnClickListener {
            analytics.logButtonClick(
                button = AnalyticsPropertyValue.Button.READING_MODE_SINGLE,
                contentName = singleButton.text.toString()
            )
            // Passes the ordinal because the view model works with integer modes, matching the
            // comparisons in the readingMode observer.
            readerViewModel.updateReadingModeAndUserPreference(ReadingMode.SINGLE.ordinal)
            subtext.text = dialogView.resources.getString(R.string.reader_settings_subtext_single)
        }

        spreadButton.setDebounceOnClickListener {
            analytics.logButtonClick(
                button = AnalyticsPropertyValue.Button.READING_MODE_SPREAD,
                contentName = spreadButton.text.toString()
            )
            readerViewModel.updateReadingModeAndUserPreference(ReadingMode.SPREAD.ordinal)
            subtext.text = dialogView.resources.getString(R.string.reader_settings_subtext_spread)
        }

        verticalButton.setDebounceOnClickListener {
            analytics.logButtonClick(
                button = AnalyticsPropertyValue.Button.READING_MODE_VERTICAL,
                contentName = verticalButton.text.toString()
            )
            readerViewModel.updateReadingModeAndUserPreference(ReadingMode.VERTICAL.ordinal)
            subtext.text = dialogView.resources.getString(R.string.reader_settings_subtext_vertical)
        }

        // The close button only dismisses; the mode already chosen stays as the view model holds
        // it.
        closeButton.setDebounceOnClickListener {
            dismiss()
        }

        builder.setView(dialogView)

        val dialog = builder.create()

        // Transparent window background so only the layout's own background is drawn
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including when the app comes back from the background while the
        // dialog is open, so one opening can yield several screen views.
        analytics.logScreenView(AnalyticsPropertyValue.Screen.READER_SETTINGS)
    }
}
