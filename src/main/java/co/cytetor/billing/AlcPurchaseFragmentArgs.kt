/*
 * Holds the purchase screen's navigation arguments (a chapter id, a volume id and an optional
 * chapter range) and converts them to and from a Bundle or a SavedStateHandle. The writers,
 * toBundle and toSavedStateHandle, pair with fromBundle and fromSavedStateHandle through the same
 * string keys, so renaming a key means changing all four. The readers require the chapterId and
 * volumeId keys to exist, though their values may be null. chapterRange may be absent, and it then
 * reads back as null.
 */
package co.cytetor.billing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.cytetor.appmodels.manga.ChapterRange
import java.io.Serializable

data class AlcPurchaseFragmentArgs(
  val chapterId: String?,
  val volumeId: String?,
  val chapterRange: ChapterRange? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("chapterId", this.chapterId)
    result.putString("volumeId", this.volumeId)
    // Parcelable is tested first, so a ChapterRange implementing both interfaces is stored as
    // Parcelable. If it implements neither, no chapterRange key is written, and reading it back
    // gives null.
    if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
      result.putParcelable("chapterRange", this.chapterRange as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
      result.putSerializable("chapterRange", this.chapterRange as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("chapterId", this.chapterId)
    result.set("volumeId", this.volumeId)
    if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java)) {
      result.set("chapterRange", this.chapterRange as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
      result.set("chapterRange", this.chapterRange as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlcPurchaseFragmentArgs {
      // The bundle gets this class's loader so it can rebuild a parceled ChapterRange from the
      // app's classes.
      bundle.classLoader = AlcPurchaseFragmentArgs::class.java.classLoader
      val __chapterId : String?
      if (bundle.containsKey("chapterId")) {
        __chapterId = bundle.getString("chapterId")
      } else {
        throw IllegalArgumentException("Required argument \"chapterId\" is missing and does not have an android:defaultValue")
      }
      val __volumeId : String?
      if (bundle.containsKey("volumeId")) {
        __volumeId = bundle.getString("volumeId")
      } else {
        throw IllegalArgumentException("Required argument \"volumeId\" is missing and does not have an android:defaultValue")
      }
      val __chapterRange : ChapterRange?
      if (bundle.containsKey("chapterRange")) {
        // This throws only when a chapterRange key exists but ChapterRange implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java) || Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
          // bundle.get returns an untyped value, and the cast gives back the stored range or null.
          __chapterRange = bundle.get("chapterRange") as ChapterRange?
        } else {
          throw UnsupportedOperationException(ChapterRange::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __chapterRange = null
      }
      return AlcPurchaseFragmentArgs(__chapterId, __volumeId, __chapterRange)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlcPurchaseFragmentArgs {
      // Uses the same keys, checks and exceptions as fromBundle, but with no class-loader step.
      val __chapterId : String?
      if (savedStateHandle.contains("chapterId")) {
        __chapterId = savedStateHandle["chapterId"]
      } else {
        throw IllegalArgumentException("Required argument \"chapterId\" is missing and does not have an android:defaultValue")
      }
      val __volumeId : String?
      if (savedStateHandle.contains("volumeId")) {
        __volumeId = savedStateHandle["volumeId"]
      } else {
        throw IllegalArgumentException("Required argument \"volumeId\" is missing and does not have an android:defaultValue")
      }
      val __chapterRange : ChapterRange?
      if (savedStateHandle.contains("chapterRange")) {
        if (Parcelable::class.java.isAssignableFrom(ChapterRange::class.java) || Serializable::class.java.isAssignableFrom(ChapterRange::class.java)) {
          __chapterRange = savedStateHandle["chapterRange"]
        } else {
          throw UnsupportedOperationException(ChapterRange::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __chapterRange = null
      }
      return AlcPurchaseFragmentArgs(__chapterId, __volumeId, __chapterRange)
    }
  }
}
