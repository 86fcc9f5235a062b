package co.cytetor.appmodels

/**
 * Represents a coin pack product.
 */
data class CoinPackProduct(
  val productId: String,
  val displayValue: String,
  val coinValue: Int
)
