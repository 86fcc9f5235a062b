/*
 * A product card showing a volume's cover, the manga name, a product label, an optional chapter
 * range and a price. Each setter updates only its own view, so the card can be filled piecemeal in
 * any order. Null is ignored by every setter except the chapter-range setter, which hides that
 * row. The cover is loaded through Glide, choosing a 600-wide WebP image according to the
 * data-saver preference. That preference is read from the injected SharedPreferencesManager on
 * each setVolume call.
 */
package co.cytetor.billing.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.Volume
import co.cytetor.billing.R
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlcProductDetailsComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), KoinComponent {
    /**
     * The Koin delegate resolves this lazily, so it is first looked up when setVolume reads the
     * data-saver flag.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by this.inject()
    private var coverImage: ImageView
    private var mangaName: TextView
    private var productLabel: TextView
    private var chapterRangeLabel: TextView
    private var priceLabel: TextView

    init {
        val view = inflate(context, R.layout.alc_product_details_component, this)
        coverImage = view.findViewById(R.id.cover_image)
        mangaName = view.findViewById(R.id.manga_name)
        productLabel = view.findViewById(R.id.product_label)
        chapterRangeLabel = view.findViewById(R.id.chapter_range_label)
        priceLabel = view.findViewById(R.id.price_label)
        // inflate returns the root it attached to, so this clears the outline provider of this
        // component itself. With no outline, no elevation shadow is drawn for it.
        view.outlineProvider = null
    }

    /**
     * Null keeps the previously shown name rather than clearing it, as do setProductLabel and
     * setPriceLabel.
     */
    fun setManga(manga: Manga?) {
        if (manga != null) {
            mangaName.text = manga.name
        }
    }

    fun setVolume(volume: Volume?) {
        if (volume != null) {
            // If the volume has no image or no matching WebP entry, the safe calls give load a
            // null URL. The placeholder drawable covers the time before a real image arrives.
            Glide
                .with(context)
                .load(
                    volume
                        .image
                        ?.getWebpByWidthAndDataMode(600, sharedPreferencesManager.readDataSaverIsEnabled())
                        ?.url
                )
                .placeholder(getLoadingPlaceholderDrawable(coverImage.context))
                .fitCenter()
                .into(coverImage)
        }
    }

    fun setProductLabel(label: String?) {
        if (label != null) {
            productLabel.text = label
        }
    }

    /**
     * Unlike the other labels, null here hides the row with isGone, and a later non-null label
     * makes it visible again.
     */
    fun setChapterRangeLabel(label: String?) {
        if (label != null) {
            chapterRangeLabel.text = label
            chapterRangeLabel.isVisible = true
        } else {
            chapterRangeLabel.isGone = true
        }
    }

    fun setPriceLabel(label: String?) {
        if (label != null) {
            priceLabel.text = label
        }
    }
}
