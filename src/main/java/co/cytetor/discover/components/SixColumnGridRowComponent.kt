/*
 * Displays one grid row of up to six manga covers, each in its own cell container. The cells come
 * from six_column_grid_row_component and are found once in init. setData walks indexes 0 to 5,
 * pairs each index with the matching container, and passes each container to populateItem.
 * populateItem either hides the cell or fills in its cover, title, premium indicator and click
 * navigation. Every call touches all six cells, so a repeated call fully replaces the previous
 * row's state.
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
 * - layout: six_column_grid_row_component.xml
 */
class SixColumnGridRowComponent @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * Injected lazily through Koin and read again for each shown cell, so a changed data saver
     * setting applies on the next setData.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Set once in init. Each container holds the same child ids (cover_image, title,
     * premium_chapter_count_indicator), which populateItem looks up inside that container.
     */
    private var firstColumnContainer: ConstraintLayout
    private var secondColumnContainer: ConstraintLayout
    private var thirdColumnContainer: ConstraintLayout
    private var fourthColumnContainer: ConstraintLayout
    private var fifthColumnContainer: ConstraintLayout
    private var sixthColumnContainer: ConstraintLayout

    init {
        // With this view as the root, inflate attaches the layout and returns this view, so the
        // findViewById calls search the new children.
        inflate(context, R.layout.six_column_grid_row_component, this).apply {
            firstColumnContainer = findViewById(R.id.first_item)
            secondColumnContainer = findViewById(R.id.second_item)
            thirdColumnContainer = findViewById(R.id.third_item)
            fourthColumnContainer = findViewById(R.id.fourth_item)
            fifthColumnContainer = findViewById(R.id.fifth_item)
            sixthColumnContainer = findViewById(R.id.sixth_item)
        }
    }

    /**
     * @param mangaList does not have to be length 6, if less than 6 items then empty views will exist;
     * items beyond the sixth are ignored
     */
    fun setData(mangaList: List<Manga>) {
        // Runs exactly six times, whatever the list size. An empty list hides all six cells.
        repeat(6) { counter ->
            // if manga is null, item will be INVISIBLE
            val manga = if (counter <= mangaList.size - 1) mangaList[counter] else null
            val container = when (counter) {
                0 -> firstColumnContainer
                1 -> secondColumnContainer
                2 -> thirdColumnContainer
                3 -> fourthColumnContainer
                4 -> fifthColumnContainer
                else -> sixthColumnContainer
            }
            populateItem(manga, container)
        }
    }

    private fun populateItem(manga: Manga?, container: ConstraintLayout) {
        // These lookups run on every bind, within the given container only.
        val coverImage = container.findViewById<ImageView>(R.id.cover_image)
        val premiumChapterCountIndicator =
            container.findViewById<PremiumPillOverlayComponent>(R.id.premium_chapter_count_indicator)
        val title = container.findViewById<TextView>(R.id.title)

        // For a non-null manga, the cell is shown and Glide loads a 600px-wide WebP variant chosen
        // by the data saver flag. The URL passed is null when the manga has no image. The image is
        // center-cropped, then its corners are rounded by the shared radius.
        if (manga == null) {
            // INVISIBLE keeps the cell's space, so the remaining cells stay in their columns
            // instead of shifting.
            container.visibility = View.INVISIBLE
            // Replaces any listener from an earlier bind, so a hidden cell no longer opens the
            // manga it showed before.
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

            // - title
            title.text = manga.name

            // - premium chapter count indicator
            premiumChapterCountIndicator.setCountInfo(manga.chapterCountInfo)

            // - click listener
            coverImage.setDebounceOnClickListener { navHostView ->
                buildGlobalSeriesDetailsNavLambda(manga).invoke(navHostView)
            }
        }
    }

}
