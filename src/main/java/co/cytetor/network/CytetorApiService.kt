/*
 * Every repository takes its interface from here, so all API calls share one OkHttpClient, its
 * interceptor order and one JSON converter.
 */
package co.cytetor.network

import co.cytetor.util.network.HostSelectionInterceptor
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's API: one Retrofit client on the Moshi and the interceptors of networkInjectModule,
 * and one API interface per area, each built on first use. HostSelectionInterceptor sends the
 * requests to the host the API-host setting holds in place of BASE_URL's.
 */
object CytetorApiService : KoinComponent {
    private const val BASE_URL = "https://api.app.example/"

    /**
     * Built on the first API access, which must come after Koin has started, since the
     * interceptors and Moshi are fetched from Koin.
     */
    private val retrofit: Retrofit by lazy {
        // Interceptors run in the order added: the connectivity check fails first, before any host
        // is chosen, and the headers are added last, just before the request leaves.
        val client = OkHttpClient.Builder()
            .addInterceptor(get<NetworkConnectivityInterceptor>())
            .addInterceptor(get<HostSelectionInterceptor>())
            .addInterceptor(get<AddHeadersInterceptor>())
            .build()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }

    /**
     * Each interface is created once on first use and then shared; create() itself makes no
     * request.
     */
    val authApi: AuthApiInterface by lazy { retrofit.create(AuthApiInterface::class.java) }

    val billingApi: BillingApiInterface by lazy { retrofit.create(BillingApiInterface::class.java) }

    val homeApi: HomeApiInterface by lazy { retrofit.create(HomeApiInterface::class.java) }

    val mangaApi: MangaApiInterface by lazy { retrofit.create(MangaApiInterface::class.java) }

    val readerApi: ReaderApiInterface by lazy { retrofit.create(ReaderApiInterface::class.java) }

    val userApi: UserApiInterface by lazy { retrofit.create(UserApiInterface::class.java) }
}
