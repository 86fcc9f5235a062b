/*
 * Builds the navigation actions that start from the my-library screen. Each companion factory
 * wraps its arguments in a private NavDirections data class. That class supplies a fixed action id
 * and packs the arguments into a Bundle under string keys, which the destination must read back
 * under the same names. The two global actions are handed off to MyLibraryTabDirections instead.
 */
package co.cytetor.discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Manga
import co.cytetor.navigation.MyLibraryTabDirections
import co.cytetor.navigation.R
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion functions are the only way to get
 * these directions.
 */
class MyLibraryPageFragmentDirections private constructor() {
  private data class ActionMyLibraryToReader(
    public val mangaId: String,
    public val chapterId: String,
    public val readerPageSource: PageId,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_library_to_reader

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("mangaId", this.mangaId)
        result.putString("chapterId", this.chapterId)
        // The test looks at the declared PageId class, not the runtime object, so every call takes
        // the same branch. Parcelable is checked first and wins if PageId implements both
        // interfaces. If it implements neither, the error appears only when getArguments runs, not
        // when the action is created.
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
   * Uses the same three arguments and keys as the reader action but a different action id, so a
   * destination reading mangaId, chapterId and readerPageSource works with either route.
   */
  private data class ActionMyLibraryToReaderInterstitialAd(
    public val mangaId: String,
    public val chapterId: String,
    public val readerPageSource: PageId,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_library_to_reader_interstitial_ad

    public override fun getArguments(): Bundle {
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
   * isSkippable defaults to false both here and in the factory.
   */
  private data class ActionMyLibraryToPremiumUpsell(
    public val pageSource: PageId,
    public val isSkippable: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_library_to_premium_upsell

    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
          result.putParcelable("pageSource", this.pageSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
          result.putSerializable("pageSource", this.pageSource as Serializable)
        } else {
          throw UnsupportedOperationException(PageId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is always written, so a caller that omits it sends an explicit false rather
        // than leaving the key out.
        result.putBoolean("isSkippable", this.isSkippable)
        return result
      }
  }

  /**
   * With the default, actionMyLibraryToMyLibrary() yields a Bundle holding tabIndex = 0.
   */
  private data class ActionMyLibraryToMyLibrary(
    public val tabIndex: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_library_to_my_library

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("tabIndex", this.tabIndex)
        return result
      }
  }

  /**
   * All three arguments may be null. Their keys are still written, just with null values.
   */
  private data class ActionMyLibraryToAlcPurchase(
    public val chapterId: String?,
    public val volumeId: String?,
    public val chapterRange: ChapterRange?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_library_to_alc_purchase

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("chapterId", this.chapterId)
        result.putString("volumeId", this.volumeId)
        if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
          // The nullable casts let a null chapterRange through. A non-null cast would throw on
          // null before the Bundle was filled.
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
   * The global actions take their action ids and argument keys from MyLibraryTabDirections, so
   * changes to those go there.
   */
  public companion object {
    public fun actionGlobalDetailsPageFragment(manga: Manga): NavDirections =
        MyLibraryTabDirections.actionGlobalDetailsPageFragment(manga)

    public fun actionGlobalPublisherPageFragment(publisherSlug: String): NavDirections =
        MyLibraryTabDirections.actionGlobalPublisherPageFragment(publisherSlug)

    /**
     * Nothing is validated here. Empty ids pass through unchanged, and any failure on PageId
     * surfaces later in getArguments.
     */
    public fun actionMyLibraryToReader(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId,
    ): NavDirections = ActionMyLibraryToReader(mangaId, chapterId, readerPageSource)

    public fun actionMyLibraryToReaderInterstitialAd(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId,
    ): NavDirections = ActionMyLibraryToReaderInterstitialAd(mangaId, chapterId, readerPageSource)

    /**
     * Callers passing only pageSource get isSkippable = false.
     */
    public fun actionMyLibraryToPremiumUpsell(pageSource: PageId, isSkippable: Boolean = false):
        NavDirections = ActionMyLibraryToPremiumUpsell(pageSource, isSkippable)

    public fun actionMyLibraryToMyLibrary(tabIndex: Int = 0): NavDirections =
        ActionMyLibraryToMyLibrary(tabIndex)

    public fun actionMyLibraryToAlcPurchase(
      chapterId: String?,
      volumeId: String?,
      chapterRange: ChapterRange?,
    ): NavDirections = ActionMyLibraryToAlcPurchase(chapterId, volumeId, chapterRange)
  }
}
