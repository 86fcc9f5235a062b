/*
 * Navigation helpers for views and activities. safeNavigate skips actions the current destination
 * lacks, openWebPage opens a link only if some app can take it, and the lambda builders return
 * click handlers that navigate from the clicked view. Chapter openings all go through
 * premiumUpsellOrAdOrReader, which picks one of three prepared directions from the chapter and
 * user flags. The builders here and ReaderViewModel's next-chapter button therefore follow the
 * same rule.
 */
package co.cytetor.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.Manga
import co.cytetor.navigation.LaunchDirections
import co.cytetor.navigation.MyListDirections
import co.cytetor.navigation.SeriesDetailsDirections
import co.cytetor.util.PageId

/**
 * Navigates with this view's NavController, unless the current destination doesn't have the
 * action (a second tap that arrives after the first one already navigated).
 */
fun View.safeNavigate(action: NavDirections) {
    val navController = findNavController()
    // A null current destination also skips navigating.
    if (navController.currentDestination?.getAction(action.actionId) != null) {
        navController.navigate(action)
    }
}

/**
 * Opens the URL in whatever app handles ACTION_VIEW for it.
 */
fun Activity.openWebPage(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // With no app to handle the intent, nothing starts, and startActivity is never reached, so it
    // cannot throw for a missing handler.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * The manga is captured when the lambda is built and passed as the details page's argument on each
 * click.
 */
fun buildGlobalSeriesDetailsNavLambda(manga: Manga): (View) -> Unit = { view ->
    view.safeNavigate(MyListDirections.actionGlobalDetailsPageFragment(manga))
}

fun buildGlobalComingSoonNavLambda(): (View) -> Unit = { view ->
    view.safeNavigate(LaunchDirections.actionGlobalComingSoonFragment())
}

/**
 * Where opening a chapter leads: a locked premium chapter for a user who is not premium goes to
 * the premium upsell, a user who is not premium goes through the interstitial ad, others straight
 * to the reader.
 */
fun premiumUpsellOrAdOrReader(
    chapterIsPremium: Boolean,
    chapterIsPurchased: Boolean,
    chapterIsUnlocked: Boolean,
    isPremiumUser: Boolean,
    upsell: NavDirections,
    ad: NavDirections,
    reader: NavDirections
): NavDirections = when {
    // A premium chapter that is neither purchased nor unlocked goes to upsell for a free user;
    // once purchased, the same chapter goes to ad. Any chapter goes to reader for a premium user.
    // Purchase and unlock matter only for premium chapters, and a free user always passes the ad
    // before reading. In the lambda builders, these flags are the values captured when the lambda
    // was built, not values read at click time.
    chapterIsPremium && !chapterIsPurchased && !chapterIsUnlocked && !isPremiumUser -> upsell
    !isPremiumUser -> ad
    else -> reader
}

/**
 * Opening a chapter through the graph's global actions, as [premiumUpsellOrAdOrReader] decides.
 */
fun buildPageToPremiumUpsellOrAdOrReaderNavLambda(
    upsellPageSource: PageId,
    readerPageSource: PageId,
    seriesId: String,
    volumeId: String?,
    chapterId: String,
    chapterIsPurchased: Boolean,
    chapterHasCover: Boolean,
    volumeHasCover: Boolean,
    chapterIsPremium: Boolean,
    chapterIsUnlocked: Boolean,
    isSignedInUser: Boolean,
    isPremiumUser: Boolean
): (View) -> Unit = { view ->
    view.safeNavigate(
        premiumUpsellOrAdOrReader(
            chapterIsPremium, chapterIsPurchased, chapterIsUnlocked, isPremiumUser,
            upsell = SeriesDetailsDirections.actionGlobalPremiumUpsellFragment(upsellPageSource),
            ad = SeriesDetailsDirections.actionGlobalReaderInterstitialAdFragment(seriesId, chapterId, readerPageSource),
            reader = SeriesDetailsDirections.actionGlobalReaderFragment(seriesId, chapterId, readerPageSource)
        )
    )
}

/**
 * Opening the chapter that [chapterNavInfo] describes, with [pageSource] for both page arguments.
 */
fun buildChapterNavInfoNavLambda(chapterNavInfo: ChapterNavInfo, pageSource: PageId): (View) -> Unit =
    buildPageToPremiumUpsellOrAdOrReaderNavLambda(
        pageSource,
        pageSource,
        seriesId = chapterNavInfo.mangaId,
        volumeId = chapterNavInfo.volumeId,
        chapterId = chapterNavInfo.chapterId,
        chapterIsPurchased = chapterNavInfo.isPurchasedChapter,
        chapterHasCover = chapterNavInfo.isPurchasableChapterViaChapter,
        volumeHasCover = chapterNavInfo.isPurchasableChapterViaVolume,
        chapterIsPremium = chapterNavInfo.isPremiumChapter,
        chapterIsUnlocked = chapterNavInfo.isUnlockedChapter,
        isSignedInUser = chapterNavInfo.isSignedInUser,
        isPremiumUser = chapterNavInfo.isPremiumUser
    )
