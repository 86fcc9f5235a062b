package co.cytetor.billing

import android.app.Activity

/**
 * The app's side of the store's billing: product details, buying, and sending paid purchases to
 * the server for verification.
 */
class CytetorBillingClient(private val activity: Activity)
