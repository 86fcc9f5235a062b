/*
 * Shows a static placeholder page inflated from a layout, with no state or logic.
 */
package co.cytetor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A plain page for what isn't there yet, such as browsing by genre.
 */
class ComingSoonFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.coming_soon_fragment, container, false)
}
