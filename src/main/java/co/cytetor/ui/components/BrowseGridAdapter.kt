/*
 * Feeds a RecyclerView grid of manga tiles. Each row inflates a flexible-width tile, loads the
 * cover through the supplied Glide manager with a loading placeholder, center crop and rounded
 * corners, and opens the series details screen on a debounced tap. The cover URL asks for a
 * 600-pixel-wide WebP and also depends on the data-saver preference from an injected preferences
 * manager. The whole list is replaced by updateData, which rebinds every row.
 */
package co.cytetor.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.appmodels.manga.Manga
import co.cytetor.ui.R
import co.cytetor.ui.buildGlobalSeriesDetailsNavLambda
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowseGridAdapter(
    private var dataset: List<Manga>,
    private val glideManager: RequestManager
) : RecyclerView.Adapter<BrowseGridAdapter.BrowseGridViewHolder>(), KoinComponent {

    class BrowseGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.cover_image)
        val title: TextView = view.findViewById(R.id.title)
    }

    /**
     * Resolved lazily from Koin on first access, which happens during the first bind.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseGridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flexible_width_manga_tile, parent, false)

        return BrowseGridViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrowseGridViewHolder, position: Int) {
        val manga = dataset[position]
        // Data-saver is read on every bind, so toggling it changes covers bound afterwards but not
        // ones already on screen; a manga without an image passes a null model to Glide.
        glideManager.load(
            manga.image?.getWebpByWidthAndDataMode(
                600,
                sharedPreferencesManager.readDataSaverIsEnabled()
            )?.url
        )
            .placeholder(getLoadingPlaceholderDrawable(holder.coverImage.context))
            .transform(
                CenterCrop(),
                RoundedCorners(holder.coverImage.getDimensionPixelSize(R.dimen.image_corner_radius))
            )
            .into(holder.coverImage)

        holder.title.text = manga.name
        // The listener captures this row's manga, so each rebind replaces it with the listener for
        // the newly bound item.
        holder.coverImage.setDebounceOnClickListener { view ->
            buildGlobalSeriesDetailsNavLambda(manga).invoke(view)
        }
    }

    override fun getItemCount(): Int = dataset.size

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged with no diffing, so every
     * visible row is rebound.
     */
    fun updateData(data: List<Manga>) {
        dataset = data
        notifyDataSetChanged()
    }
}
