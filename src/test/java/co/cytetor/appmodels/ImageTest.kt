/*
 * Checks how Image picks a source by width for a screen density, with and without data saver, and
 * that an Image survives a Parcel round trip.
 */
package co.cytetor.appmodels

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTest {
  private fun source(width: Int?) = ImageSource("https://img/$width.webp", null, width, null)
  private val image = Image(listOf(source(400), source(800), source(1200), source(1600)))

  @Test
  fun screenDensityPicksTheBandWidthAndDataSaverHalvesIt() {
    // Density 120 gets 800, 160 gets 1200 and 480 gets 1600. With data saver, 480 falls to 800 and
    // 120 falls to 400.
    assertEquals(800, image.getWebpForScreenDensity(120, isDataSaverEnabled = false).width)
    assertEquals(1200, image.getWebpForScreenDensity(160, isDataSaverEnabled = false).width)
    assertEquals(1600, image.getWebpForScreenDensity(480, isDataSaverEnabled = false).width)
    assertEquals(800, image.getWebpForScreenDensity(480, isDataSaverEnabled = true).width)
    assertEquals(400, image.getWebpForScreenDensity(120, isDataSaverEnabled = true).width)
  }

  @Test
  fun tiesGoToTheLaterSourceAndUnsizedOnlyWhenNothingElse() {
    val tie = Image(listOf(source(800), source(1200)))
    // A target of 1000 is 200 from both 800 and 1200, and the later source, 1200, wins.
    assertEquals(1200, tie.getWebpByWidthAndDataMode(1000, isDataSaverEnabled = false).width)
    val unsized = Image(listOf(source(null), source(2400)))
    // A source with no width loses to a sized one, even one three times the target.
    assertEquals(2400, unsized.getWebpByWidthAndDataMode(800, isDataSaverEnabled = false).width)
  }

  @Test
  fun parcelKeepsNullAndEmptyListsApart() {
    // A null list, an empty list and a full one must each come back equal, so null and empty stay
    // distinct.
    for (original in listOf(Image(null), Image(emptyList()), image)) {
      val parcel = Parcel.obtain()
      original.writeToParcel(parcel, 0)
      parcel.setDataPosition(0)
      assertEquals(original, Image.createFromParcel(parcel))
      parcel.recycle()
    }
    assertNull(Image(null).webp)
  }
}
