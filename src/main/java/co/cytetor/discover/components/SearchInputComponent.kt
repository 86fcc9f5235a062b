/*
 * Wraps a Material text field and a filters button for search input. Callers push in the latest
 * search term and register callbacks, and the term is copied into the field only while the field
 * is empty. A search is submitted from the field's end icon or from the keyboard's Done action.
 * Each submission clears focus and hides the keyboard before passing the current text on.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R
import co.cytetor.ui.util.setDebounceEndIconOnClickListener
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.component.KoinComponent

class SearchInputComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private var mostRecentSearchTerm = ""
    private var searchInput: TextInputLayout
    private var editText: EditText?
    private var filters: ImageButton

    init {
        val constraintLayout = inflate(context, R.layout.search_input_component, this)
        searchInput = constraintLayout.findViewById(R.id.search_input)
        editText = searchInput.editText
        filters = constraintLayout.findViewById(R.id.filters)
    }

    fun setMostRecentSearchTerm(searchTerm: String) {
        mostRecentSearchTerm = searchTerm
        searchInput.editText?.let {
            // Text the user has already typed is never overwritten, and an empty term leaves the
            // field unchanged.
            if (it.text.isEmpty() && searchTerm.isNotEmpty()) {
                it.setText(searchTerm)
            }
        }
    }

    fun setSubmitSearchTermBehavior(behavior: ((String) -> Unit)?) {
        // A null behaviour registers nothing and leaves any earlier listeners in place.
        behavior?.let { setUpSubmitSearchTermBehavior(it) }
    }

    fun setOpenSearchFiltersBehavior(behavior: (() -> Unit)?)
    {
        behavior?.let { action -> filters.setDebounceOnClickListener { action() } }
    }

    private fun setUpSubmitSearchTermBehavior(behavior: (String) -> Unit) {
        searchInput.setDebounceEndIconOnClickListener {
            editText?.let { submitSearchTerm(it, behavior) }
        }

        editText?.apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSearchTerm(this, behavior)
                }

                // Returning false lets the default Done handling run as well.
                return@setOnEditorActionListener false
            }
        }
    }

    private fun submitSearchTerm(editText: EditText, submitSearchBehavior: (String) -> Unit) {
        editText.clearFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // The callback gets the raw text, including empty strings and surrounding spaces.
        submitSearchBehavior(editText.text.toString())
    }
}
