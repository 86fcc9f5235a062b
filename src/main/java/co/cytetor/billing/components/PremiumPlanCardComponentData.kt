/*
 * Groups one plan's offer, price and trial fields with a callback, which data-class equality and
 * hashCode also compare.
 */
package co.cytetor.billing.components

import co.cytetor.billing.SubscriptionType

/**
 * Reassigning onUpgradeBehavior after construction changes equals and hashCode results.
 */
data class PremiumPlanCardComponentData(
    val subscriptionType: SubscriptionType,
    val offerToken: String,
    val currencyCode: String,
    val originalPrice: Float?,
    val currentPrice: Float,
    val expirationDate: String?,
    val renewalPrice: Float?,
    val freeTrialPeriod: String?,
    val isPrimaryPlan: Boolean,
    var onUpgradeBehavior: () -> Unit
)
