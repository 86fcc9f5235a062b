/*
 * Builds the navigation requests that leave the series-details screen. Each request pairs an
 * action resource id with a Bundle of arguments stored under fixed string keys. Callers reach the
 * private data classes only through the companion's factory functions, which return them typed as
 * NavDirections, so a navigator reads just getActionId and getArguments. Each call to getArguments
 * builds a fresh Bundle from the constructor values. The three global-action factories hand off to
 * SeriesDetailsDirections instead of to the classes here.
 */
package co.cytetor.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.navigation.SeriesDetailsDirections
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so the companion factories are
 * the only entry points.
 */
class SeriesDetailsFragmentDirections private constructor() {
  /**
   * As a data class it has value equality, so two requests with the same ids and page source
   * compare equal.
   */
  private data class ActionSeriesDetailsToReader(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int = co.cytetor.navigation.R.id.action_series_details_to_reader

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mangaId", this.mangaId)
        result.putString("chapterId", this.chapterId)
        // The branch depends on the declared PageId type, not on the runtime value, so every call
        // takes the same branch. Parcelable is checked first, so a type implementing both
        // interfaces is stored with putParcelable. If PageId implements neither, every call throws
        // UnsupportedOperationException before any navigation happens.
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
   * It takes the same three arguments under the same keys as the reader action and differs only in
   * its action id.
   */
  private data class ActionSeriesDetailsToReaderInterstitialAd(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int =
        co.cytetor.navigation.R.id.action_series_details_to_reader_interstitial_ad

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
   * isSkippable defaults to false, matching the factory's default.
   */
  private data class ActionSeriesDetailsToPremiumUpsell(
    val pageSource: PageId,
    val isSkippable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = co.cytetor.navigation.R.id.action_series_details_to_premium_upsell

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
        // isSkippable is always written, so the destination receives an explicit false when the
        // caller leaves it out.
        result.putBoolean("isSkippable", this.isSkippable)
        return result
      }
  }

  private data class ActionSeriesDetailsToFullScreenImageViewer(
    val imageUrl: String
  ) : NavDirections {
    override fun getActionId(): Int =
        co.cytetor.navigation.R.id.action_series_details_to_full_screen_image_viewer

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  /**
   * All three values may be null. putString with a null value still adds the key, so the
   * destination sees the key holding null rather than finding it missing.
   */
  private data class ActionSeriesDetailsToAlcPurchase(
    val chapterId: String?,
    val volumeId: String?,
    val chapterRange: ChapterRange?
  ) : NavDirections {
    override fun getActionId(): Int = co.cytetor.navigation.R.id.action_series_details_to_alc_purchase

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("chapterId", this.chapterId)
        result.putString("volumeId", this.volumeId)
        if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
          // The cast is to the nullable Parcelable?, so a null chapterRange is stored as a null
          // value instead of failing the cast.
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
   * Each factory passes its arguments straight through unchanged, with no validation, so empty ids
   * reach the destination as they are.
   */
  companion object {
    fun actionSeriesDetailsToReader(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionSeriesDetailsToReader(mangaId, chapterId, readerPageSource)

    fun actionSeriesDetailsToReaderInterstitialAd(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionSeriesDetailsToReaderInterstitialAd(mangaId, chapterId,
        readerPageSource)

    fun actionSeriesDetailsToPremiumUpsell(pageSource: PageId, isSkippable: Boolean = false):
        NavDirections = ActionSeriesDetailsToPremiumUpsell(pageSource, isSkippable)

    fun actionSeriesDetailsToFullScreenImageViewer(imageUrl: String): NavDirections =
        ActionSeriesDetailsToFullScreenImageViewer(imageUrl)

    fun actionSeriesDetailsToAlcPurchase(
      chapterId: String?,
      volumeId: String?,
      chapterRange: ChapterRange?
    ): NavDirections = ActionSeriesDetailsToAlcPurchase(chapterId, volumeId, chapterRange)

    /**
     * The action id and Bundle of this request come from SeriesDetailsDirections, so they are not
     * defined by the classes above.
     */
    fun actionGlobalReaderFragment(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = SeriesDetailsDirections.actionGlobalReaderFragment(mangaId, chapterId,
        readerPageSource)

    fun actionGlobalReaderInterstitialAdFragment(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = SeriesDetailsDirections.actionGlobalReaderInterstitialAdFragment(mangaId,
        chapterId, readerPageSource)

    /**
     * It repeats the false default of the local premium-upsell factory, so both routes behave the
     * same when isSkippable is omitted.
     */
    fun actionGlobalPremiumUpsellFragment(
      pageSource: PageId,
      isSkippable: Boolean = false
    ): NavDirections = SeriesDetailsDirections.actionGlobalPremiumUpsellFragment(pageSource,
        isSkippable)
  }
}
