/*
 * Builds the navigation requests that leave the home screen, each as a NavDirections object
 * pairing an action id with a Bundle of arguments. Each companion factory for a home action wraps
 * its parameters in a private data class, and a navigation controller later calls getActionId and
 * getArguments on the result. The global factories build nothing themselves and forward to
 * HomeTabDirections. Bundle keys are string literals, so they must match the argument names the
 * destination reads back.
 */
package co.cytetor.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Manga
import co.cytetor.navigation.HomeTabDirections
import co.cytetor.navigation.R
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry points, so this class
 * is never instantiated.
 */
class HomePageFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same ids and page source compare equal and share
     * a hashCode.
     */
    private data class ActionHomeToReader(
        val mangaId: String,
        val chapterId: String,
        val readerPageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_reader

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("mangaId", this.mangaId)
            result.putString("chapterId", this.chapterId)
            // The checks test the declared PageId class, not the runtime value, so every call
            // takes the same branch. A PageId that is neither Parcelable nor Serializable fails
            // here, when arguments are read, not when the object is built. An enum class lands in
            // the Serializable branch because Java enums implement Serializable.
            if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putParcelable("readerPageSource", this.readerPageSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putSerializable("readerPageSource", this.readerPageSource as Serializable)
            } else {
                throw UnsupportedOperationException(PageId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * It has the same arguments and Bundle keys as ActionHomeToReader, so the destination is
     * chosen only by the different action id.
     */
    private data class ActionHomeToReaderInterstitialAd(
        val mangaId: String,
        val chapterId: String,
        val readerPageSource: PageId
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_reader_interstitial_ad

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("mangaId", this.mangaId)
            result.putString("chapterId", this.chapterId)
            if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putParcelable("readerPageSource", this.readerPageSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putSerializable("readerPageSource", this.readerPageSource as Serializable)
            } else {
                throw UnsupportedOperationException(PageId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * isSkippable defaults to false here and in the companion factory, so callers that omit it get
     * a non-skippable upsell.
     */
    private data class ActionHomeToPremiumUpsell(
        val pageSource: PageId,
        val isSkippable: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_premium_upsell

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putParcelable("pageSource", this.pageSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
                result.putSerializable("pageSource", this.pageSource as Serializable)
            } else {
                throw UnsupportedOperationException(PageId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The boolean is written only after the page source has been stored, so nothing
            // reaches it if the PageId check throws.
            result.putBoolean("isSkippable", this.isSkippable)
            return result
        }
    }

    /**
     * With no argument, tabIndex is 0 and the Bundle holds "tabIndex" = 0.
     */
    private data class ActionHomeToMyLibraryTab(
        val tabIndex: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_my_library_tab

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("tabIndex", this.tabIndex)
            return result
        }
    }

    /**
     * All three arguments are nullable, so a purchase can be requested with any mix of chapter,
     * volume or range missing.
     */
    private data class ActionHomeToAlcPurchase(
        val chapterId: String?,
        val volumeId: String?,
        val chapterRange: ChapterRange?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home_to_alc_purchase

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null chapterId or volumeId is stored as a null value under its key rather than
            // being left out.
            result.putString("chapterId", this.chapterId)
            result.putString("volumeId", this.volumeId)
            if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
                // Casting to the nullable type lets a null chapterRange pass through as a null
                // entry instead of failing the cast.
                result.putParcelable("chapterRange", this.chapterRange as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
                result.putSerializable("chapterRange", this.chapterRange as Serializable?)
            } else {
                throw UnsupportedOperationException(ChapterRange::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Callers reach every destination through these functions. Each call returns a new immutable
     * object, so the same directions can be reused.
     */
    companion object {
        fun actionHomeToReader(
            mangaId: String,
            chapterId: String,
            readerPageSource: PageId
        ): NavDirections = ActionHomeToReader(mangaId, chapterId, readerPageSource)

        fun actionHomeToReaderInterstitialAd(
            mangaId: String,
            chapterId: String,
            readerPageSource: PageId
        ): NavDirections = ActionHomeToReaderInterstitialAd(mangaId, chapterId, readerPageSource)

        /**
         * The default is repeated here so that callers can omit isSkippable.
         */
        fun actionHomeToPremiumUpsell(pageSource: PageId, isSkippable: Boolean = false):
                NavDirections = ActionHomeToPremiumUpsell(pageSource, isSkippable)

        fun actionHomeToMyLibraryTab(tabIndex: Int = 0): NavDirections =
            ActionHomeToMyLibraryTab(tabIndex)

        fun actionHomeToAlcPurchase(
            chapterId: String?,
            volumeId: String?,
            chapterRange: ChapterRange?
        ): NavDirections = ActionHomeToAlcPurchase(chapterId, volumeId, chapterRange)

        /**
         * The action id and Bundle layout for this and the following global actions come from
         * HomeTabDirections, so these functions only forward their parameters.
         */
        fun actionGlobalDetailsPageFragment(manga: Manga): NavDirections =
            HomeTabDirections.actionGlobalDetailsPageFragment(manga)

        fun actionGlobalReaderFragment(
            mangaId: String,
            chapterId: String,
            readerPageSource: PageId
        ): NavDirections = HomeTabDirections.actionGlobalReaderFragment(mangaId, chapterId,
                readerPageSource)

        fun actionGlobalPremiumUpsellFragment(pageSource: PageId, isSkippable: Boolean = false):
                NavDirections = HomeTabDirections.actionGlobalPremiumUpsellFragment(pageSource,
                isSkippable)

        fun actionGlobalComingSoonFragment(): NavDirections =
            HomeTabDirections.actionGlobalComingSoonFragment()

        /**
         * publisherSlug is passed along unchanged and is not checked for being empty.
         */
        fun actionGlobalPublisherPageFragment(publisherSlug: String): NavDirections =
            HomeTabDirections.actionGlobalPublisherPageFragment(publisherSlug)
    }
}
