/*
 * Wraps two global navigation actions as NavDirections values, each pairing an action id with a
 * Bundle of its arguments. Callers get instances only through the companion factories. The private
 * data classes keep the raw argument and build a fresh Bundle on every getArguments call.
 */
package co.cytetor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.Manga
import java.io.Serializable

class MyListDirections private constructor() {
  companion object {
    fun actionGlobalDetailsPageFragment(manga: Manga): NavDirections =
        ActionGlobalDetailsPageFragment(manga)

    fun actionGlobalPublisherPageFragment(publisherSlug: String): NavDirections =
        ActionGlobalPublisherPageFragment(publisherSlug)
  }

  /**
   * As a data class, two directions holding equal Manga values compare equal.
   */
  private data class ActionGlobalDetailsPageFragment(
    val manga: Manga
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_detailsPageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a Manga implementing both is stored as
      // Parcelable. One implementing neither throws only when getArguments runs, not when the
      // direction is created.
      if (Parcelable::class.java.isAssignableFrom(Manga::class.java)) {
        result.putParcelable("manga", this.manga as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Manga::class.java)) {
        result.putSerializable("manga", this.manga as Serializable)
      } else {
        throw UnsupportedOperationException(Manga::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionGlobalPublisherPageFragment(
    val publisherSlug: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_publisherPageFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("publisherSlug", this.publisherSlug)
      return result
    }
  }
}
