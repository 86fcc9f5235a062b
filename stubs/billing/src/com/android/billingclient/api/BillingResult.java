/*
 * Stand-in for Play Billing (no Play Store exists here): only the members the app calls. The real
 * library is left out of the build; see stubs/billing/src/stubs/billing/StandInStore.java.
 */
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() { return responseCode; }

  public String getDebugMessage() { return debugMessage; }
}
