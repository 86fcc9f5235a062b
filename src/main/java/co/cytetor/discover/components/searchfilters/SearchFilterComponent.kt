/*
 * A single search-filter row made of a label and a checkbox whose background can switch between
 * checkbox and radio-button styles. setFilter stores the filter whose id is passed to callbacks.
 * No callback fires until a filter with a non-null id is set. setUpInteractionBehavior first
 * clears the old listeners, then wires either check-change reporting for multi-select or
 * click-based reporting for single-select. In single-select mode a click can select the row but
 * never deselect it.
 */
package co.cytetor.discover.components.searchfilters

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import co.cytetor.appmodels.manga.SearchFilter
import co.cytetor.discover.R
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.checkbox.MaterialCheckBox
import org.koin.core.component.KoinComponent

class SearchFilterComponent @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private lateinit var label: TextView
    private lateinit var checkbox: MaterialCheckBox

    /**
     * Null until setFilter is called. Listeners read it when an event fires, not when they are
     * installed, so the latest filter's id is reported.
     */
    private var filter: SearchFilter? = null

    init {
        val rootView = inflate(context, R.layout.search_filter_component, this)
        label = rootView.findViewById(R.id.label)
        checkbox = rootView.findViewById(R.id.checkbox)
    }

    fun setFilter(filter: SearchFilter) {
        this.filter = filter
        label.text = filter.label
    }

    /**
     * In multi-select mode this triggers the check-change listener and so the callback. In
     * single-select mode only a click listener is set, so nothing is reported.
     */
    fun setIsChecked(isChecked: Boolean) {
        checkbox.isChecked = isChecked
    }

    fun setIsMultiSelect(isMultiSelect: Boolean) {
        checkbox.background = if (isMultiSelect) {
            ResourcesCompat.getDrawable(resources, R.drawable.checkbox_selector, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.radio_button_selector, null)
        }
    }

    /**
     * Replaces any existing check-change listener. A null behavior still installs a listener, one
     * that does nothing.
     */
    fun setOnCheckedChangeBehavior(behavior: ((filterId: String, isChecked: Boolean) -> Unit)?) {
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            val filterId = (filter ?: return@setOnCheckedChangeListener).id ?: return@setOnCheckedChangeListener
            behavior?.invoke(filterId, isChecked)
        }
    }

    fun setUpInteractionBehavior(isMultiSelect: Boolean, onCheckedChangeBehavior: (filterId: String, isChecked: Boolean) -> Unit) {
        // Clearing both listeners keeps the other mode's listener from staying active. For
        // example, switching from multi to single would otherwise still report changes made by
        // setIsChecked.
        checkbox.setOnCheckedChangeListener { _, _ -> }
        checkbox.setDebounceOnClickListener { }
        if (isMultiSelect) {
            setUpMultiSelectInteraction(onCheckedChangeBehavior)
        } else {
            setUpSingleSelectInteraction(onCheckedChangeBehavior)
        }
    }

    private fun setUpMultiSelectInteraction(onCheckedChangeBehavior: (filterId: String, isChecked: Boolean) -> Unit) {
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            val filterId = (filter ?: return@setOnCheckedChangeListener).id ?: return@setOnCheckedChangeListener
            onCheckedChangeBehavior(filterId, isChecked)
        }
    }

    private fun setUpSingleSelectInteraction(onCheckedChangeBehavior: (filterId: String, isChecked: Boolean) -> Unit) {
        // By default, if you set the checked state of a checkbox/radio
        // to true, it automatically triggers the OnCheckedChangedBehavior
        // So we avoid setting the on checked changed behavior to guard
        // against any automatic checked state updates/changes
        // and thus have to use the onClick click listener.
        checkbox.setDebounceOnClickListener {
            // By the time the click listener runs, the click has already toggled the checked
            // state. A true value means the user just selected this option. A false value means
            // the user tapped an option that was already selected, which unchecked it.
            val cb = it as MaterialCheckBox

            if (cb.isChecked) {
                val filterId = (filter ?: return@setDebounceOnClickListener).id ?: return@setDebounceOnClickListener
                onCheckedChangeBehavior(filterId, true)
            } else {
                // Re-checks the option so it cannot be deselected. No check-change listener is
                // set, so this reports nothing.
                cb.isChecked = true
            }
        }
    }
}
