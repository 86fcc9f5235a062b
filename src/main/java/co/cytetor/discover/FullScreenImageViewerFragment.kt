/*
 * Loads the image at the URL passed in its navigation arguments into a zoomable view with Glide,
 * showing a loading placeholder until the image arrives.
 */
package co.cytetor.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import com.bumptech.glide.Glide
import com.jsibbold.zoomage.ZoomageView

/**
 * One image (a series cover) on the whole screen, zoomable.
 */
class FullScreenImageViewerFragment : Fragment() {
    /**
     * The arguments are parsed from the fragment's Bundle on first access, in onCreateView. A
     * missing or null imageUrl throws at that point.
     */
    private val args by navArgs<FullScreenImageViewerFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.full_screen_image_viewer_fragment, container, false)
        val imageView = view.findViewById<ZoomageView>(R.id.full_screen_image)
        // Glide.with(this) ties the request to the fragment's lifecycle. fitCenter scales the
        // whole image to fit inside the view while keeping its aspect ratio.
        Glide.with(this).load(args.imageUrl)
            .placeholder(getLoadingPlaceholderDrawable(imageView.context))
            .fitCenter().into(imageView)
        return view
    }
}
