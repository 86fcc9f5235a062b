/*
 * Registers a Koin module that binds eight repository interfaces and one cache type, each kept as
 * a single instance per bound type.
 */
package co.cytetor.data.koin

import co.cytetor.analytics.AnalyticsRepositoryInterface
import co.cytetor.auth.AuthRepositoryInterface
import co.cytetor.billing.BillingRepositoryInterface
import co.cytetor.data.CacheRepository
import co.cytetor.data.DataRepository
import co.cytetor.discover.DiscoverRepositoryInterface
import co.cytetor.home.HomeRepositoryInterface
import co.cytetor.network.NetworkRepositoryInterface
import co.cytetor.network.NotificationsRepositoryInterface
import co.cytetor.reader.ReaderRepositoryInterface
import org.koin.dsl.module

/**
 * Each single block calls DataRepository() on its own, so the eight interfaces resolve to eight
 * separate objects rather than one shared instance, and state held by one is not seen through
 * another.
 */
val dataInjectModule = module {
    single<AnalyticsRepositoryInterface> {
        DataRepository()
    }
    single<AuthRepositoryInterface> {
        DataRepository()
    }
    single<BillingRepositoryInterface> {
        DataRepository()
    }
    single<DiscoverRepositoryInterface> {
        DataRepository()
    }
    single<HomeRepositoryInterface> {
        DataRepository()
    }
    single<NetworkRepositoryInterface> {
        DataRepository()
    }
    single<NotificationsRepositoryInterface> {
        DataRepository()
    }
    single<ReaderRepositoryInterface> {
        DataRepository()
    }

    // Bound under its concrete type with no interface, so callers must request CacheRepository
    // itself.
    single {
        CacheRepository()
    }
}
