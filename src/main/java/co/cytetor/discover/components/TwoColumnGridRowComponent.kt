/*
 * Shows up to two manga side by side in one grid row. The constructor inflates a layout holding
 * two column containers, and setData hands the first two list entries to them in order. Each
 * filled column gets a cover loaded through Glide, using a 600-wide webp variant that depends on
 * the data-saver preference, plus the title and a debounced click that runs the navigation lambda
 * built for that manga. A column with no manga is made invisible but keeps its space in the
 * layout.
 */
package co.cytetor.discover.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.Manga
import co.cytetor.discover.R
import co.cytetor.ui.buildGlobalSeriesDetailsNavLambda
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TwoColumnGridRowComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {


    /**
     * Found once in init; populateItem looks up the cover and title views inside each container on
     * every call.
     */
    private lateinit var firstColumnContainer: ConstraintLayout
    private lateinit var secondColumnContainer: ConstraintLayout


    /**
     * Resolved lazily through Koin and read on every cover load, so a change to the data-saver
     * setting applies at the next setData.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    init {
        val rowView = inflate(context, R.layout.two_column_grid_row_component, this)
        firstColumnContainer = rowView.findViewById(R.id.first_item)
        secondColumnContainer = rowView.findViewById(R.id.second_item)
    }

    /**
     * Both columns are always processed. A one-item list fills the first column and hides the
     * second, an empty list hides both, and entries past index 1 are ignored.
     */
    fun setData(mangaList: List<Manga>) {
        (0..1).forEach { index ->
            val manga: Manga? = if (index <= mangaList.size - 1) {
                mangaList[index]
            } else {
                null
            }
            val container = if (index == 0) firstColumnContainer else secondColumnContainer
            populateItem(manga, container)
        }
    }

    private fun populateItem(manga: Manga?, container: ConstraintLayout) {
        val coverImageView = container.findViewById<ImageView>(R.id.cover_image)
        val titleTextView = container.findViewById<TextView>(R.id.title)

        // The click listener is replaced with a no-op so that a click set by an earlier setData
        // call can no longer navigate from a hidden column.
        if (manga == null) {
            container.visibility = View.INVISIBLE
            coverImageView.setOnClickListener { /* no-op */ }
        } else {
            container.visibility = View.VISIBLE
            // The crop runs before the rounding, so the corner radius applies to the final filled
            // shape.
            Glide.with(context)
                .load(manga.image?.getWebpByWidthAndDataMode(600, sharedPreferencesManager.readDataSaverIsEnabled())?.url)
                .placeholder(getLoadingPlaceholderDrawable(coverImageView.context))
                .transform(
                    CenterCrop(),
                    RoundedCorners(coverImageView.getDimensionPixelSize(co.cytetor.ui.R.dimen.image_corner_radius))
                )
                .into(coverImageView)
            titleTextView.text = manga.name
            // The lambda captures this manga, so each later setData call must replace the
            // listener, as both branches do.
            coverImageView.setDebounceOnClickListener { view ->
                buildGlobalSeriesDetailsNavLambda(manga).invoke(view)
            }
        }
    }
}
