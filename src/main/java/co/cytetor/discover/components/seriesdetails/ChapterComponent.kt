/*
 * Android view for one row of a chapter list, filled entirely by setData from one ChapterRowData.
 * setData runs in order: labels, reading progress, lock icon, download button, then the row's tap
 * listener. Each step reads only the data passed in. Rows are reused between chapters, so every
 * step sets visibility both ways and replaces its listener, and nothing carries over from the
 * previous chapter. The row keeps no state beyond its child views, and the behaviors inside the
 * data carry out downloads, navigation and unlocking.
 */
package co.cytetor.discover.components.seriesdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.discover.R
import co.cytetor.discover.components.seriesdetails.ThreeStateDownloadButtonComponent.DownloadState
import co.cytetor.ui.buildPageToPremiumUpsellOrAdOrReaderNavLambda
import co.cytetor.ui.util.setDebounceOnClickListener
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * One chapter row: label, title, reading progress and a lock for a locked chapter. A tap opens an
 * unlocked chapter and hands a locked one to the unlock behavior. The download button downloads
 * the chapter or removes its download.
 */
class ChapterComponent @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private val chapterLabel: TextView
    private val chapterTitle: TextView
    private val readingProgress: LinearProgressIndicator
    private val lockIndicator: ImageView
    /**
     * A child view whose DownloadState drives what a tap on it does.
     */
    private val downloadButton: ThreeStateDownloadButtonComponent

    init {
        // Inflating with this as root attaches the layout's views to this ConstraintLayout, so the
        // lookups below find those children.
        val view = inflate(ctx, R.layout.chapter_component, this)
        chapterLabel = view.findViewById(R.id.chapter_label)
        chapterTitle = view.findViewById(R.id.chapter_title)
        readingProgress = view.findViewById(R.id.reading_progress)
        lockIndicator = view.findViewById(R.id.lock_indicator)
        downloadButton = view.findViewById(R.id.download_button)
    }

    /**
     * Called on every bind, so every call must fully overwrite what the previous chapter left in
     * the row.
     */
    fun setData(data: ChapterRowData) {
        populateLabels(data)
        populateReadingProgress(data)
        // The lock is shown exactly when isUnlocked is false. The same flag also gates the
        // download button and picks the tap behavior below.
        lockIndicator.visibility = if (data.isUnlocked) GONE else VISIBLE
        populateDownloadButton(data)
        setUpClickBehavior(data)
    }

    private fun populateLabels(data: ChapterRowData) {
        chapterLabel.text = data.chapter.label
        chapterTitle.text = data.chapter.title
        // The text is assigned before the visibility check, so a reused row never keeps an old
        // title. A null or empty title hides the line.
        chapterTitle.visibility = if (data.chapter.title.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Shown only for a chapter with reading progress: the last page read out of the page count.
     */
    private fun populateReadingProgress(data: ChapterRowData) {
        val progress = data.readingProgress
        if (progress == null) {
            readingProgress.visibility = GONE
        } else {
            // max is set before progress, so a value above the previous row's max is not clipped.
            // For example, totalPages 40 and orderNumber 10 fills a quarter of the bar.
            readingProgress.max = progress.totalPages
            readingProgress.progress = progress.page.orderNumber
            readingProgress.visibility = VISIBLE
        }
    }

    /**
     * Offered for chapters that can be read offline: unlocked ones for premium users, and
     * purchased ones. A chapter with a download expiration date has been downloaded.
     */
    private fun populateDownloadButton(data: ChapterRowData) {
        // For example, a locked chapter always hides the button. An unlocked chapter that is
        // neither purchased nor read by a premium user also hides it.
        if (!data.isUnlocked || !(data.isPremiumUser || data.isPurchased)) {
            downloadButton.visibility = GONE
            return
        }

        downloadButton.setState(
            when {
                data.downloadInProgress -> DownloadState.DOWNLOAD_IN_PROGRESS
                data.chapter.downloadExpirationDate != null -> DownloadState.AVAILABLE_FOR_DOWNLOAD_REMOVAL
                else -> DownloadState.AVAILABLE_FOR_DOWNLOAD
            }
        )
        // The state is read when the button is tapped, not captured here, so the tap acts on
        // whatever state the button holds at that moment.
        downloadButton.setDebounceOnClickListener {
            when (downloadButton.state) {
                // isPurchased goes along with the uuid. For example, a premium user's unpurchased
                // chapter downloads with false.
                DownloadState.AVAILABLE_FOR_DOWNLOAD -> data.downloadBehavior(data.chapter.uuid, data.isPurchased)
                DownloadState.AVAILABLE_FOR_DOWNLOAD_REMOVAL -> data.downloadRemovalBehavior(data.chapter.uuid)
                // A download already running is left alone.
                DownloadState.DOWNLOAD_IN_PROGRESS -> {}
            }
        }
        // The button is made visible only after its state and listener are in place.
        downloadButton.visibility = VISIBLE
    }

    private fun setUpClickBehavior(data: ChapterRowData) {
        val chapter = data.chapter
        // A non-null product sets chapterHasCover. The volume check uses a safe call, so a row
        // with no volume counts as false.
        val chapterHasCover = chapter.product != null
        val volumeHasCover = data.volume?.product != null

        // The cover flags are computed once per setData and captured. The listener then chooses
        // between reading and unlocking by isUnlocked.
        setDebounceOnClickListener { view ->
            if (data.isUnlocked) {
                // Builds a navigation lambda from the chapter and user flags and invokes it at
                // once with the tapped view. pageSource fills both of the first two arguments.
                buildPageToPremiumUpsellOrAdOrReaderNavLambda(
                    data.pageSource,
                    data.pageSource,
                    seriesId = data.mangaId,
                    volumeId = chapter.volumeUuid,
                    chapterId = chapter.uuid,
                    chapterIsPurchased = data.isPurchased,
                    chapterHasCover = chapterHasCover,
                    volumeHasCover = volumeHasCover,
                    chapterIsPremium = chapter.isPremium(),
                    chapterIsUnlocked = data.isUnlocked,
                    isSignedInUser = data.isSignedInUser,
                    isPremiumUser = data.isPremiumUser
                )(view)
            } else {
                // Passes everything about the locked chapter, including its chapter pass details,
                // to unlockBehavior. In this branch isUnlockedChapter is always false.
                data.unlockBehavior(
                    ChapterNavInfo(
                        mangaId = data.mangaId,
                        volumeId = chapter.volumeUuid,
                        mangaChapterPassInfo = data.mangaChapterPassInfo,
                        mangaChapterPassesRemaining = data.mangaChapterPassesRemaining,
                        mangaChapterPassNextAvailableDate = data.mangaChapterPassNextAvailableDate,
                        chapterId = chapter.uuid,
                        chapterLabel = chapter.label,
                        isPurchasedChapter = data.isPurchased,
                        isPurchasableChapterViaChapter = chapterHasCover,
                        isPurchasableChapterViaVolume = volumeHasCover,
                        isPremiumChapter = chapter.isPremium(),
                        isUnlockedChapter = data.isUnlocked,
                        isChapterPassEligible = chapter.isPassEligible,
                        isSignedInUser = data.isSignedInUser,
                        isPremiumUser = data.isPremiumUser
                    )
                )
            }
        }
    }
}
