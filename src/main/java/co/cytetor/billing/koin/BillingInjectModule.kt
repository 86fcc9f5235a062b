package co.cytetor.billing.koin

import android.app.Activity
import co.cytetor.billing.CytetorBillingClient
import org.koin.dsl.module

val billingInjectModule = module {
    // Built once from the first Activity passed; later parameters are ignored.
    single { (activity: Activity) -> CytetorBillingClient(activity) }
}
