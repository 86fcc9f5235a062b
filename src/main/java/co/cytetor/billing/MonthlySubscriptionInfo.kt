package co.cytetor.billing

/**
 * Information about a monthly subscription product.
 */
data class MonthlySubscriptionInfo(
    val freeTrialDuration: String?,
    val renewalPriceValue: Float?,
    val renewalPriceCurrencyCode: String?
)
