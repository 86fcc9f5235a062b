/*
 * Stand-in for the store behind Play Billing (no Play Store exists here). It holds its own product
 * list for the app's product ids (coin packs and subscriptions, USD prices, the monthly free trial,
 * offer tokens) and the paid answers a test set up. Nothing but a test's own call to answerPaid
 * makes a purchase flow answer paid; the server still verifies the purchase token (a test
 * registers the same token with StubServer.registerPurchaseToken).
 */
package stubs.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInStore {
  private static final Map<String, ProductDetails> PRODUCTS = new LinkedHashMap<>();
  private static final Map<String, String> PAID_ANSWERS = new HashMap<>();

  static {
    inApp("co.cytetor.coins.199.v0");
    inApp("co.cytetor.coins.999.v0");
    inApp("co.cytetor.coins.4999.v0");
    inApp("co.cytetor.coins.9999.v0");
    inApp("co.cytetor.coins.999.test.v0");
    // Monthly: the base plan, and an offer with a 7-day free trial before it.
    subscription("co.cytetor.monthly.499.v1",
        new SubscriptionOfferDetails("monthly-base-offer", Arrays.asList(phase(4_990_000L, "P1M"))),
        new SubscriptionOfferDetails("monthly-free-trial-offer", Arrays.asList(phase(0L, "P7D"), phase(4_990_000L, "P1M"))));
    subscription("co.cytetor.monthly.499.test.v1",
        new SubscriptionOfferDetails("monthly-test-base-offer", Arrays.asList(phase(4_990_000L, "P1M"))),
        new SubscriptionOfferDetails("monthly-test-free-trial-offer", Arrays.asList(phase(0L, "P7D"), phase(4_990_000L, "P1M"))));
    subscription("co.cytetor.yearly.4999.v1",
        new SubscriptionOfferDetails("yearly-base-offer", Arrays.asList(phase(49_990_000L, "P1Y"))));
    // Black Friday yearly: a first year at an introductory price, then the yearly price.
    subscription("co.cytetor.yearly.4999.bf.v1",
        new SubscriptionOfferDetails("yearly-black-friday-base-offer", Arrays.asList(phase(49_990_000L, "P1Y"))),
        new SubscriptionOfferDetails("yearly-black-friday-intro-offer", Arrays.asList(phase(29_990_000L, "P1Y"), phase(49_990_000L, "P1Y"))));
  }

  private StandInStore() {}

  private static PricingPhase phase(long micros, String period) { return new PricingPhase(micros, "USD", period); }

  private static void inApp(String productId) {
    PRODUCTS.put(productId, new ProductDetails(productId, BillingClient.ProductType.INAPP, null));
  }

  private static void subscription(String productId, SubscriptionOfferDetails... offers) {
    PRODUCTS.put(productId, new ProductDetails(productId, BillingClient.ProductType.SUBS, Arrays.asList(offers)));
  }

  /** Null for a product id the store doesn't sell. */
  public static ProductDetails productDetails(String productId) { return PRODUCTS.get(productId); }

  /** For tests only: the next purchase flow of productId answers paid with this purchase token. */
  public static synchronized void answerPaid(String productId, String purchaseToken) {
    PAID_ANSWERS.put(productId, purchaseToken);
  }

  /** The purchase token of a paid answer a test set up for productId (used once), else null. */
  public static synchronized String takePaidAnswer(String productId) { return PAID_ANSWERS.remove(productId); }
}
