/*
 * Shows a list of carousel items as horizontal cards, each built from a container layout with a
 * separate content layout nested inside it. The widths of both layouts follow imageFormat. On
 * bind, the cover is loaded through Glide using the data-saver setting from the Koin-injected
 * SharedPreferencesManager, then the title, creators and premium pill are filled in. Tapping the
 * cover opens series details after debouncing. updateData swaps the whole list and redraws every
 * card.
 */
package co.cytetor.ui.components.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.cytetor.ui.ImageFormat
import co.cytetor.ui.R
import co.cytetor.ui.buildGlobalSeriesDetailsNavLambda
import co.cytetor.ui.components.PremiumPillOverlayComponent
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.SharedPreferencesManager

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarouselAdapter(
    private var dataset: List<CarouselItemData>,
    private val glideManager: RequestManager,
    private val imageFormat: ImageFormat = ImageFormat.SMALL,
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>(), KoinComponent {
  /**
   * Resolved through Koin on first access and read on every bind, so a data-saver change applies
   * to cards bound afterward.
   */
  private val sharedPreferencesManager: SharedPreferencesManager by inject()

  class CarouselViewHolder(
      view: View,
  ) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.cover_image)
    val title: TextView = view.findViewById(R.id.title)
    val creators: TextView = view.findViewById(R.id.creators)
    internal val premiumChapterCountIndicator: PremiumPillOverlayComponent =
        view.findViewById(R.id.premium_chapter_count_indicator)
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): CarouselViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val container =
        layoutInflater.inflate(
            R.layout.carousel_card_container,
            parent,
            false,
        )
    // Inflated against the container so it gets matching layout params, but not attached, so
    // formatViews can set its width before addView.
    val cardContent =
        layoutInflater.inflate(
            R.layout.carousel_card_content,
            container as ViewGroup,
            false,
        )

    // Both widths are set here, before the content view is added to the container.
    formatViews(container, cardContent)

    container.addView(cardContent)
    return CarouselViewHolder(container)
  }

  private fun formatViews(container: View, content: View) {
    formatContainerWidth(container)
    formatContentWidth(content)
  }

  /**
   * SMALL and LARGE let the container wrap its fixed-width content, while FULL_WIDTH stretches it
   * to the parent.
   */
  private fun formatContainerWidth(container: View) {
    container.layoutParams =
        container.layoutParams.apply {
          width =
              when (imageFormat) {
                ImageFormat.SMALL, ImageFormat.LARGE -> ViewGroup.LayoutParams.WRAP_CONTENT
                ImageFormat.FULL_WIDTH -> ViewGroup.LayoutParams.MATCH_PARENT
              }
        }
  }

  /**
   * SMALL and LARGE use pixel widths from dimension resources, while FULL_WIDTH fills the
   * container, which in that mode fills the parent.
   */
  private fun formatContentWidth(content: View) {
    content.layoutParams =
        content.layoutParams.apply {
          width =
              when (imageFormat) {
                ImageFormat.SMALL -> content.resources.getDimensionPixelSize(R.dimen.carousel_card_image_small_width)
                ImageFormat.LARGE -> content.resources.getDimensionPixelSize(R.dimen.carousel_card_image_large_width)
                ImageFormat.FULL_WIDTH -> ViewGroup.LayoutParams.MATCH_PARENT
              }
        }
  }

  override fun onBindViewHolder(
      holder: CarouselViewHolder,
      position: Int,
  ) {
    val carouselItem = dataset[position]
    // Requests the webp variant for width 600 in the current data-saver mode; a missing image or
    // variant gives null, which is passed to Glide as is.
    val coverImage =
        carouselItem.manga.image
            ?.getWebpByWidthAndDataMode(
                600,
                sharedPreferencesManager.readDataSaverIsEnabled(),
            )?.url
    // Shows the loading placeholder until the image arrives, then center-crops it before rounding
    // the corners, so the rounding applies to the cropped image.
    glideManager
        .load(coverImage)
        .placeholder(getLoadingPlaceholderDrawable(holder.coverImage.context))
        .transform(
            CenterCrop(),
            RoundedCorners(
                holder.coverImage.getDimensionPixelSize(
                    R.dimen.image_corner_radius,
                ),
            ),
        ).into(holder.coverImage)
    holder.premiumChapterCountIndicator.setCountInfo(carouselItem.manga.chapterCountInfo)
    holder.title.text = carouselItem.manga.name
    // Names are joined with ", ", so creators A and B give "A, B"; a null creators list sets null
    // text.
    holder.creators.text = carouselItem.manga.creators?.joinToString(", ") { it.name }
    // The listener captures this position's item, and rebinding replaces it, so a recycled view
    // always opens its current item.
    holder.coverImage.setDebounceOnClickListener(
        onClick = { view -> buildItemOnClickBehavior(carouselItem).invoke(view) },
    )
  }

  override fun getItemCount(): Int = dataset.size

  /**
   * There is no diffing: every visible card is rebound even when few items changed.
   */
  fun updateData(data: List<CarouselItemData>) {
    dataset = data
    notifyDataSetChanged()
  }

  /**
   * Builds the series-details navigation lambda for the item's manga each time the card is
   * clicked.
   */
  private fun buildItemOnClickBehavior(carouselElement: CarouselItemData): (View) -> Unit =
      { view ->
        buildGlobalSeriesDetailsNavLambda(carouselElement.manga).invoke(view)
      }
}
