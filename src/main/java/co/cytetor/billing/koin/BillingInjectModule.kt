package co.cytetor.billing.koin

import android.app.Activity
import co.cytetor.billing.CytetorBillingClient
import org.koin.dsl.module

val billingInjectModule = module {
    // A factory, so each lookup gets a client bound to the activity it passes.
    factory { (activity: Activity) -> CytetorBillingClient(activity) }
}
