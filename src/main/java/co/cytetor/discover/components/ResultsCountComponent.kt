/*
 * Shows a results-count label filled from a formatted string resource, or hides the label when it
 * is given null. setData is the only public entry point.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.discover.R

class ResultsCountComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private var resultsCountLabel: TextView

    init {
        resultsCountLabel = inflate(context, R.layout.results_count_component, this).findViewById(R.id.results_count)
    }

    fun setData(data: ResultsCountComponentData?) {
        populateResultsCountLabel(data)
    }

    private fun populateResultsCountLabel(data: ResultsCountComponentData?) {
        if (data == null) {
            resultsCountLabel.visibility = GONE
        } else {
            resultsCountLabel.visibility = VISIBLE
            // The displayed count and the total count fill the string's format arguments in that
            // order, for example 20 and 135.
            resultsCountLabel.text = resultsCountLabel.resources.getString(
                R.string.results_count, data.displayedResultsCount, data.totalResultsCount
            )
        }
    }
}
