/*
 * Shows one featured manga as a cover image, a label, title and description, plus a read button
 * that opens its first listed chapter. The constructor inflates the layout and binds the child
 * views, and setData then fills them in three steps: cover, text, then read button. Clicking the
 * cover goes to series details. Clicking the read button logs an analytics event, then checks
 * whether the first chapter is unlocked. If it is locked, a ChapterNavInfo goes to the caller's
 * unlock callback; if unlocked, the premium-upsell-or-ad-or-reader lambda handles navigation.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.cytetor.analytics.Analytics
import co.cytetor.analytics.AnalyticsPropertyValue
import co.cytetor.appmodels.home.FeaturedManga
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.Manga
import co.cytetor.ui.R
import co.cytetor.ui.buildGlobalSeriesDetailsNavLambda
import co.cytetor.ui.buildPageToPremiumUpsellOrAdOrReaderNavLambda
import co.cytetor.ui.util.getDimensionPixelSize
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeaturedMangaComponent :
    LinearLayout,
    KoinComponent
{

    // Both dependencies are resolved lazily from Koin on first access rather than at construction.
    private val analytics: Analytics by inject()
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    // These views are bound in initialize from the inflated layout, so reading them before the
    // constructor finishes would make lateinit throw.
    private lateinit var seriesCoverImage: ImageView
    private lateinit var premiumChapterCountIndicator: PremiumPillOverlayComponent
    private lateinit var featuredLabel: TextView
    private lateinit var seriesTitle: TextView
    private lateinit var seriesDescription: TextView
    private lateinit var readButton: Button

    // This is fixed for the life of the view and is handed to the reader navigation lambda on each
    // unlocked read-button click.
    private val pageSource: PageId

    // pageSource has no default and comes after attrs, so callers that skip attrs must pass it by
    // name, and the view always needs an explicit PageId.
    constructor(ctx: Context, attrs: AttributeSet? = null, pageSource: PageId) :
        super(ctx, attrs)
    {
        this.pageSource = pageSource
        initialize(ctx)
    }

    private fun initialize(ctx: Context) {
        // Inflating with this LinearLayout as parent adds the layout's views as children, which is
        // what lets the findViewById calls below find them.
        inflate(ctx, R.layout.featured_manga, this)

        seriesCoverImage = findViewById(R.id.series_cover_image)
        premiumChapterCountIndicator = findViewById(R.id.premium_chapter_count_indicator)
        featuredLabel = findViewById(R.id.featured_label)
        seriesTitle = findViewById(R.id.series_title)
        seriesDescription = findViewById(R.id.synopsis)
        readButton = findViewById(R.id.read_button)
    }

    // This can be called again with new data, and each call reloads the image, rewrites the texts
    // and re-decides whether the read button is shown.
    fun setData(data: FeaturedMangaComponentData) {
        populateCoverImage(data.featuredManga.manga)
        populateTextFields(data.featuredManga)
        populateReadButton(data)
    }

    private fun populateCoverImage(manga: Manga) {
        // It asks for the 600-pixel-wide WebP variant, with the data-saver preference choosing the
        // data mode, and a manga with no image gives Glide a null model. CenterCrop runs before
        // RoundedCorners so the corners are rounded on the already cropped bitmap.
        Glide.with(seriesCoverImage)
            .load(manga.image?.getWebpByWidthAndDataMode(600, sharedPreferencesManager.readDataSaverIsEnabled())?.url)
            .placeholder(getLoadingPlaceholderDrawable(seriesCoverImage.context))
            .transform(
                CenterCrop(),
                RoundedCorners(seriesCoverImage.getDimensionPixelSize(R.dimen.image_corner_radius))
            )
            .into(seriesCoverImage)

        // Each click builds the series-details lambda for this manga and runs it with the clicked
        // view.
        seriesCoverImage.setDebounceOnClickListener { view ->
            buildGlobalSeriesDetailsNavLambda(
                manga = manga
            )(view)
        }
        premiumChapterCountIndicator.setCountInfo(manga.chapterCountInfo)
    }

    // The label and description come from the FeaturedManga wrapper, while the title comes from
    // the manga itself.
    private fun populateTextFields(featuredManga: FeaturedManga) {
        featuredLabel.text = featuredManga.label
        seriesTitle.text = featuredManga.manga.name
        seriesDescription.text = featuredManga.description
    }

    private fun populateReadButton(data: FeaturedMangaComponentData) {
        val chapterList = data.featuredManga.chapterList
        val userMangaInfo = data.featuredManga.userMangaInfo
        // The button shows only with at least one chapter and user info present. A null list, an
        // empty list or a missing userMangaInfo hides it, and no new listener is set.
        if (chapterList.isNullOrEmpty() || userMangaInfo == null) {
            readButton.visibility = View.GONE
        } else {
            readButton.visibility = View.VISIBLE
            // chapterList and userMangaInfo are smart-cast locals captured by this listener, so a
            // click uses the values from the setData call that set it.
            readButton.setDebounceOnClickListener { button ->
                analytics.logButtonClick(
                    button = AnalyticsPropertyValue.Button.READ,
                    contentName = (button as Button).text.toString()
                )
                // Index 0 exists because this branch requires a non-empty list, and the first
                // listed chapter is the one that gets opened.
                val firstChapterListItem = chapterList[0]
                val firstChapter = firstChapterListItem.chapter
                // Purchase state feeds both the unlock check and the navigation info, so it is
                // worked out once here.
                val chapterIsPurchased = firstChapter.isPurchased(userMangaInfo.purchasedChapterIds)
                // A product on the chapter or on its volume marks the chapter as buyable on its
                // own or through that volume, and a null volume counts as having no volume
                // product.
                val chapterHasCover = firstChapterListItem.chapter.product != null
                val volumeHasCover = firstChapterListItem.volume?.product != null
                val chapterIsUnlocked = firstChapter.isUnlocked(
                    isPremiumUser = data.isPremiumUser,
                    isPurchased = chapterIsPurchased,
                    unlockedViaPassChapterIds = userMangaInfo.unlockedViaPassChapterIds
                )
                // A locked chapter is not navigated here. Instead the caller's
                // chapterUnlockBehavior receives the purchase, pass and user state, with
                // isUnlockedChapter set to false, and decides what to do.
                if (!chapterIsUnlocked) {
                    data.chapterUnlockBehavior(
                        ChapterNavInfo(
                            mangaId = data.featuredManga.manga.uuid,
                            volumeId = firstChapter.volumeUuid,
                            mangaChapterPassInfo = data.featuredManga.manga.chapterPassInfo,
                            mangaChapterPassesRemaining = userMangaInfo.remainingPasses,
                            mangaChapterPassNextAvailableDate = userMangaInfo.nextPassAvailableDate,
                            chapterId = firstChapter.uuid,
                            chapterLabel = firstChapter.label,
                            isPurchasedChapter = chapterIsPurchased,
                            isPurchasableChapterViaChapter = chapterHasCover,
                            isPurchasableChapterViaVolume = volumeHasCover,
                            isPremiumChapter = firstChapter.isPremium(),
                            isUnlockedChapter = false,
                            isChapterPassEligible = firstChapter.isPassEligible,
                            isSignedInUser = data.isSignedInUser,
                            isPremiumUser = data.isPremiumUser
                        )
                    )
                } else {
                    // This branch runs only when the chapter is unlocked, so chapterIsUnlocked is
                    // true here, and the built lambda is invoked with the clicked button as its
                    // view.
                    buildPageToPremiumUpsellOrAdOrReaderNavLambda(
                        pageSource,
                        pageSource,
                        seriesId = data.featuredManga.manga.uuid,
                        volumeId = firstChapter.volumeUuid,
                        chapterId = firstChapter.uuid,
                        chapterIsPurchased = chapterIsPurchased,
                        chapterHasCover = chapterHasCover,
                        volumeHasCover = volumeHasCover,
                        chapterIsPremium = firstChapter.isPremium(),
                        chapterIsUnlocked = chapterIsUnlocked,
                        isSignedInUser = data.isSignedInUser,
                        isPremiumUser = data.isPremiumUser
                    )(button)
                }
            }
        }
    }

}
