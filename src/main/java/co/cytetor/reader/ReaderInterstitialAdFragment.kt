/*
 * Reads the reader's own arguments from this page's bundle and, when the continue button is
 * pressed, opens the reader with the same series id, chapter id and page source. The navigation
 * also pops this page off the back stack, inclusive, so going back from the reader does not return
 * here.
 */
package co.cytetor.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.cytetor.navigation.SeriesDetailsDirections
import co.cytetor.ui.util.setDebounceOnClickListener

/**
 * A stand-in for the interstitial ad shown before a chapter to users who are not premium: no ad
 * service can be had here, so this plain page says so and goes on to the reader, which takes its
 * place in the back stack. Its arguments are the reader's.
 */
class ReaderInterstitialAdFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.reader_interstitial_ad_fragment, container, false)
        // requireArguments throws if the page was opened without arguments. The bundle is parsed
        // with the reader's argument class, so both destinations must use the same argument names.
        val args = ReaderFragmentArgs.fromBundle(requireArguments())
        view.findViewById<View>(R.id.continue_to_reader_button).setDebounceOnClickListener {
            findNavController().navigate(
                SeriesDetailsDirections.actionGlobalReaderFragment(args.mangaId, args.chapterId, args.readerPageSource),
                NavOptions.Builder().setPopUpTo(R.id.reader_interstitial_ad_fragment, true).build()
            )
        }
        return view
    }
}
