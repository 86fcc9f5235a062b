/*
 * Builds the navigation requests that lead away from the reader screen. Each companion factory
 * wraps its arguments in a private data class that implements NavDirections. That class reports a
 * fixed action id and packs its fields into a Bundle under string keys. PageId and ChapterRange
 * values go in as Parcelable or Serializable, whichever interface their class implements; the
 * check runs each time the Bundle is built.
 */
package co.cytetor.reader

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.navigation.R
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor means this class is never created; callers use only the companion
 * factories.
 */
class ReaderFragmentDirections private constructor() {
  private data class ActionReaderToReader(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reader_to_reader

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mangaId", this.mangaId)
      result.putString("chapterId", this.chapterId)
      // The test is on the class, not the value, so every call takes the same branch. If PageId
      // implemented neither interface, each getArguments call would throw
      // UnsupportedOperationException.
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
   * Uses the same three keys and value handling as ActionReaderToReader; only the action id
   * differs.
   */
  private data class ActionReaderToReaderInterstitialAd(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reader_to_reader_interstitial_ad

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
   * isSkippable defaults to false here and in the factory, so a caller that leaves it out sends
   * false.
   */
  private data class ActionReaderToPremiumUpsell(
    val pageSource: PageId,
    val isSkippable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reader_to_premium_upsell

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
      // The flag is always written, even when false, so the key is present in every Bundle this
      // class builds.
      result.putBoolean("isSkippable", this.isSkippable)
      return result
    }
  }

  /**
   * All three fields are nullable. Bundle.putString stores null under its key, so the chapterId
   * and volumeId keys exist in the Bundle even when they have no value.
   */
  private data class ActionReaderToAlcPurchase(
    val chapterId: String?,
    val volumeId: String?,
    val chapterRange: ChapterRange?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reader_to_alc_purchase

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("chapterId", this.chapterId)
      result.putString("volumeId", this.volumeId)
      if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
        // Casting to the nullable type lets a null chapterRange through, so it is stored as a null
        // entry instead of causing a cast failure.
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

  companion object {
    /**
     * Every factory returns the NavDirections interface, which keeps the data classes private
     * while still giving them equality by value.
     */
    fun actionReaderToReader(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionReaderToReader(mangaId, chapterId, readerPageSource)

    fun actionReaderToReaderInterstitialAd(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionReaderToReaderInterstitialAd(mangaId, chapterId, readerPageSource)

    fun actionReaderToPremiumUpsell(pageSource: PageId, isSkippable: Boolean = false):
        NavDirections = ActionReaderToPremiumUpsell(pageSource, isSkippable)

    /**
     * The factory passes the arguments straight through, so any mix of nulls is accepted.
     */
    fun actionReaderToAlcPurchase(
      chapterId: String?,
      volumeId: String?,
      chapterRange: ChapterRange?
    ): NavDirections = ActionReaderToAlcPurchase(chapterId, volumeId, chapterRange)
  }
}
