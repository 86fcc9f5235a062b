/*
 * Stand-in for Play Billing (no Play Store exists here): only the members the app calls. Product
 * details come from the stand-in's own list (stubs.billing.StandInStore). A purchase flow always
 * answers USER_CANCELED (unpaid), unless a test's own call, StandInStore.answerPaid, set up one
 * paid answer for that product.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import stubs.billing.StandInStore;

public final class BillingClient {
  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {}
  }

  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;

    private BillingResponseCode() {}
  }

  private final PurchasesUpdatedListener listener;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

  /**
   * The context is ignored here; the library keeps it to reach the Play Store.
   */
  public static Builder newBuilder(Context context) { return new Builder(); }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() { return this; }

    /**
     * No listener check here; the library's build throws IllegalArgumentException without one.
     */
    public BillingClient build() { return new BillingClient(listener); }
  }

  public void startConnection(BillingClientStateListener stateListener) {
    // Always answers OK, and never calls onBillingServiceDisconnected.
    mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
    List<ProductDetails> found = new ArrayList<>();
    for (QueryProductDetailsParams.Product product : params.productList) {
      ProductDetails details = StandInStore.productDetails(product.productId);
      if (details != null && details.getProductType().equals(product.productType)) found.add(details);
    }
    mainHandler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
  }

  /** The flow's answer arrives afterwards through the PurchasesUpdatedListener, as from a store. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (params.productDetailsParamsList.isEmpty()) {
      return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product given.");
    }
    // Only the first product is used and the activity is ignored. Unlike the library, no
    // connection is needed beforehand.
    String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
    String purchaseToken = StandInStore.takePaidAnswer(productId);
    mainHandler.post(() -> {
      if (purchaseToken == null) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "No store here: the purchase was not paid."), null);
      } else {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
            Collections.singletonList(new Purchase(productId, purchaseToken)));
      }
    });
    return new BillingResult(BillingResponseCode.OK, "");
  }
}
