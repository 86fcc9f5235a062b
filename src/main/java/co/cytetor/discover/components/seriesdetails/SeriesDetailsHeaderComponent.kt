/*
 * Renders the series header from values pushed in through setters, then wires it up in one pass in
 * onAfterPropsSet. The setters only store fields. onAfterPropsSet fills the cover, name, count and
 * description, then sets text, visibility and click listeners on the three buttons from that
 * stored state. Most click handlers read the fields when tapped, but the read button keeps the
 * chapter it was set up with. Taps that need the caller go to optional behavior lambdas, while
 * sign-up and the full-screen cover navigate directly.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaChapterCountInfo
import co.cytetor.discover.R
import co.cytetor.discover.SeriesDetailsFragmentDirections
import co.cytetor.ui.buildChapterNavInfoNavLambda
import co.cytetor.ui.safeNavigate
import co.cytetor.ui.util.GlobalNavigator
import co.cytetor.ui.util.getLoadingPlaceholderDrawable
import co.cytetor.ui.util.setDebounceOnClickListener
import co.cytetor.util.PageId
import co.cytetor.util.SharedPreferencesManager
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The top of the series details page: cover, name, chapter count and description, with buttons to
 * read the last-read chapter, to add the series to or remove it from the reading list, and to
 * clear the reading history.
 */
class SeriesDetailsHeaderComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    /**
     * Both are injected lazily by Koin on first access, so Koin must be running before
     * onAfterPropsSet or a tap reads them.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private val globalNavigator: GlobalNavigator by inject()

    private val coverImage: ImageView
    private val mangaName: TextView
    private val chapterCount: TextView
    private val description: TextView
    private val readButton: Button
    private val readingListButton: Button
    private val clearReadingHistoryButton: Button

    /**
     * setManga and setChapterCountInfo must both be called before onAfterPropsSet; otherwise these
     * lateinit reads throw.
     */
    private lateinit var manga: Manga
    private lateinit var chapterCountInfo: MangaChapterCountInfo
    /**
     * Null means there is no chapter to resume, and both the read and clear-history buttons are
     * then hidden.
     */
    private var lastReadChapterNavInfo: ChapterNavInfo? = null
    private var isInReadingList = false
    /**
     * Null counts as signed out, because the reading-list tap checks isSignedIn != true.
     */
    private var isSignedIn: Boolean? = null
    /**
     * True hides the read button even when a last-read chapter exists; the clear-history button
     * ignores it.
     */
    private var chaptersUnavailable = false
    /**
     * Each behavior may be null, and then the matching tap does nothing.
     */
    private var onAddToReadingListClickBehavior: (() -> Unit)? = null
    private var onRemoveFromReadingListClickBehavior: (() -> Unit)? = null
    private var latestChapterUnlockBehavior: ((ChapterNavInfo) -> Unit)? = null
    private var clearReadingHistoryBehavior: (() -> Unit)? = null

    init {
        // With this view as root, the layout is attached under it and the root is returned, so the
        // lookups below search this component.
        val view = inflate(ctx, R.layout.series_details_header_component, this)
        coverImage = view.findViewById(R.id.cover_image)
        mangaName = view.findViewById(R.id.manga_name)
        chapterCount = view.findViewById(R.id.chapter_count)
        description = view.findViewById(R.id.description)
        readButton = view.findViewById(R.id.read_button)
        readingListButton = view.findViewById(R.id.reading_list_button)
        clearReadingHistoryButton = view.findViewById(R.id.clear_reading_history_button)
    }

    /**
     * Setters store values only; nothing on screen changes until onAfterPropsSet.
     */
    fun setManga(manga: Manga) {
        this.manga = manga
    }

    fun setChapterCountInfo(chapterCountInfo: MangaChapterCountInfo) {
        this.chapterCountInfo = chapterCountInfo
    }

    fun setLastReadChapterNavInfo(lastReadChapterNavInfo: ChapterNavInfo?) {
        this.lastReadChapterNavInfo = lastReadChapterNavInfo
    }

    fun setIsInReadingList(isInReadingList: Boolean) {
        this.isInReadingList = isInReadingList
    }

    fun setIsSignedIn(isSignedIn: Boolean?) {
        this.isSignedIn = isSignedIn
    }

    fun setChaptersUnavailable(chaptersUnavailable: Boolean) {
        this.chaptersUnavailable = chaptersUnavailable
    }

    fun setOnAddToReadingListClickBehavior(behavior: (() -> Unit)?) {
        onAddToReadingListClickBehavior = behavior
    }

    fun setOnRemoveFromReadingListClickBehavior(behavior: (() -> Unit)?) {
        onRemoveFromReadingListClickBehavior = behavior
    }

    fun setLatestChapterUnlockBehavior(behavior: ((ChapterNavInfo) -> Unit)?) {
        latestChapterUnlockBehavior = behavior
    }

    fun setClearReadingHistoryBehavior(behavior: (() -> Unit)?) {
        clearReadingHistoryBehavior = behavior
    }

    /**
     * Call after all setters.
     */
    fun onAfterPropsSet() {
        // Each step writes only its own views and reads only stored fields, so the order among
        // these four does not matter.
        populateMangaDetails()
        populateReadButton()
        populateReadingListButton()
        populateClearReadingHistoryButton()
    }

    private fun populateMangaDetails() {
        // Requests a WebP variant for a width of 600 with the current data-saver setting; if the
        // image or that variant is missing, Glide gets a null URL.
        Glide.with(context)
            .load(manga.image?.getWebpByWidthAndDataMode(600, sharedPreferencesManager.readDataSaverIsEnabled())?.url)
            .placeholder(getLoadingPlaceholderDrawable(coverImage.context))
            .fitCenter()
            .into(coverImage)
        // The cover opens on the whole screen, in the size for this screen.
        coverImage.setDebounceOnClickListener {
            // The manga and the density are read at tap time, so the latest setManga counts, and a
            // missing image or variant makes the tap do nothing.
            manga.image?.getWebpForScreenDensity(
                resources.displayMetrics.densityDpi, sharedPreferencesManager.readDataSaverIsEnabled()
            )?.url?.let { imageUrl ->
                safeNavigate(SeriesDetailsFragmentDirections.actionSeriesDetailsToFullScreenImageViewer(imageUrl))
            }
        }

        mangaName.text = manga.name
        // For example, a totalAvailableCount of 42 is passed as the format argument of
        // abbreviated_chapter_count.
        chapterCount.text =
            resources.getString(R.string.abbreviated_chapter_count, chapterCountInfo.totalAvailableCount)
        description.text = manga.description
    }

    /**
     * Opens the last-read chapter when it is unlocked, and otherwise hands it to the unlock
     * behavior. Hidden when there is no such chapter or the chapters are unavailable.
     */
    private fun populateReadButton() {
        // Copied to a local so the click lambda keeps this chapter even if the field changes
        // later.
        val chapterNavInfo = lastReadChapterNavInfo
        if (chapterNavInfo == null || chaptersUnavailable) {
            // The early return leaves the click listener as it was, and a hidden button takes no
            // taps.
            readButton.visibility = GONE
            return
        }

        readButton.text = resources.getString(R.string.read_next_chapter, chapterNavInfo.chapterLabel)
        readButton.setDebounceOnClickListener { button ->
            if (chapterNavInfo.isUnlockedChapter) {
                // buildChapterNavInfoNavLambda returns a function of a view, which is called here
                // with the tapped button.
                buildChapterNavInfoNavLambda(chapterNavInfo, PageId.SERIES_DETAILS)(button)
            } else {
                // A locked chapter goes to the unlock behavior instead; with no behavior set, the
                // tap does nothing.
                latestChapterUnlockBehavior?.invoke(chapterNavInfo)
            }
        }
        // Set on every pass because a recycled view may still be GONE from an earlier bind.
        readButton.visibility = VISIBLE
    }

    /**
     * The reading list belongs to an account, so a signed-out tap goes to sign up.
     */
    private fun populateReadingListButton() {
        // The label is picked when props are set and does not flip on tap, so the caller must
        // update isInReadingList and call onAfterPropsSet again.
        readingListButton.text = resources.getString(
            if (isInReadingList) R.string.remove_from_my_list else R.string.add_to_my_list
        )
        readingListButton.setDebounceOnClickListener {
            when {
                // The sign-in check comes first, so a signed-out user goes to sign up even when
                // the list flag says the series is saved.
                isSignedIn != true -> globalNavigator.navToSignUpFragment(PageId.SERIES_DETAILS)
                isInReadingList -> onRemoveFromReadingListClickBehavior?.invoke()
                else -> onAddToReadingListClickBehavior?.invoke()
            }
        }
    }

    /**
     * Shown only while there is a last-read chapter.
     */
    private fun populateClearReadingHistoryButton() {
        // Unlike the read button, this ignores chaptersUnavailable, so history can still be
        // cleared while chapters are unavailable.
        clearReadingHistoryButton.visibility = if (lastReadChapterNavInfo != null) VISIBLE else GONE
        clearReadingHistoryButton.setDebounceOnClickListener {
            clearReadingHistoryBehavior?.invoke()
        }
    }
}
