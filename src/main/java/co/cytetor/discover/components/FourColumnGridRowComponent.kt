/*
 * Shows one grid row of up to four manga, each as a cover image with a title, and opens series
 * details when a cover is tapped. setData fills the four fixed column containers in order and
 * passes each one to populateItem. Slots with no manga are hidden. Cover URLs are picked by the
 * data-saver setting, read from the Koin-injected SharedPreferencesManager on every populate.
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

class FourColumnGridRowComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * Must stay above the container properties: Kotlin runs initializers in declaration order, so
     * findViewById would return null if the layout were not inflated yet.
     */
    init {
        inflate(context, R.layout.four_column_grid_row_component, this)
    }

    private val firstColumnContainer: ConstraintLayout = findViewById(R.id.first_item)
    private val secondColumnContainer: ConstraintLayout = findViewById(R.id.second_item)
    private val thirdColumnContainer: ConstraintLayout = findViewById(R.id.third_item)
    private val fourthColumnContainer: ConstraintLayout = findViewById(R.id.fourth_item)

    fun setData(mangaList: List<Manga>) {
        for (i in 0 until 4) {
            // The check is the same as i < size, so with 2 manga, slots 2 and 3 get null; manga
            // past the fourth are ignored.
            val manga: Manga? = if (i <= mangaList.size - 1) mangaList[i] else null
            val container: ConstraintLayout = when (i) {
                0 -> firstColumnContainer
                1 -> secondColumnContainer
                2 -> thirdColumnContainer
                else -> fourthColumnContainer
            }

            populateItem(manga, container)
        }
    }

    private fun populateItem(manga: Manga?, container: ConstraintLayout) {
        val coverImage: ImageView = container.findViewById(R.id.cover_image)
        val title: TextView = container.findViewById(R.id.title)

        // INVISIBLE rather than GONE keeps the slot's space, so the filled columns keep their
        // widths and positions.
        if (manga == null) {
            // hide the container
            container.visibility = View.INVISIBLE
            // Installs a no-op listener so a tap on the hidden slot does nothing.
            coverImage.setOnClickListener { }
        } else {
            container.visibility = View.VISIBLE

            // The data-saver flag and width 600 go to getWebpByWidthAndDataMode; a missing image
            // or result makes the loaded URL null.
            Glide.with(context)
                .load(
                    manga.image
                        ?.getWebpByWidthAndDataMode(
                            600,
                            sharedPreferencesManager.readDataSaverIsEnabled()
                        )
                        ?.url
                )
                .placeholder(getLoadingPlaceholderDrawable(coverImage.context))
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        coverImage.getDimensionPixelSize(
                            dimenResId = co.cytetor.ui.R.dimen.image_corner_radius
                        )
                    )
                )
                .into(coverImage)

            title.text = manga.name

            coverImage.setDebounceOnClickListener(onClick = { view ->
                buildGlobalSeriesDetailsNavLambda(manga).invoke(view)
            })
        }
    }
}
