/*
 * Stand-in for Play Billing (no Play Store exists here): only the members the app calls. Its
 * products come from the stand-in's own list in stubs.billing.StandInStore.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Every value here comes from public constructors, filled from StandInStore's list, unlike Play
 * Billing, whose ProductDetails, offers and pricing phases have no public constructors and are
 * built from the Play Store's answer to queryProductDetailsAsync.
 */
public final class ProductDetails {
  private final String productId;
  private final String productType;
  private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

  public ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
    this.productId = productId;
    this.productType = productType;
    this.subscriptionOfferDetails = subscriptionOfferDetails;
  }

  public String getProductId() { return productId; }

  public String getProductType() { return productType; }

  /** Null for an in-app product. */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOfferDetails; }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    private final PricingPhases pricingPhases;

    public SubscriptionOfferDetails(String offerToken, List<PricingPhase> pricingPhaseList) {
      this.offerToken = offerToken;
      this.pricingPhases = new PricingPhases(pricingPhaseList);
    }

    public String getOfferToken() { return offerToken; }

    public PricingPhases getPricingPhases() { return pricingPhases; }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> pricingPhaseList;

    PricingPhases(List<PricingPhase> pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }

    public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
  }

  public static final class PricingPhase {
    private final long priceAmountMicros;
    private final String priceCurrencyCode;
    private final String billingPeriod;

    public PricingPhase(long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
      this.priceAmountMicros = priceAmountMicros;
      this.priceCurrencyCode = priceCurrencyCode;
      this.billingPeriod = billingPeriod;
    }

    public long getPriceAmountMicros() { return priceAmountMicros; }

    public String getPriceCurrencyCode() { return priceCurrencyCode; }

    /** ISO 8601, e.g. P1M, P1Y, P7D. */
    public String getBillingPeriod() { return billingPeriod; }
  }
}
