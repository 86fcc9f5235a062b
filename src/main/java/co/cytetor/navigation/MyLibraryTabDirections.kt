/*
 * Builds NavDirections that open a manga's details page or a publisher page from the library tab.
 * Each private data class pairs an R.id action with a Bundle built in getArguments, and callers
 * obtain them only through the companion factories. The destinations must read "manga" and
 * "publisherSlug" back under these exact keys.
 */
package co.cytetor.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.cytetor.appmodels.manga.Manga
import java.io.Serializable

class MyLibraryTabDirections private constructor() {
    private data class ActionGlobalDetailsPageFragment(
        val manga: Manga
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_detailsPageFragment

        @Suppress("CAST_NEVER_SUCCEEDS")

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check tests the Manga class rather than the instance, so every call takes
                // the same branch, and Parcelable is preferred over Serializable.
                if (Parcelable::class.java.isAssignableFrom(Manga::class.java)) {
                    result.putParcelable("manga", this.manga as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Manga::class.java)) {
                    result.putSerializable("manga", this.manga as Serializable)
                } else {
                    // If Manga implements neither interface, every call throws and no bundle is
                    // returned.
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
                // The slug is stored unchanged, so an empty string is passed through as it is.
                result.putString("publisherSlug", this.publisherSlug)
                return result
            }
    }

    companion object {
        fun actionGlobalDetailsPageFragment(manga: Manga): NavDirections =
                ActionGlobalDetailsPageFragment(manga)

        fun actionGlobalPublisherPageFragment(publisherSlug: String): NavDirections =
                ActionGlobalPublisherPageFragment(publisherSlug)
    }
}
