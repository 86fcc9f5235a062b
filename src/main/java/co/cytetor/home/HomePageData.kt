/*
 * Groups the home response with the user's sign-in, premium and promo flags as one value.
 */
package co.cytetor.home

import co.cytetor.appmodels.home.HomeResponse

data class HomePageData(
    val homeResponse: HomeResponse,
    val isPremiumUser: Boolean,
    val isSignedIn: Boolean,
    val isBlackFridayPromoActive: Boolean
)
