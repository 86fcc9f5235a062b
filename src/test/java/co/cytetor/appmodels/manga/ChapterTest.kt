/*
 * Tests Chapter's unlock and purchase rules, Parcel round trips of Chapter and Manga, and
 * ChapterRange labels. The chapters are built around dates one day before or after now.
 */
package co.cytetor.appmodels.manga

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChapterTest {
  /**
   * A full day on either side of now keeps each date firmly past or future while the test runs.
   */
  private val past = Date(System.currentTimeMillis() - 86_400_000)
  private val future = Date(System.currentTimeMillis() + 86_400_000)

  /**
   * Every chapter has uuid c1 and volume v1; only the two dates vary.
   */
  private fun chapter(premium: Date?, free: Date?) =
    Chapter("c1", "1", null, "v1", 1, premium, free, null, null, null)

  @Test
  fun aChapterUnlocksWhenPurchasedFreeByPassOrPremiumForAPremiumUser() {
    val premiumOnly = chapter(premium = past, free = future)
    // With a past premium date and a future free date, the chapter is locked for an ordinary
    // reader. Premium, a purchase, or a pass that lists c1 each opens it.
    assertFalse(premiumOnly.isUnlocked(isPremiumUser = false, isPurchased = false, unlockedViaPassChapterIds = emptyList()))
    assertTrue(premiumOnly.isUnlocked(isPremiumUser = true, isPurchased = false, unlockedViaPassChapterIds = emptyList()))
    assertTrue(premiumOnly.isUnlocked(isPremiumUser = false, isPurchased = true, unlockedViaPassChapterIds = emptyList()))
    assertTrue(premiumOnly.isUnlocked(isPremiumUser = false, isPurchased = false, unlockedViaPassChapterIds = listOf("c1")))
    // Once both dates are past, the chapter is free to everyone.
    assertTrue(chapter(premium = past, free = past).isUnlocked(false, false, emptyList()))
    val upcoming = chapter(premium = future, free = future)
    // Before the premium date, not even a premium user gets in.
    assertFalse(upcoming.isUnlocked(isPremiumUser = true, isPurchased = false, unlockedViaPassChapterIds = emptyList()))
  }

  @Test
  fun purchaseChecksToleratesMissingListsAndVolumes() {
    val chapter = chapter(premium = past, free = null)
    // A null purchase list means not purchased, not an error.
    assertFalse(chapter.isPurchased(null))
    assertTrue(chapter.isPurchased(listOf("c1")))
    @Suppress("DEPRECATION")
    assertTrue(chapter.isPurchasedViaVolume(listOf("v1")))
    // Without a volume, a volume purchase cannot unlock the chapter.
    @Suppress("DEPRECATION")
    assertFalse(chapter.copy(volumeUuid = null).isPurchasedViaVolume(listOf("v1")))
  }

  @Test
  fun chapterSurvivesAParcelRoundTrip() {
    // title and isNew are changed, so fields beyond the helper's defaults go through the round
    // trip too.
    val original = chapter(premium = past, free = future).copy(title = "Title", isNew = true)
    val parcel = Parcel.obtain()
    parcel.writeParcelable(original, 0)
    parcel.setDataPosition(0)
    assertEquals(original, parcel.readParcelable<Chapter>(Chapter::class.java.classLoader))
    parcel.recycle()
  }

  @Test
  fun mangaSurvivesAParcelRoundTripKeepingNullAndEmptyListsApart() {
    // creators is empty while latestChapters is null, so the equality check shows that both kinds
    // survive.
    val original = Manga(
      uuid = "m1", name = "Name", slug = null, image = null, publisher = Publisher("p1", "press", "Press"),
      creators = emptyList(), description = "About", isLtr = null, tags = listOf("action"), backgroundImage = null,
      chapters = listOf(chapter(premium = past, free = null)), latestChapters = null, releaseSchedule = null,
      chapterPassInfo = MangaChapterPassInfo(true, 3, 24, 72), chapterCountInfo = MangaChapterCountInfo(1, 2, 3, 6)
    )
    val parcel = Parcel.obtain()
    original.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    assertEquals(original, Manga.CREATOR.createFromParcel(parcel))
    parcel.recycle()
  }

  @Test
  fun chapterRangeLabelsASingleChapterAndARange() {
    val resources = org.robolectric.RuntimeEnvironment.getApplication().resources
    assertEquals("Chapter 5", ChapterRange("5", "5").buildFormattedLabel(resources))
    // 5 and 05 differ as strings, so they form a range: the bounds are compared as text, not as
    // numbers.
    assertEquals("Chapters 5 to 05", ChapterRange("5", "05").buildFormattedLabel(resources))
  }
}
