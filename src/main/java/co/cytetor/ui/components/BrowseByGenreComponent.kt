/*
 * Custom linear layout that inflates a title and a chip group, then adds one clickable chip per
 * genre. Each chip's debounced click opens the global coming-soon screen and ignores which genre
 * was tapped.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import co.cytetor.appmodels.home.HomeGenre
import co.cytetor.ui.R
import co.cytetor.ui.buildGlobalComingSoonNavLambda
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class BrowseByGenreComponent(ctx: Context, attrs: AttributeSet? = null) :
    LinearLayout(ctx, attrs) {
    private lateinit var title: TextView
    private lateinit var genreContainer: ChipGroup

    init {
        inflate(ctx, R.layout.browse_by_genre, this)
        title = findViewById(R.id.title)
        genreContainer = findViewById(R.id.genre_container)
    }

    /**
     * Chips are appended without clearing existing ones, so a second call shows every genre again;
     * an empty list adds nothing.
     */
    fun setData(homeGenres: List<HomeGenre>) {
        for (genre in homeGenres) {
            genreContainer.addView(Chip(genreContainer.context).apply {
                text = genre.name
                setDebounceOnClickListener { view ->
                    buildGlobalComingSoonNavLambda().invoke(view)
                }
            })
        }
    }
}
