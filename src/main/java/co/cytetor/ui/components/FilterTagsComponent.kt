/*
 * Shows a title above a horizontally scrollable row of checkable filter chips, one chip per Tag.
 * setData rebuilds the chips, and each chip carries its Tag in the view tag and logs an analytics
 * click. setOnCheckedChangeBehavior sends the checked chip's index and Tag to the caller's
 * callback. The chip to check first is stored by setCheckedChipByIndex but only applied in
 * onAfterPropsSet, so that call has to come after setData.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.forEachIndexed

import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.appmodels.manga.Tag
import co.cytetor.ui.R
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.ui.util.getDimensionPixelSize

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FilterTagsComponent : LinearLayout, KoinComponent {
    private var title: TextView
    private val horizontalScrollView: HorizontalScrollView
    private var filterTagsGroup: ChipGroup
    /**
     * Written only by setCheckedChipByIndex and read only by onAfterPropsSet. It starts at 0, so
     * the first chip gets checked when no index was set.
     */
    private var currentlyCheckedChipIndex = 0
    /**
     * Koin resolves this lazily, on the first chip click that is logged.
     */
    private val analytics by inject<Analytics>()

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null) : super(ctx, attrs) {
        // Inflates the layout into this view, so the findViewById lookups below must come after
        // it.
        inflate(ctx, R.layout.filter_tags_component, this)
        title = findViewById(R.id.title)
        horizontalScrollView = findViewById(R.id.horizontal_scroll_view)
        filterTagsGroup = findViewById(R.id.filter_tags_group)
    }

    fun setTitle(titleResId: Int) {
        title.text = resources.getString(titleResId)
    }

    /**
     * Replaces the chips with one checkable chip per [Tag].
     */
    fun setData(tags: List<Tag>) {
        // Removing the old chips first makes a second setData replace the chips instead of
        // appending to them. The earlier checked state goes with them, so onAfterPropsSet has to
        // run again.
        filterTagsGroup.removeAllViews()
        for (tag in tags) {
            filterTagsGroup.addView(
                Chip(filterTagsGroup.context)
                    .apply {
                        text = tag.name.asPaddedText()
                        isCheckable = true
                        isCheckedIconVisible = false
                        // Keeping the Tag on the view lets the checked-change listener read it
                        // back by casting chip.tag.
                        this.tag = tag
                        setDebounceOnClickListener {
                            analytics.logButtonCustomIdClick(
                                AnalyticsPropertyValue.buildFilterId(tag.name),
                                tag.name,
                            )
                        }
                    })
        }
    }

    /**
     * Invokes [behavior] with the checked chip's index and [Tag] whenever the checked chip changes.
     */
    fun setOnCheckedChangeBehavior(
        behavior: ((checkedChipIndex: Int, checkedTag: Tag) -> Unit)?
    ) {
        filterTagsGroup.setOnCheckedChangeListener { chipGroup, _ ->
            val checkedChipIndex = getCheckedChipIndex(chipGroup)
            // When no chip is checked, getCheckedChipIndex falls back to 0, so the first chip's
            // index and Tag are reported.
            val chip = chipGroup.getChildAt(checkedChipIndex) as Chip
            behavior?.invoke(checkedChipIndex, chip.tag as Tag)
        }
    }

    /**
     * Index of the chip that's checked by [onAfterPropsSet].
     */
    fun setCheckedChipByIndex(chipIndex: Int) {
        currentlyCheckedChipIndex = chipIndex
    }

    /**
     * Apply horizontal padding to the scrollview and the title and disable clip to padding on the
     * scrollview.
     */
    fun setDisabledClipToPadding(@DimenRes dimenResId: Int) {
        // Start and end get the same pixel size, and top and bottom are set to 0.
        horizontalScrollView.setPaddingRelative(
            getDimensionPixelSize(dimenResId),
            0,
            getDimensionPixelSize(dimenResId),
            0,
        )
        // With clipToPadding off, chips can scroll into the padded edges instead of being cut at
        // the padding.
        horizontalScrollView.clipToPadding = false
        title.setPaddingRelative(
            getDimensionPixelSize(dimenResId),
            0,
            getDimensionPixelSize(dimenResId),
            0,
        )
    }

    /**
     * Checks the chip at the index set by [setCheckedChipByIndex]; call this once the props are set.
     */
    fun onAfterPropsSet() {
        // For an index outside the chips, getChildAt gives null, the as? cast stays null, and
        // nothing gets checked.
        val currentlyCheckedChip = filterTagsGroup.getChildAt(currentlyCheckedChipIndex) as? Chip
        currentlyCheckedChip?.isChecked = true
    }

    /**
     * Widens short names: 1 to 4 characters get two spaces on each side, 5 characters get one, and
     * longer names are left as they are. For example, "Pop" becomes "  Pop  ".
     */
    private fun String.asPaddedText(): CharSequence =
        when (this.length) {
            1 -> "  $this  "
            2 -> "  $this  "
            3 -> "  $this  "
            4 -> "  $this  "
            5 -> " $this "
            else -> this
        }

    /**
     * Walks the children in order and returns the index of the first checked chip, or 0 if none is
     * checked.
     */
    private fun getCheckedChipIndex(chipGroup: ChipGroup): Int {
        chipGroup.forEachIndexed { index, view ->
            val isChecked = (view as Chip).isChecked
            if (isChecked) return index
        }

        return 0
    }
}
