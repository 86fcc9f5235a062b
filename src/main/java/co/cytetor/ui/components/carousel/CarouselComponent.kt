/*
 * Shows a titled horizontal row of small manga cards. During init it inflates the layout, then
 * sets up the RecyclerView with a horizontal layout manager, an empty CarouselAdapter and spacing
 * between items. setData shows the label, wraps each manga with the premium flag and passes the
 * list to the adapter. setData depends on init having installed a CarouselAdapter, because it
 * casts to that type.
 */
package co.cytetor.ui.components.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cytetor.appmodels.home.Carousel
import co.cytetor.ui.ImageFormat
import co.cytetor.ui.R
import co.cytetor.ui.components.SpaceItemDecoration

import com.bumptech.glide.Glide

class CarouselComponent(
    private val ctx: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(ctx, attrs) {
  private lateinit var data: Carousel
  private lateinit var title: TextView
  private lateinit var items: RecyclerView

  init {
    inflate(ctx, R.layout.carousel, this)
    title = findViewById(R.id.title)

    // Formatted through a local first, then stored in items.
    val recyclerView: RecyclerView = findViewById(R.id.items)
    formatRecyclerView(recyclerView)
    items = recyclerView
  }

  /**
   * Each call replaces all items, so an empty carousel.data list clears the row.
   */
  fun setData(
      carousel: Carousel,
      isPremiumUser: Boolean,
  ) {
    data = carousel
    title.text = carousel.label
    (items.adapter as CarouselAdapter).updateData(
        carousel.data.map {
          CarouselItemData(
              manga = it,
              isPremiumUser = isPremiumUser,
          )
        },
    )
  }

  private fun formatRecyclerView(recyclerView: RecyclerView) {
    // Tells RecyclerView that adapter changes do not change its own size.
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
    // Starts empty until setData supplies items, and uses a Glide manager tied to this
    // RecyclerView.
    recyclerView.adapter =
        CarouselAdapter(
            dataset = listOf(),
            imageFormat = ImageFormat.SMALL,
            glideManager = Glide.with(recyclerView),
        )
    // Adds spacing_large between neighbouring cards along the horizontal axis.
    recyclerView.addItemDecoration(
        SpaceItemDecoration(
            SpaceItemDecoration.Orientation.HORIZONTAL,
            recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_large),
        ),
    )
  }
}
