/*
 * Shows featured manga, one FeaturedMangaComponent per item, with each created in code and given
 * the adapter's pageSource. Binding passes the item's data to the component. updateData replaces
 * the list and rebinds everything.
 */
package co.cytetor.ui.components.carousel

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.cytetor.ui.components.FeaturedMangaComponent
import co.cytetor.ui.components.FeaturedMangaComponentData
import co.cytetor.util.PageId

class FeaturedMangaCarouselAdapter(
    private var dataset: List<FeaturedMangaComponentData>,
    private val pageSource: PageId,
) : RecyclerView.Adapter<FeaturedMangaCarouselAdapter.FeaturedMangaCarouselViewHolder>() {
  class FeaturedMangaCarouselViewHolder(
      view: View,
  ) : RecyclerView.ViewHolder(view) {
    /**
     * This cast holds because onCreateViewHolder only ever creates FeaturedMangaComponent views.
     */
    val featuredMangaComponent: FeaturedMangaComponent = view as FeaturedMangaComponent
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): FeaturedMangaCarouselViewHolder {
    // Passed no attributes, and every view shares the same pageSource.
    val view = FeaturedMangaComponent(parent.context, null, pageSource)
    return FeaturedMangaCarouselViewHolder(view)
  }

  override fun onBindViewHolder(
      holder: FeaturedMangaCarouselViewHolder,
      position: Int,
  ) {
    holder.featuredMangaComponent.setData(dataset[position])
  }

  override fun getItemCount(): Int = dataset.size

  /**
   * Replaces the entire list without diffing and redraws every visible item.
   */
  fun updateData(data: List<FeaturedMangaComponentData>) {
    dataset = data
    notifyDataSetChanged()
  }
}
