/*
 * Serves every repository interface by delegating to network, database and preference stores and
 * shaping their replies into app models. Network replies come back as Resource values: the private
 * map helper converts them on success and passes them through on error, while dataOr lets a
 * multi-step call stop at the first error. Reads that accept local data go to Room first when the
 * caller asks or the device is offline, and fall back to the network when nothing local matches.
 * Account state is written on sign-up or sign-in and cleared all at once by forgetAccount, and
 * every database call is keyed by the stored user uuid.
 */
package co.cytetor.data

import android.content.Context
import co.cytetor.analytics.AnalyticsRepositoryInterface
import co.cytetor.appmodels.BlackFridayAvailabilityStatus
import co.cytetor.appmodels.CoinBalance
import co.cytetor.appmodels.ImageSource
import co.cytetor.appmodels.ReadingListItem
import co.cytetor.appmodels.User
import co.cytetor.appmodels.home.HomeResponse
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaListResponse
import co.cytetor.appmodels.manga.Order
import co.cytetor.appmodels.manga.Publisher
import co.cytetor.appmodels.manga.PurchasedIds
import co.cytetor.appmodels.manga.SearchFilterGroup
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.manga.Volume
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.auth.AuthRepositoryInterface
import co.cytetor.billing.BillingRepositoryInterface
import co.cytetor.database.DatabaseRepository
import co.cytetor.discover.DiscoverRepositoryInterface
import co.cytetor.home.HomeRepositoryInterface
import co.cytetor.network.AuthRepository
import co.cytetor.network.BillingRepository
import co.cytetor.network.MangaRepository
import co.cytetor.network.NetworkRepository
import co.cytetor.network.NetworkRepositoryInterface
import co.cytetor.network.NotificationsRepositoryInterface
import co.cytetor.network.UserRepository
import co.cytetor.reader.ReaderRepositoryInterface
import co.cytetor.util.Resource
import co.cytetor.util.SharedPreferencesManager
import co.cytetor.util.network.NetworkConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Date

/**
 * The data of every repository interface. Koin builds one instance per interface, so this class
 * keeps no state: signed in means a stored token (SharedPreferences), downloads live in Room and
 * app storage, and everything else on the server.
 */
