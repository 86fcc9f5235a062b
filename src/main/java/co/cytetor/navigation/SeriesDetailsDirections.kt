/*
 * Provides NavDirections for three global actions, identified by their R.id values. Each companion
 * factory returns a private data class that keeps its arguments and packs them into a new Bundle
 * whenever getArguments is called, under keys equal to the property names. PageId values go in as
 * Parcelable or Serializable, picked by a runtime class check, while ids and the skip flag go in
 * as plain String and Boolean.
 */
package co.cytetor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.util.PageId
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class SeriesDetailsDirections private constructor() {
  companion object {
    fun actionGlobalReaderFragment(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionGlobalReaderFragment(mangaId, chapterId, readerPageSource)

    /**
     * Takes the same three values as actionGlobalReaderFragment and builds the same Bundle; it
     * differs only in the action id the returned direction reports.
     */
    fun actionGlobalReaderInterstitialAdFragment(
      mangaId: String,
      chapterId: String,
      readerPageSource: PageId
    ): NavDirections = ActionGlobalReaderInterstitialAdFragment(mangaId, chapterId,
        readerPageSource)

    /**
     * isSkippable defaults to false, so actionGlobalPremiumUpsellFragment(source) yields a Bundle
     * with isSkippable set to false.
     */
    fun actionGlobalPremiumUpsellFragment(
      pageSource: PageId,
      isSkippable: Boolean = false
    ): NavDirections = ActionGlobalPremiumUpsellFragment(pageSource, isSkippable)
  }

  private data class ActionGlobalReaderFragment(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_readerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("mangaId", this.mangaId)
      result.putString("chapterId", this.chapterId)
      // Parcelable wins over Serializable when PageId implements both. If it implements neither,
      // getArguments throws UnsupportedOperationException after both strings were already put, so
      // no Bundle is returned.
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

  private data class ActionGlobalReaderInterstitialAdFragment(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_readerInterstitialAdFragment

    @Suppress("CAST_NEVER_SUCCEEDS")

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

  private data class ActionGlobalPremiumUpsellFragment(
    val pageSource: PageId,
    val isSkippable: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_premiumUpsellFragment

    @Suppress("CAST_NEVER_SUCCEEDS")

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This is the same PageId check as in the reader actions, here stored under the key
      // pageSource rather than readerPageSource.
      if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
        result.putParcelable("pageSource", this.pageSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
        result.putSerializable("pageSource", this.pageSource as Serializable)
      } else {
        throw UnsupportedOperationException(PageId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This is put after pageSource, so it is reached only when the PageId branch above did not
      // throw.
      result.putBoolean("isSkippable", this.isSkippable)
      return result
    }
  }
}
