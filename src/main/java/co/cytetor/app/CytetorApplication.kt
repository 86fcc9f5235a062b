/*
 * Starts the Koin graph once per process, before any activity, from the feature modules plus a
 * local module, then uses it to create the notification channels. Every by inject() and get() in
 * the app resolves against this graph, so a type that no module provides fails at its first
 * lookup.
 */
package co.cytetor.app

import android.app.Application
import co.cytetor.analytics.Analytics
import co.cytetor.app.koin.appInjectModule
import co.cytetor.billing.koin.billingInjectModule
import co.cytetor.data.koin.dataInjectModule
import co.cytetor.database.databaseInjectModule
import co.cytetor.discover.koin.discoverInjectModule
import co.cytetor.network.NotificationsChannelManager
import co.cytetor.network.koin.networkInjectModule
import co.cytetor.reader.koin.readerInjectModule
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class CytetorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val koin = startKoin {
            androidContext(this@CytetorApplication)
            modules(
                appInjectModule,
                dataInjectModule,
                databaseInjectModule,
                networkInjectModule,
                discoverInjectModule,
                billingInjectModule,
                readerInjectModule,
                // Injected by the code, given by none of the modules above.
                module {
                    // A single Analytics is shared by every view model that injects it.
                    single { Analytics() }
                    // Built at the start, so it sees the first activity come up.
                    single(createdAtStart = true) { GlobalNavigator(this@CytetorApplication) }
                    single { SharedPreferencesManager(this@CytetorApplication) }
                }
            )
        }.koin
        // Runs after startKoin returns, because this lookup needs the started graph.
        koin.get<NotificationsChannelManager>().createNotificationsChannels()
    }
}
