/*
 * Shows one reader page. onViewCreated reads an image-source pair from the arguments and asks the
 * view model to decrypt it. The decrypted bitmap arrives through an observed event, and Glide
 * loads it into a zoomable image view. The view model and the observer must be set up in
 * onCreateView, before decryption starts.
 */
package co.cytetor.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import com.bumptech.glide.Glide
import com.jsibbold.zoomage.ZoomageView

/**
 * Fragment corresponding to one page.
 */
class MangaPageFragment : Fragment() {

    private lateinit var viewModel: MangaPageViewModel
    private lateinit var pageImageView: ZoomageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created here so that both the observer below and onViewCreated can use it, scoped to
        // this fragment.
        viewModel = ViewModelProviders.of(this, MangaPageViewModelFactory())
            .get(MangaPageViewModel::class.java)

        val view = inflater.inflate(R.layout.manga_page_fragment, container, false)
        pageImageView = view.findViewById(R.id.pageImage)

        // Tied to the view lifecycle, so results that arrive after the view is destroyed are not
        // delivered.
        viewModel.onImageDecrypted().observe(
            viewLifecycleOwner,
            Observer {
                Glide.with(this).load(it)
                    .placeholder(getLoadingPlaceholderDrawable(pageImageView.context))
                    .fitCenter().into(pageImageView)
            }
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or this key are missing, the result is null and no image is ever
        // requested.
        val imageSourcePair = arguments?.getParcelable<ReaderFragment.ImageSourcePair>("arg_page_image_source_pair")
        imageSourcePair?.let {
            viewModel.decryptImage(it)
        }
    }
}
