/*
 * Pairs each coin pack with its store product id, display price and coin count. toCoinPackProduct
 * copies these three values into the model the purchase screen shows.
 */
package co.cytetor.billing

import co.cytetor.appmodels.CoinPackProduct

enum class InAppPurchaseType(
    private val productId: String,
    private val displayValue: String,
    private val coinValue: Int
) {
    /**
     * The view model's pack list leaves out this entry.
     */
    COINS_999_TEST(
        "co.cytetor.coins.999.test.v0",
        "$9.99",
        999
    ),
    COINS_199(
        "co.cytetor.coins.199.v0",
        "$1.99",
        199
    ),
    COINS_999(
        "co.cytetor.coins.999.v0",
        "$9.99",
        999
    ),
    COINS_4999(
        "co.cytetor.coins.4999.v0",
        "$49.99",
        4999
    ),
    COINS_9999(
        "co.cytetor.coins.9999.v0",
        "$99.99",
        9999
    );

    fun toCoinPackProduct(): CoinPackProduct = CoinPackProduct(productId, displayValue, coinValue)
}
