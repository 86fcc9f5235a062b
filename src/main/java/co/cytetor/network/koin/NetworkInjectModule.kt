/*
 * Declares a Koin module that registers one shared instance each of a configured Moshi JSON
 * parser, the network interceptors, a connectivity manager and five repositories. No definition
 * here resolves another with get(). Each one builds its object directly, and only the two
 * connectivity classes take the Android context. Koin creates each single once, when it is first
 * requested, and then returns that same object to every caller.
 */
package co.cytetor.network.koin

import co.cytetor.network.AddHeadersInterceptor
import co.cytetor.network.AuthRepository
import co.cytetor.network.BillingRepository
import co.cytetor.network.MangaRepository
import co.cytetor.network.NetworkConnectivityInterceptor
import co.cytetor.network.NetworkRepository
import co.cytetor.network.UserRepository
import co.cytetor.networkmodels.home.Carousel
import co.cytetor.networkmodels.home.CarouselType
import co.cytetor.networkmodels.home.MangaCarousel
import co.cytetor.networkmodels.home.SeriesChaptersCarousel
import co.cytetor.networkmodels.home.SeriesContinueReadingCarousel
import co.cytetor.networkmodels.home.SeriesStandardCarousel
import co.cytetor.networkmodels.home.UnknownCarousel
import co.cytetor.networkmodels.manga.ALaCarteExplainerSeparator
import co.cytetor.networkmodels.manga.ChapterListChapterItem
import co.cytetor.networkmodels.manga.ChapterListGapItem
import co.cytetor.networkmodels.manga.ChapterListItem
import co.cytetor.networkmodels.manga.ChapterListItemType
import co.cytetor.networkmodels.manga.ChapterListUnknownItem
import co.cytetor.networkmodels.manga.GapSeparator
import co.cytetor.networkmodels.manga.PremiumExplainerSeparator
import co.cytetor.networkmodels.manga.Separator
import co.cytetor.networkmodels.manga.SeparatorType
import co.cytetor.networkmodels.manga.UnknownSeparator
import co.cytetor.util.network.HostSelectionInterceptor
import co.cytetor.util.network.NetworkConnectivityManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.util.Date

val networkInjectModule = module {
    single {
        // Each polymorphic factory reads the JSON "type" field to choose a concrete subclass. For
        // example, a ChapterListItem with "type":"CHAPTER_LIST_GAP" decodes as ChapterListGapItem.
        // A label that is not registered decodes to the default instance, such as
        // ChapterListUnknownItem, and does not throw. Chapter-list and separator labels match enum
        // constant names, while carousel labels match the enum's value property. The Date adapter
        // parses RFC 3339 text, and nullSafe lets JSON null become a null Date. Moshi tries
        // factories in the order they were added, so the reflective KotlinJsonAdapterFactory comes
        // last and only handles types that no earlier adapter claims.
        Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    ChapterListItem::class.java, "type"
                )
                    .withSubtype(
                        ChapterListChapterItem::class.java,
                        ChapterListItemType.CHAPTER_LIST_CHAPTER.name
                    )
                    .withSubtype(
                        ChapterListGapItem::class.java,
                        ChapterListItemType.CHAPTER_LIST_GAP.name
                    )
                    .withDefaultValue(ChapterListUnknownItem())
            )
            .add(
                PolymorphicJsonAdapterFactory.of(
                    Separator::class.java, "type"
                )
                    .withSubtype(
                        GapSeparator::class.java,
                        SeparatorType.SEPARATOR_CHAPTER_GAP.name
                    )
                    .withSubtype(
                        PremiumExplainerSeparator::class.java,
                        SeparatorType.SEPARATOR_PREMIUM_NOTICE.name
                    )
                    .withSubtype(
                        ALaCarteExplainerSeparator::class.java,
                        SeparatorType.SEPARATOR_ALC_NOTICE.name
                    )
                    .withDefaultValue(UnknownSeparator())
            )
            .add(
                PolymorphicJsonAdapterFactory.of(
                    Carousel::class.java, "type"
                )
                    .withSubtype(
                        MangaCarousel::class.java,
                        CarouselType.MANGA_LIST_STANDARD.value
                    )
                    .withSubtype(
                        SeriesStandardCarousel::class.java,
                        CarouselType.SERIES_LIST_STANDARD.value
                    )
                    .withSubtype(
                        SeriesChaptersCarousel::class.java,
                        CarouselType.SERIES_LIST_CHAPTERS.value
                    )
                    .withSubtype(
                        SeriesContinueReadingCarousel::class.java,
                        CarouselType.SERIES_LIST_CONTINUE.value
                    )
                    .withDefaultValue(UnknownCarousel())
            )
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter().nullSafe()
            )
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    // Because these are singletons, every class that injects an interceptor gets the same
    // instance.
    single { HostSelectionInterceptor() }
    single { AddHeadersInterceptor() }
    // androidContext() only works if the application context was given to Koin at startup. Without
    // it, resolving this definition and the connectivity manager below fails.
    single { NetworkConnectivityInterceptor(androidContext()) }
    single { NetworkConnectivityManager(androidContext()) }

    // Repositories are built with no constructor arguments, so this module passes them nothing,
    // and the whole app shares one instance of each.
    single { MangaRepository() }
    single { AuthRepository() }
    single { BillingRepository() }
    single { NetworkRepository() }
    single { UserRepository() }
}
