/*
 * Wraps a vertical grid RecyclerView of manga tiles. The constructor inflates the layout, picks
 * the column count from the current orientation, then attaches a grid layout manager, a
 * BrowseGridAdapter with an empty list, and spacing decoration. setData swaps the adapter's list
 * and jumps back to the top, and setOnFlingBehaviors lets the host react to vertical flings. The
 * column count has to be set before formatRecyclerView runs, because the layout manager reads it
 * only once, at creation.
 */
package co.cytetor.ui.components

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cytetor.appmodels.manga.Manga
import co.cytetor.ui.R
import com.bumptech.glide.Glide
import kotlin.math.abs

class BrowseGridComponent(val ctx: Context, attrs: AttributeSet? = null) : LinearLayout(ctx, attrs) {
    private lateinit var browseGridContainer: RecyclerView
    /**
     * Two columns in portrait, four otherwise; later changes to this field do not reach the
     * existing layout manager.
     */
    private var gridColumnCount = 2

    init {
        inflate(ctx, R.layout.browse_grid_component, this)
        setColumnCountByOrientation()
        val recyclerView: RecyclerView = this.findViewById(R.id.browse_grid_container)
        formatRecyclerView(recyclerView)

        browseGridContainer = recyclerView
    }

    fun setData(mangaList: List<Manga>) {
        (browseGridContainer.adapter as BrowseGridAdapter).updateData(mangaList)
        browseGridContainer.scrollToPosition(0)
    }

    fun setOnFlingBehaviors(
        onFlingDownBehavior: () -> Unit,
        onFlingUpBehavior: () -> Unit,
    ) {
        browseGridContainer.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                val minVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
                // Only vertical speeds strictly above the system minimum fling velocity count, so
                // a slow fling triggers neither callback.
                if (abs(velocityY) > minVelocity) {
                    if (velocityY > 0) {
                        onFlingDownBehavior()
                    } else if (velocityY < 0) {
                        onFlingUpBehavior()
                    }
                }
                // Returning false leaves the fling unconsumed, so RecyclerView still performs its
                // normal fling scroll after the callback.
                return false
            }
        }
    }

    private fun setColumnCountByOrientation() {
        gridColumnCount = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            2
        } else {
            4
        }
    }

    private fun formatRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(ctx, gridColumnCount, GridLayoutManager.VERTICAL, false)
            adapter = BrowseGridAdapter(listOf(), Glide.with(this))
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_large)
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_large)
            val includeEdge = true
            // Both directions use the same spacing_large value, with includeEdge set to true.
            val itemDecoration = GridSpaceItemDecoration(horizontalPadding, verticalPadding, includeEdge)
            addItemDecoration(itemDecoration)
        }
    }
}
