/*
 * Displays one grid row of up to three manga covers. It follows the same flow as the six-column
 * row, with three containers from three_column_grid_row_component. setData maps indexes 0 to 2
 * onto the first, second and third containers in order. populateItem hides cells that have no
 * manga and fills the others with a cover, premium indicator, title and a debounced tap that opens
 * series details.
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
import co.cytetor.ui.components.PremiumPillOverlayComponent
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * - layout: three_column_grid_row_component.xml
 */
class ThreeColumnGridRowComponent @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * Provides the data saver flag, read each time a cell is filled, so the image width variant
     * follows the current setting.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Found in init and never reassigned. populateItem looks up children by id inside each one,
     * since all three use the same ids.
     */
    private var firstColumnContainer: ConstraintLayout
    private var secondColumnContainer: ConstraintLayout
    private var thirdColumnContainer: ConstraintLayout

    init {
        // inflate returns this view as root, so the lookups in apply find the three cells just
        // added.
        inflate(context, R.layout.three_column_grid_row_component, this).apply {
            firstColumnContainer = findViewById(R.id.first_item)
            secondColumnContainer = findViewById(R.id.second_item)
            thirdColumnContainer = findViewById(R.id.third_item)
        }
    }

    /**
     * @param mangaList does not have to be length 3, if less than 3 items then empty views will exist;
     * items beyond the third are ignored
     */
    fun setData(mangaList: List<Manga>) {
        // Always three passes. A list of length 1 fills the first cell and hides the other two.
        repeat(3) { counter ->
            // if manga is null, item will be INVISIBLE
            val manga = if (counter <= mangaList.size - 1) mangaList[counter] else null
            val container = when (counter) {
                0 -> firstColumnContainer
                1 -> secondColumnContainer
                else -> thirdColumnContainer
            }
            populateItem(manga, container)
        }
    }

    private fun populateItem(manga: Manga?, container: ConstraintLayout) {
        val coverImage = container.findViewById<ImageView>(R.id.cover_image)
        val premiumChapterCountIndicator =
            container.findViewById<PremiumPillOverlayComponent>(R.id.premium_chapter_count_indicator)
        val title = container.findViewById<TextView>(R.id.title)

        // A null manga hides the cell but keeps its layout slot.
        if (manga == null) {
            container.visibility = View.INVISIBLE
            // Clears the click action left by an earlier bind, so tapping a hidden cell does not
            // open a stale series.
            coverImage.setOnClickListener {}
        } else {
            // - show item
            container.visibility = View.VISIBLE

            // - cover image
            Glide.with(context).load(
                manga.image?.getWebpByWidthAndDataMode(
                    requestedWidth = 600, isDataSaverEnabled = sharedPreferencesManager.readDataSaverIsEnabled()
                )?.url
            ).placeholder(getLoadingPlaceholderDrawable(coverImage.context)).transform(
                CenterCrop(), RoundedCorners(coverImage.getDimensionPixelSize(co.cytetor.ui.R.dimen.image_corner_radius))
            ).into(coverImage)

            // - premium chapter count indicator
            premiumChapterCountIndicator.setCountInfo(manga.chapterCountInfo)

            // - title
            title.text = manga.name

            // - click listener
            coverImage.setDebounceOnClickListener { buildGlobalSeriesDetailsNavLambda(manga).invoke(it) }
        }
    }

}
