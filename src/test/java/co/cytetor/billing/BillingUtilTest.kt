/*
 * Checks the billing formatting helpers against the app's string resources, which is why the test
 * runs under Robolectric. It covers currency and subscription price templates, ISO-8601 duration
 * text and the coin-to-dollar conversions in both directions.
 */
package co.cytetor.billing

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingUtilTest {
  private val resources = RuntimeEnvironment.getApplication().resources

  @Test
  fun pricesUseTheUsdTemplateOnlyForUsdAndTheMonthlyTemplateOnlyForMonthlyPlans() {
    assertEquals("$4.99", formatPrice(resources, 4.99f, USD_CURRENCY_CODE))
    // Any currency other than USD falls back to the currency code followed by the amount.
    assertEquals("EUR 4.99", formatPrice(resources, 4.99f, "EUR"))
    assertEquals("$4.99/month", formatPriceForSubscription(resources, 4.99f, "USD", SubscriptionType.MONTHLY_TEST))
    assertEquals("$49.99/year", formatPriceForSubscription(resources, 49.99f, "USD", SubscriptionType.YEARLY_BLACK_FRIDAY))
  }

  @Test
  fun durationsSkipZeroPartsAndCoinsConvertAtOneHundredPerDollar() {
    assertEquals("1 year 2 months", parseDuration(resources, "P1Y2M"))
    // Weeks are shown as days: P1W becomes 7 days.
    assertEquals("7 days", parseDuration(resources, "P1W"))
    // A duration that is all zero gives an empty string, not "0 days".
    assertEquals("", parseDuration(resources, "P0D"))
    assertEquals(1.99f, fromMicros(1_990_000), 0.0001f)
    assertEquals(2.5f, 250.coinsToUsd(), 0.0001f)
    // 0.019 dollars is 1.9 coins and the expected result is 1, so the conversion drops the
    // fraction instead of rounding to the nearest coin.
    assertEquals(1, 0.019f.usdToCoins())
  }
}
