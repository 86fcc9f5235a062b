/*
 * Stand-in for Play Billing (no Play Store exists here): only the members the app calls. A
 * Purchase is only ever made by StandInStore.answerPaid, which only a test calls.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {}
  }

  private final String productId;
  private final String purchaseToken;

  Purchase(String productId, String purchaseToken) {
    this.productId = productId;
    this.purchaseToken = purchaseToken;
  }

  public List<String> getProducts() { return Collections.singletonList(productId); }

  public String getPurchaseToken() { return purchaseToken; }

  /**
   * Always PURCHASED in this stub; the library's value can also be PENDING.
   */
  public int getPurchaseState() { return PurchaseState.PURCHASED; }
}
