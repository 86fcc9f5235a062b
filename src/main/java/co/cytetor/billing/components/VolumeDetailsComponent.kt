/*
 * A FrameLayout that shows one volume's cover, manga name, volume label, chapter range and price.
 * The constructor inflates the layout and binds the five views, so the setters can be called any
 * time after construction. Each setter ignores null input and leaves the previous content in
 * place. The setters can be called in any order.
 */
package co.cytetor.billing.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.cytetor.appmodels.manga.Manga
import co.cytetor.billing.R
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VolumeDetailsComponent: FrameLayout, KoinComponent {

    /**
     * Injected lazily through Koin, so it is resolved on first use in setManga rather than during
     * construction.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    private lateinit var coverImage: ImageView
    private lateinit var mangaName: TextView
    private lateinit var volumeLabel: TextView
    private lateinit var chapterRangeLabel: TextView
    private lateinit var priceLabel: TextView

    constructor(ctx: Context): this(ctx, null, 0)

    constructor(ctx: Context, attrs: AttributeSet?): this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): super(ctx, attrs, defStyleAttr) {
        // Inflating with this view as the root returns the root, so the block below runs on this
        // FrameLayout itself.
        inflate(context, R.layout.volume_details_component, this).apply {
            coverImage = findViewById(R.id.cover_image)
            mangaName = findViewById(R.id.manga_name)
            volumeLabel = findViewById(R.id.volume_label)
            chapterRangeLabel = findViewById(R.id.chapter_range_label)
            priceLabel = findViewById(R.id.price_label)
            // Removing the outline provider means this view casts no outline-based elevation
            // shadow.
            outlineProvider = null
        }
    }

    fun setManga(manga: Manga?) {
        // A null manga leaves both the cover and the name untouched instead of clearing them.
        if (manga == null) return

        // Requests the cover at width 600 with the stored data saver flag, and shows the loading
        // placeholder until Glide finishes; a missing image or url passes null to Glide.
        Glide.with(context)
            .load(manga.image?.getWebpByWidthAndDataMode(600, sharedPreferencesManager.readDataSaverIsEnabled())?.url)
            .placeholder(getLoadingPlaceholderDrawable(coverImage.context))
            .fitCenter()
            .into(coverImage)

        mangaName.text = manga.name
    }

    /**
     * Null keeps the current text, so a missing label never blanks one that was already shown;
     * setChapterRangeLabel and setPriceLabel below follow the same rule.
     */
    fun setVolumeLabel(volumeLabel: String?) {
        if (volumeLabel != null) {
            this.volumeLabel.text = volumeLabel
        }
    }

    fun setChapterRangeLabel(chapterRangeLabel: String?) {
        if (chapterRangeLabel != null) {
            this.chapterRangeLabel.text = chapterRangeLabel
        }
    }

    fun setPriceLabel(priceLabel: String?) {
        if (priceLabel != null) {
            this.priceLabel.text = priceLabel
        }
    }
}
