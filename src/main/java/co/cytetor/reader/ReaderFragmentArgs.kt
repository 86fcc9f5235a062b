/*
 * Moves the reader screen's manga id, chapter id and page source between a typed object and either
 * a Bundle or a SavedStateHandle. The to-methods write the three values under fixed string keys,
 * and the companion's from-methods read those same keys back, so the key names must match on both
 * sides. PageId is stored as Parcelable if its class implements Parcelable, else as Serializable,
 * and any other type throws UnsupportedOperationException. Reading throws IllegalArgumentException
 * when a key is missing or holds null, since none of the arguments is optional.
 */
package co.cytetor.reader

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import co.cytetor.util.PageId

import java.io.Serializable

/**
 * Navigation arguments for the reader screen.
 */
data class ReaderFragmentArgs(
  val mangaId: String,
  val chapterId: String,
  val readerPageSource: PageId
) : NavArgs {
  /**
   * Builds a fresh Bundle; Parcelable is checked first, so a PageId implementing both interfaces
   * is stored as Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mangaId", this.mangaId)
    result.putString("chapterId", this.chapterId)
    // The check runs on the PageId class at runtime, not on the instance being stored.
    if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
      @Suppress("NULL_CHECKS_HERE")
      result.putParcelable("readerPageSource", this.readerPageSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
      result.putSerializable("readerPageSource", this.readerPageSource as Serializable)
    } else {
      throw UnsupportedOperationException(PageId::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
  
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same keys and the same Parcelable-first choice as toBundle, so fromSavedStateHandle
    // reads back exactly what is written here.
    val result = SavedStateHandle()
    result.set("mangaId", this.mangaId)
    result.set("chapterId", this.chapterId)
    if (Parcelable::class.java.isAssignableFrom(PageId::class.java)) {
      @Suppress("NULL_CHECKS_HERE")
      result.set("readerPageSource", this.readerPageSource as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PageId::class.java)) {
      result.set("readerPageSource", this.readerPageSource as Serializable)
    } else {
      throw UnsupportedOperationException(PageId::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
  
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReaderFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal PageId when it was stored as
      // Parcelable.
      bundle.classLoader = ReaderFragmentArgs::class.java.classLoader
      val __mangaId : String?
      if (bundle.containsKey("mangaId")) {
        __mangaId = bundle.getString("mangaId")
        if (__mangaId == null) {
          throw IllegalArgumentException("Argument \"mangaId\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mangaId\" is missing and does " +
            "not have an android:defaultValue")
      }
      val __chapterId : String?
      if (bundle.containsKey("chapterId")) {
        __chapterId = bundle.getString("chapterId")
        if (__chapterId == null) {
          throw IllegalArgumentException("Argument \"chapterId\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chapterId\" is missing and does " +
            "not have an android:defaultValue")
      }
      val __readerPageSource : PageId?
      if (bundle.containsKey("readerPageSource")) {
        if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
            Serializable::class.java.isAssignableFrom(PageId::class.java)) {
          // The stored object is cast back to PageId after the same runtime interface check used
          // when writing.
          __readerPageSource = bundle.get("readerPageSource") as PageId?
        } else {
          throw UnsupportedOperationException(PageId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__readerPageSource == null) {
          throw IllegalArgumentException("Argument \"readerPageSource\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"readerPageSource\" is missing " +
            "and does not have an android:defaultValue")
      }
      return ReaderFragmentArgs(__mangaId, __chapterId, __readerPageSource)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReaderFragmentArgs {
      val __mangaId : String?
      if (savedStateHandle.contains("mangaId")) {
        // The indexing get takes its type from the declared variable, so no explicit cast appears
        // here.
        __mangaId = savedStateHandle["mangaId"]
        if (__mangaId == null) {
          throw IllegalArgumentException("Argument \"mangaId\" is marked as non-null " +
              "but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mangaId\" is missing and does " +
            "not have an android:defaultValue")
      }
      val __chapterId : String?
      if (savedStateHandle.contains("chapterId")) {
        __chapterId = savedStateHandle["chapterId"]
        if (__chapterId == null) {
          throw IllegalArgumentException("Argument \"chapterId\" is marked as non-null " +
              "but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chapterId\" is missing and does " +
            "not have an android:defaultValue")
      }
      val __readerPageSource : PageId?
      if (savedStateHandle.contains("readerPageSource")) {
        if (Parcelable::class.java.isAssignableFrom(PageId::class.java) ||
            Serializable::class.java.isAssignableFrom(PageId::class.java)) {
          // As with the strings, the value is typed by the declared PageId variable, and null is
          // rejected just below.
          __readerPageSource = savedStateHandle["readerPageSource"]
        } else {
          throw UnsupportedOperationException(PageId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__readerPageSource == null) {
          throw IllegalArgumentException("Argument \"readerPageSource\" is marked as non-null " +
              "but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"readerPageSource\" is missing " +
            "and does not have an android:defaultValue")
      }
      // Reached only when all three values were present and non-null.
      return ReaderFragmentArgs(__mangaId, __chapterId, __readerPageSource)
    }
  }
}
