/*
 * Stand-in for Play Billing (no Play Store exists here): only the members the app calls.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