class DataRepository : KoinComponent,
    AnalyticsRepositoryInterface,
    AuthRepositoryInterface,
    BillingRepositoryInterface,
    DiscoverRepositoryInterface,
    HomeRepositoryInterface,
    NetworkRepositoryInterface,
    NotificationsRepositoryInterface,
    ReaderRepositoryInterface {
    /**
     * Koin resolves each of these on first use; context is needed only for the files directory in
     * downloadChapter.
     */
    private val context: Context by inject()
    private val mangaRepository: MangaRepository by inject()
    private val authRepository: AuthRepository by inject()
    private val userRepository: UserRepository by inject()
    private val billingRepository: BillingRepository by inject()
    private val networkRepository: NetworkRepository by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val databaseRepository: DatabaseRepository by inject()
    private val networkConnectivityManager: NetworkConnectivityManager by inject()

    /**
     * On Success, transform runs on the data; an Error is handed back unchanged and transform
     * never runs. Calls that end in .map { } use this to turn any successful reply into
     * Resource<Unit>.
     */
    private inline fun <T, R> Resource<T>.map(transform: (T) -> R): Resource<R> = when (this) {
        is Resource.Success -> Resource.Success(transform(data))
        is Resource.Error -> this
    }

    /**
     * Because this is inline, callers can pass { return it }, which returns the Error from the
     * calling function itself; onError can't return normally, as its Nothing type requires.
     */
    private inline fun <T> Resource<T>.dataOr(onError: (Resource.Error) -> Nothing): T = when (this) {
        is Resource.Success -> data
        is Resource.Error -> onError(this)
    }

    /**
     * True when the caller asks for local data or there is no internet. For example,
     * shouldPrioritizeLocalData false while offline still reads local data first.
     */
    private fun readsLocalDataFirst(shouldPrioritizeLocalData: Boolean) =
        shouldPrioritizeLocalData || !networkConnectivityManager.isInternetAvailable()

    /**
     * The downloads in Room are kept per user.
     */
    private fun userUuid() = sharedPreferencesManager.readUserUuid() ?: ""

    /**
     * Only checks that a token is stored; the token is not checked against the server.
     */
    override fun isSignedIn(): Boolean = sharedPreferencesManager.readAuthToken() != null

    override suspend fun userIsCurrentlyPremium(shouldPrioritizeLocalData: Boolean): Boolean {
        // A signed-out user is never premium, whatever date is cached.
        if (!isSignedIn()) return false
        // Offline, the membership the server last gave stands.
        if (!networkConnectivityManager.isInternetAvailable()) {
            return sharedPreferencesManager.readPremiumExpirationDate()?.after(Date()) == true
        }
        val user = userRepository.currentUser()
        // The date is cached only from a successful reply, even when that date is null, so a
        // failed fetch keeps the last known date for the next offline check.
        if (user is Resource.Success) sharedPreferencesManager.writePremiumExpirationDate(user.data.premiumExpirationDate)
        // A null date, or one not after the current time, means not premium; an error reply also
        // gives false.
        return user is Resource.Success && user.data.premiumExpirationDate?.after(Date()) == true
    }

    override suspend fun signUpWithUsernameEmailAndPassword(
        username: String,
        email: String,
        password: String,
        optedInToNewsletter: Boolean,
    ): Resource<Unit> = authRepository.signUp(username, email, password, optedInToNewsletter).map {
        // Nothing is stored when sign-up fails, because map skips this block on an error. The
        // stored email is the one the user typed, not one from the reply.
        sharedPreferencesManager.writeAuthToken(it.token)
        sharedPreferencesManager.writeUserUuid(it.user.uuid)
        sharedPreferencesManager.writeAccountEmail(email)
    }

    override suspend fun signInWithEmailAndPassword(email: String, password: String): Resource<Unit> =
        authRepository.signIn(email, password).map {
            sharedPreferencesManager.writeAuthToken(it.token)
            sharedPreferencesManager.writeUserUuid(it.user.uuid)
            sharedPreferencesManager.writeAccountEmail(email)
        }

    /**
     * The token is forgotten even when the server can't be told, so signing out always succeeds.
     */
    override suspend fun signOut(): Resource<Unit> {
        authRepository.signOut()
        forgetAccount()
        return Resource.Success(Unit)
    }

    /**
     * Unlike signOut, this forgets the account only when the server confirms the deletion; on an
     * error the user stays signed in.
     */
    override suspend fun deleteAccount(): Resource<Unit> = authRepository.deleteAccount().map { forgetAccount() }

    /**
     * Forgets the signed-in account: its token, email, uuid (so its downloads no longer show) and
     * cached premium date.
     */
    private fun forgetAccount() {
        sharedPreferencesManager.clearAuthToken()
        sharedPreferencesManager.clearAccountEmail()
        sharedPreferencesManager.clearUserUuid()
        sharedPreferencesManager.writePremiumExpirationDate(null)
    }

    override fun currentAccountEmail(): String? = sharedPreferencesManager.readAccountEmail()

    /**
     * Each featured manga gets its first chapter in ascending order, plus the user's info for it,
     * one call per manga in turn. A failure there leaves that manga's fields null instead of
     * failing the whole home reply.
     */
    override suspend fun home(): Resource<HomeResponse> = mangaRepository.home().map { networkHomeResponse ->
        networkHomeResponse.toAppModel().also { homeResponse ->
            homeResponse.featured.forEach { featuredManga ->
                val (chapterList, userMangaInfo) = chapterListWithUserMangaInfo(
                    mangaId = featuredManga.manga.uuid,
                    order = Order.ASC,
                    count = 1,
                    offset = 0,
                    shouldPrioritizeLocalData = false,
                )
                // filterIsInstance keeps only the chapter entries from the list.
                featuredManga.chapterList = (chapterList as? Resource.Success)?.data?.filterIsInstance<ChapterListChapterItem>()
                featuredManga.userMangaInfo = (userMangaInfo as? Resource.Success)?.data
            }
        }
    }

    /**
     * An Error from the server passes straight through, and the plan page treats such an Error as
     * the promo being off.
     */
    override suspend fun blackFridayAvailability(): Resource<BlackFridayAvailabilityStatus> =
        billingRepository.blackFridayAvailability().map { it.toAppModel() }

    override suspend fun chapterListWithUserMangaInfo(
        mangaId: String,
        order: Order,
        count: Int,
        offset: Int,
        shouldPrioritizeLocalData: Boolean,
    ): Pair<Resource<List<ChapterListItem>>, Resource<UserMangaInfo>> {
        if (readsLocalDataFirst(shouldPrioritizeLocalData)) {
            val downloadedChapters = databaseRepository.downloadedChapters(userUuid(), mangaId)
            // Local data counts only when this user has downloads for the manga; otherwise the
            // code falls through to the network, even when offline.
            if (downloadedChapters.isNotEmpty()) {
                val orderedChapters = if (order == Order.DESC) downloadedChapters.reversed() else downloadedChapters
                // Downloads keep their stored order for ASC and are reversed for DESC before
                // paging. For example, five downloads c1 to c5 read DESC with offset 1 and count 2
                // give c4 and c3.
                return Resource.Success(orderedChapters.drop(offset).take(count).map { ChapterListChapterItem(it, null) }) to
                    userMangaInfo(mangaId, shouldPrioritizeLocalData = true)
            }
        }
        // Chapters downloaded on this device carry their download's expiration date.
        val downloadExpirationDates = databaseRepository.downloadedChapters(userUuid(), mangaId).associate { it.uuid to it.downloadExpirationDate }
        // The order goes to the server as the lowercase enum name, asc or desc. Chapters with no
        // matching download get a null expiration date.
        return mangaRepository.chapterList(mangaId, order.name.lowercase(), offset, count).map { chapterList ->
            chapterList.toAppModel().onEach { item ->
                if (item is ChapterListChapterItem) item.chapter.downloadExpirationDate = downloadExpirationDates[item.chapter.uuid]
            }
        } to userMangaInfo(mangaId, shouldPrioritizeLocalData = false)
    }

    override suspend fun userMangaInfo(
        mangaId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<UserMangaInfo> {
        if (readsLocalDataFirst(shouldPrioritizeLocalData)) {
            // User info built offline comes only from the stored purchase ids. List state,
            // progress, the next chapter and passes are unknown locally, so they are set to empty,
            // zero or null. With no stored purchase ids, the network is tried instead.
            databaseRepository.purchasedIds(userUuid(), mangaId)?.let {
                return Resource.Success(
                    UserMangaInfo(
                        inList = null,
                        nextChapter = null,
                        chapterIdToChapterProgressMap = emptyMap(),
                        purchasedChapterIds = it.purchasedChapterIds,
                        purchasedVolumeIds = it.purchasedVolumeIds,
                        remainingPasses = 0,
                        unlockedViaPassChapterIds = emptyList(),
                        nextPassAvailableDate = null,
                    )
                )
            }
        }
        return mangaRepository.userMangaInfo(mangaId).map { it.toAppModel() }
    }

    override suspend fun chapterDetails(
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<ChapterDetails> {
        if (readsLocalDataFirst(shouldPrioritizeLocalData)) {
            databaseRepository.downloadedChapterDetails(userUuid(), chapterId)?.let { return Resource.Success(it) }
        }
        return mangaRepository.chapterDetails(chapterId).map { it.toAppModel() }
    }

    override suspend fun chapterOfflineRead(
        chapterId: String,
        isPurchased: Boolean,
    ): Resource<Unit> = mangaRepository.chapterOfflineRead(chapterId, isPurchased)

    /**
     * map { } drops the server's reply body and keeps only success or the error.
     */
    override suspend fun addToReadingList(mangaId: String): Resource<Unit> = mangaRepository.addToReadingList(mangaId).map { }

    override suspend fun removeFromReadingList(mangaId: String): Resource<Unit> = mangaRepository.removeFromReadingList(mangaId).map { }

    /**
     * Asks the server for the download, then keeps the chapter, its pages (image files in app
     * storage) and the series in Room.
     */
    override suspend fun downloadChapter(
        mangaId: String,
        chapterId: String,
    ): Resource<Unit> {
        // The steps run in order and the first Error is returned as it is. Nothing is saved to
        // Room unless all four replies and every page image succeed.
        val chapterDownloadGrant = mangaRepository.downloadChapter(chapterId).dataOr { return it }
        val chapterDetails = mangaRepository.chapterDetails(chapterId).dataOr { return it }
        val chapterPageDetails = mangaRepository.chapterPages(chapterId).dataOr { return it }.data.toAppModel()
        val userMangaInfo = mangaRepository.userMangaInfo(mangaId).dataOr { return it }
        val pageImageSources = try {
            // Image downloads run on the IO dispatcher, one page after another. Each page goes to
            // downloads/<chapterId>/<pageUuid> under the app's files directory.
            withContext(Dispatchers.IO) {
                chapterPageDetails.pages.map { page ->
                    val imageSource = page.image.singleWebp
                    val file = File(context.filesDir, "downloads/$chapterId/${page.uuid}")
                    // The chapter's folder must exist before the first page file is opened. Both
                    // streams close through use, even when copying fails.
                    file.parentFile?.mkdirs()
                    URL(imageSource.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    // A stored page has no url, only the file path, and keeps the image's width
                    // and height.
                    ImageSource(url = null, fileLocation = file.path, width = imageSource.width, height = imageSource.height)
                }
            }
        } catch (e: IOException) {
            // Only an IOException becomes an Error here; it uses the exception's message, or its
            // string form when the message is null.
            return Resource.Error(e.message ?: e.toString())
        }
        // The row is tied to the current user uuid and keeps the expiration date from the server's
        // download grant.
        databaseRepository.insertDownloadedChapter(
            userUuid = userUuid(),
            supportedReadingModes = chapterDetails.manga.supportedReadingModes(),
            userMangaInfo = userMangaInfo.toAppModel(),
            expirationDate = chapterDownloadGrant.expirationDate,
            chapterDetails = chapterDetails.toAppModel(),
            chapterPageDetails = chapterPageDetails,
            pageImageSources = pageImageSources,
        )
        return Resource.Success(Unit)
    }

    override suspend fun unlockChapter(chapterId: String): Resource<Unit> = mangaRepository.unlockChapter(chapterId).map { }

    /**
     * Downloads are read only from Room for the current user, so this always returns Success
     * whatever shouldPrioritizeLocalData says.
     */
    override suspend fun downloadedMangaToChapterListMap(shouldPrioritizeLocalData: Boolean): Resource<Map<Manga, List<ChapterListItem>>> =
        Resource.Success(
            databaseRepository.downloadedMangaToChaptersMap(userUuid())
                .mapValues { entry -> entry.value.map { ChapterListChapterItem(it, null) } }
        )

    override suspend fun downloadedMangaIdToPurchasedIdsMap(shouldPrioritizeLocalData: Boolean): Resource<Map<String, PurchasedIds>> =
        Resource.Success(databaseRepository.downloadedMangaIdToPurchasedIdsMap(userUuid()))

    override suspend fun getReadingList(): Resource<List<ReadingListItem>> =
        mangaRepository.readingList().map { readingList -> readingList.map { it.toAppModel() } }

    override suspend fun manga(uuid: String): Resource<Manga> = mangaRepository.manga(uuid).map { it.toAppModel() }

    override suspend fun publisherDetails(publisherSlug: String): Resource<Publisher> =
        mangaRepository.publisherDetails(publisherSlug).map { it.toAppModel() }

    /**
     * The billing repository already returns a Resource of the app model, so the reply passes
     * through without mapping.
     */
    override suspend fun coinBalance(): Resource<CoinBalance> = billingRepository.coinBalance()

    override suspend fun volume(uuid: String): Resource<Volume> = mangaRepository.volume(uuid).map { it.toAppModel() }

    override suspend fun currentUser(): Resource<User> = userRepository.currentUser().map { it.toAppModel() }

    override suspend fun verifyVolumePurchase(productUuid: List<String>): Resource<Unit> =
        billingRepository.verifyAlcPurchase(productUuid)

    override suspend fun mangaSearchFilterGroups(): Resource<List<SearchFilterGroup>> =
        mangaRepository.mangaFilters().map { it.toSearchFilterGroups() }

    override suspend fun mangas(
        sort: String,
        accessType: String,
        offset: Int,
        count: Int,
        tags: String,
        searchString: String,
        publisherSlug: String,
    ): Resource<MangaListResponse> =
        mangaRepository.mangas(sort, accessType, offset, count, tags, searchString, publisherSlug).map { it.toAppModel() }

    override suspend fun removeChapterDownload(
        mangaId: String,
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<Unit> {
        // Only the local copy is removed and the server is not told, so this always returns
        // Success.
        databaseRepository.deleteChapterDownload(userUuid(), mangaId, chapterId)
        return Resource.Success(Unit)
    }

    override suspend fun clearReadingHistory(mangaId: String): Resource<Unit> = mangaRepository.clearReadingHistory(mangaId).map { }

    override suspend fun chapterPageDetails(
        chapterId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<ChapterPageDetails> {
        if (readsLocalDataFirst(shouldPrioritizeLocalData)) {
            databaseRepository.downloadedChapterPageDetails(userUuid(), chapterId)?.let { return Resource.Success(it) }
        }
        // Server pages come wrapped in a data field, which is unwrapped before conversion, the
        // same as in downloadChapter.
        return mangaRepository.chapterPages(chapterId).map { it.data.toAppModel() }
    }

    override suspend fun supportedReadingModes(
        mangaId: String,
        shouldPrioritizeLocalData: Boolean,
    ): Resource<SupportedReadingModes> {
        if (readsLocalDataFirst(shouldPrioritizeLocalData)) {
            databaseRepository.supportedReadingModes(userUuid(), mangaId)?.let { return Resource.Success(it) }
        }
        // Without local data, the whole manga is fetched just to read its reading modes.
        return mangaRepository.manga(mangaId).map { it.supportedReadingModes() }
    }

    override suspend fun saveChapterProgress(chapterId: String, pageId: String): Resource<Unit> =
        mangaRepository.saveChapterProgress(chapterId, pageId).map { }

    /**
     * The reading mode is kept per manga id as an Int in shared preferences, and is read and
     * written without any network call.
     */
    override fun readReadingModePreference(mangaId: String): Int? = sharedPreferencesManager.readReadingMode(mangaId)

    override fun writeReadingModePreference(mangaId: String, readingMode: Int) =
        sharedPreferencesManager.writeReadingMode(mangaId, readingMode)
}
