/*
 * Formats store prices and subscription periods for display, and converts between coins and US
 * dollars. Amounts in micro-units go through fromMicros to a float, which formatPrice puts into a
 * template. formatPriceForSubscription wraps that text in a monthly or yearly template.
 */
package co.cytetor.billing

import android.content.res.Resources
import org.threeten.bp.Period
import kotlin.math.pow

const val USD_CURRENCY_CODE = "USD"
private const val COINS_TO_USD_RATIO = 100

fun formatPrice(resources: Resources, priceValue: Float, currencyCode: String): String {
  return if (currencyCode == USD_CURRENCY_CODE) {
    // USD uses its own template with the value only. Other currencies pass their code along with
    // the value.
    resources.getString(R.string.usd_price_template, priceValue)
  } else {
    resources.getString(R.string.non_usd_price_template, currencyCode, priceValue)
  }
}

fun formatPriceForSubscription(
  resources: Resources,
  priceValue: Float,
  currencyCode: String,
  subscriptionType: SubscriptionType
): String {
  val template = when (subscriptionType) {
    // Only MONTHLY and MONTHLY_TEST get the monthly template. Every other type gets the yearly
    // one.
    SubscriptionType.MONTHLY,
    SubscriptionType.MONTHLY_TEST -> R.string.monthly_price_template
    else -> R.string.yearly_price_template
  }
  return resources.getString(template, formatPrice(resources, priceValue, currencyCode))
}

fun fromMicros(amountInMicros: Long): Float {
  // For example, 4990000 micros divided by 1000000 gives 4.99.
  val microUnit = 10.0.pow(6).toFloat()
  return amountInMicros.toFloat() / microUnit
}

/**
 * For example, "P1Y2M" gives years 1, months 0 and days 0, making two plural phrases joined by one
 * space. A zero period gives an empty string, and text that is not valid ISO-8601 makes
 * Period.parse throw.
 */
fun parseDuration(resources: Resources, iso8601Duration: String, shouldUseTitleCase: Boolean = false): String {
  val years = Period.parse(iso8601Duration).years
  val months = Period.parse(iso8601Duration).months
  val days = Period.parse(iso8601Duration).days

  val pluralStrings = mutableListOf<String>()
  if (years != 0) {
    val pluralId = if (shouldUseTitleCase) R.plurals.years_duration_title_case_template else R.plurals.years_duration_template
    pluralStrings.add(resources.getQuantityString(pluralId, years, years))
  }
  if (months != 0) {
    val pluralId = if (shouldUseTitleCase) R.plurals.months_duration_title_case_template else R.plurals.months_duration_template
    pluralStrings.add(resources.getQuantityString(pluralId, months, months))
  }
  if (days != 0) {
    val pluralId = if (shouldUseTitleCase) R.plurals.days_duration_title_case_template else R.plurals.days_duration_template
    pluralStrings.add(resources.getQuantityString(pluralId, days, days))
  }
  return pluralStrings.joinToString(separator = " ")
}

fun Int.coinsToUsd(): Float {
  // For example, 250 coins give 2.5.
  return this.toFloat() / COINS_TO_USD_RATIO
}

fun Float.usdToCoins(): Int {
  // toInt truncates toward zero, so 1.999 becomes 199.9 and then 199 coins.
  return (this * COINS_TO_USD_RATIO).toInt()
}
