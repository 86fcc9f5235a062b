/*
 * Shows an animated GIF spinner. The constructor inflates the layout, finds its image view and
 * starts Glide loading the raw spinner resource into it, so the animation is set up as soon as the
 * view exists and needs no further calls.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.ui.R
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent

class LoadingSpinnerComponent : ConstraintLayout, KoinComponent {

    private lateinit var loadingAnimationContainer: ImageView

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(ctx, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        inflate(context, R.layout.loading_spinner_component, this)

        // This must be bound after inflate. The Glide request below is scoped to this view, and
        // asGif makes it decode the resource as an animated GIF.
        loadingAnimationContainer = findViewById(R.id.loading_animation_container)

        //Glide set the image gif
        Glide.with(this)
            .asGif()
            .load(R.raw.spinner_red)
            .into(loadingAnimationContainer)
    }
}
