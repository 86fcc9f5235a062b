/*
 * Shows a list of Carousel items in a RecyclerView, one CarouselComponent per item. A premium flag
 * stored beside the list is passed to every bind, and updateData replaces both before the rows
 * redraw.
 */
package co.cytetor.home

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.appmodels.home.Carousel
import co.cytetor.ui.components.carousel.CarouselComponent

class HomeCarouselAdapter(
    private var dataset: List<Carousel>
) : RecyclerView.Adapter<HomeCarouselAdapter.HomeCarouselViewHolder>() {
    private var isPremiumUser: Boolean = false

    class HomeCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder wraps every holder around a CarouselComponent;
         * any other view type would throw ClassCastException here.
         */
        val carousel = view as CarouselComponent
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeCarouselViewHolder {
        val carousel = CarouselComponent(parent.context, null).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        return HomeCarouselViewHolder(carousel)
    }

    override fun onBindViewHolder(holder: HomeCarouselViewHolder, position: Int) {
        val parentCarousel = dataset[position]
        holder.carousel.setData(parentCarousel, isPremiumUser)
    }

    override fun getItemCount() = dataset.size

    /**
     * Swaps the list and premium flag together, then notifyDataSetChanged rebinds all visible
     * rows, since no per-item difference is computed.
     */
    fun updateData(data: List<Carousel>, isPremiumUser: Boolean) {
        dataset = data
        this.isPremiumUser = isPremiumUser
        notifyDataSetChanged()
    }
}
