/*
 * Builds the Epoxy models for a series details screen: a header for the manga, followed by either
 * an unavailability message or the chapter list. Each data setter stores a value and requests a
 * rebuild, and buildModels reads whatever the fields hold at that moment, so the setters can be
 * called in any order. The header appears only once both the manga and the reading-list state are
 * set. The behavior setters only store callbacks; those callbacks reach the components at the next
 * build.
 */
package co.cytetor.discover.components.seriesdetails

import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListDivider
import co.cytetor.appmodels.manga.ChapterListGapItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_A_LA_CARTE_EXPLAINER
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_CHAPTER
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_DIVIDER
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_GAP
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_PREMIUM_EXPLAINER
import co.cytetor.appmodels.manga.ChapterListItemType.CHAPTER_LIST_VOLUME
import co.cytetor.appmodels.manga.ChapterListModel
import co.cytetor.appmodels.manga.ChapterListVolumeItem
import co.cytetor.appmodels.manga.ChapterNavInfo
import co.cytetor.appmodels.manga.Manga
import co.cytetor.util.PageId

import com.airbnb.epoxy.EpoxyController

class SeriesDetailsController:EpoxyController() {
    /**
     * These fields stay null until their setters run; buildModels treats null as not yet known and
     * omits the parts that need the value.
     */
    private var manga: Manga? = null
    private var chaptersUnavailableMessage: String? = null
    private var lastReadChapterNavInfo: ChapterNavInfo? = null
    private var isInReadingList: Boolean? = null
    private var isSignedIn: Boolean? = null
    private var freeTrialDuration: String? = null
    private var chapterListModel: ChapterListModel? = null
    
    /**
     * Callbacks default to no-ops so that components built before the setters run still receive
     * callable lambdas.
     */
    private var chapterDownloadBehavior: (String, Boolean) -> Unit = { _, _ -> }
    private var chapterDownloadRemovalBehavior: (String) -> Unit = {  }
    private var chapterUnlockBehavior: (ChapterNavInfo) -> Unit = {}
    private var clearReadingHistoryBehavior: () -> Unit = {}
    private var onAddToReadingListClickBehavior: () -> Unit = {}
    private var onRemoveFromReadingListClickBehavior: () -> Unit = {}

    override fun buildModels() {
        // Copying the mutable fields into locals lets the null checks smart-cast them for the rest
        // of the build.
        val manga = manga
        val isInReadingList = isInReadingList
        val chaptersUnavailableMessage = chaptersUnavailableMessage
        if (manga != null && isInReadingList != null) {
            seriesDetailsHeaderComponent {
                id("seriesDetailsHeader")
                manga(manga)
                chapterCountInfo(manga.chapterCountInfo)
                lastReadChapterNavInfo(lastReadChapterNavInfo)
                isInReadingList(isInReadingList)
                isSignedIn(isSignedIn)
                onAddToReadingListClickBehavior(onAddToReadingListClickBehavior)
                onRemoveFromReadingListClickBehavior(onRemoveFromReadingListClickBehavior)
                latestChapterUnlockBehavior(chapterUnlockBehavior)
                clearReadingHistoryBehavior(clearReadingHistoryBehavior)
                // The header is told whether the chapter list below it is replaced by the message.
                chaptersUnavailable(chaptersUnavailableMessage != null)
            }
        }

        // An unavailability message replaces the chapter list.
        if (chaptersUnavailableMessage != null) {
            unavailableChaptersComponent {
                id("unavailableChapters")
                message(chaptersUnavailableMessage)
            }
        } else {
            // With no chapter list model set yet, nothing is built below the header.
            chapterListModel?.let { buildChapterListComponents(it) }
        }
    }

    fun setManga(manga: Manga) {
        this.manga = manga
        requestModelBuild()
    }

    fun setLastReadChapterNavInfo(lastReadChapterNavInfo: ChapterNavInfo) {
        this.lastReadChapterNavInfo = lastReadChapterNavInfo
        requestModelBuild()
    }

    fun setIsInReadingList(isInReadingList: Boolean) {
        this.isInReadingList = isInReadingList
        requestModelBuild()
    }

    fun setIsSignedIn(isSignedIn: Boolean) {
        this.isSignedIn = isSignedIn
        requestModelBuild()
    }

    /**
     * Null is accepted and passed through to the à la carte explainer as is.
     */
    fun setFreeTrialDuration(freeTrialDuration: String?) {
        this.freeTrialDuration = freeTrialDuration
        requestModelBuild()
    }

    /**
     * Nothing here clears the message; while it is set, setChapterListModel still stores its model
     * but buildModels does not show it.
     */
    fun setChaptersUnavailable(message: String) {
        this.chaptersUnavailableMessage = message
        requestModelBuild()
    }

    fun setChapterListModel(model: ChapterListModel) {
        chapterListModel = model
        requestModelBuild()
    }

    private fun buildChapterListComponents(chapterListModel: ChapterListModel) {
        // Dividers are inserted into a new list first, so the loop below only maps each item type
        // to one component.
        val chapterItemsWithDividers = insertDividers(chapterListModel.chapterItemList)

        chapterItemsWithDividers.forEach { chapterListItem ->
            when (chapterListItem.type) {
                CHAPTER_LIST_CHAPTER -> buildChapterComponent(
                    chapterListModel,
                    chapterListItem as ChapterListChapterItem,
                )

                CHAPTER_LIST_VOLUME -> {
                    val volumeItem = chapterListItem as ChapterListVolumeItem
                    val chapterRange = volumeItem.range
                    val volume = volumeItem.volume

                    chapterRangeVolumeComponent {
                        // The id combines the range bounds and the volume uuid, so the same volume
                        // row keeps the same id across rebuilds.
                        id("condensed_chapters_${chapterRange.start}_${chapterRange.end}_volume_${volume.uuid}")
                            .chapterRange(chapterRange)
                            .volume(volume)
                            .isSignedIn(chapterListModel.isSignedInUser)
                    }
                }

                CHAPTER_LIST_GAP -> {
                    val chapterGap = (chapterListItem as ChapterListGapItem).chapterGap
                    val chapterRange = chapterGap.range

                    chapterGapComponent {
                        // With a range, the id is derived from it, for example a gap from 12 to 15
                        // gives "chapter_gap12_15". With no range, a random UUID is used, so that
                        // row gets a new id on every build.
                        id(
                            chapterRange?.let { "chapter_gap${it.start}_${it.end}" }
                                ?: "chapter_gap_${java.util.UUID.randomUUID()}",
                        )
                            .chapterRange(chapterRange)
                    }
                }

                CHAPTER_LIST_PREMIUM_EXPLAINER -> {
                    chapterPremiumExplainerComponent {
                        // A random UUID gives this explainer a new id on every build.
                        id("a_la_carte_explainer_${java.util.UUID.randomUUID()}")

                        // The unlockable premium count is set only when the manga is known;
                        // otherwise the component keeps its own default.
                        manga?.let { unlockablePremiumChapterCount(it.chapterCountInfo.premiumAvailableCount) }
                    }
                }

                CHAPTER_LIST_A_LA_CARTE_EXPLAINER -> {
                    chapterALaCarteExplainerComponent {
                        id("a_la_carte_explainer_${java.util.UUID.randomUUID()}")

                        manga?.let { unlockablePremiumChapterCount(it.chapterCountInfo.premiumAvailableCount) }
                        freeTrialDuration(freeTrialDuration)
                    }
                }

                CHAPTER_LIST_DIVIDER -> {
                    chapterDividerComponent {
                        id("divider_${java.util.UUID.randomUUID()}")
                    }
                }

                else -> {}
            }
        }
    }

    // Adds a divider after chapter, gap and volume rows unless an explainer follows.
    private fun insertDividers(chapterItems: List<ChapterListItem>): List<ChapterListItem> {
        val chapterItemsWithDividers: MutableList<ChapterListItem> = mutableListOf()

        // Each step looks at the next item, so the loop stops one short of the last index. For a
        // size of 1 or 0, the range 0..-1 or 0..-2 is empty and no iteration runs. Example:
        // [chapter, chapter, premium explainer] runs indices 0 and 1. Index 0 is followed by a
        // chapter and gets a divider. Index 1 is followed by an explainer and gets none. Appending
        // the last item then gives chapter, divider, chapter, explainer.
        val listSizeMinus2 = chapterItems.size - 2

        for (index in 0..listSizeMinus2) {
            val chapterItem = chapterItems[index]
            val nextChapterItem = chapterItems[index + 1]

            chapterItemsWithDividers.add(chapterItem)

            // Both sets hold constants; the rule is that only chapter, gap and volume rows can be
            // followed by a divider.
            val allowedInitialChapterItemTypes =
                setOf(CHAPTER_LIST_CHAPTER, CHAPTER_LIST_GAP, CHAPTER_LIST_VOLUME)
            val excludedNextChapterItemTypes =
                setOf(CHAPTER_LIST_PREMIUM_EXPLAINER, CHAPTER_LIST_A_LA_CARTE_EXPLAINER)

            if (chapterItem.type in allowedInitialChapterItemTypes &&
                nextChapterItem.type !in excludedNextChapterItemTypes
            ) {
                // Because dividers go only between items, the last item in the list is never
                // followed by one.
                chapterItemsWithDividers.add(ChapterListDivider())
            }
        }

        // An empty list stays empty.
        chapterItems.lastOrNull()?.let { chapterItemsWithDividers.add(it) }
        return chapterItemsWithDividers
    }

    private fun buildChapterComponent(
        chapterListModel: ChapterListModel,
        chapterListChapterItem: ChapterListChapterItem,
    ) {
        val chapter = chapterListChapterItem.chapter
        // The purchase state is computed once and used both as a row field and as an input to the
        // unlock check.
        val isPurchased = chapter.isPurchased(chapterListModel.purchasedChapterIds)

        // Upcoming chapters use a separate component that receives only the chapter, so none of
        // the download or unlock callbacks reach them.
        if (chapter.isUpcoming) {
            upcomingChapterComponent {
                // The label and the uuid together form the id; the same format is used in both
                // branches.
                id("chapter_${chapter.label}_uuid_${chapter.uuid}")
                chapter(chapter)
            }
        } else {
            chapterComponent {
                id("chapter_${chapter.label}_uuid_${chapter.uuid}")
                    .data(
                        ChapterRowData(
                            chapterListModel.mangaId,
                            chapterListModel.mangaChapterPassInfo,
                            chapterListModel.mangaChapterPassesRemaining,
                            chapterListModel.mangaChapterPassNextAvailableDate,
                            chapter,
                            chapterListChapterItem.volume,
                            chapterListModel.chapterProgressMap[chapter.uuid],
                            isPurchased,
                            chapter.isUnlocked(
                                chapterListModel.isPremiumUser,
                                isPurchased,
                                chapterListModel.unlockedViaPassChapterIds,
                            ),
                            chapterListModel.isSignedInUser,
                            chapterListModel.isPremiumUser,
                            chapterDownloadBehavior,
                            chapterDownloadRemovalBehavior,
                            chapterUnlockBehavior,
                            chapterListChapterItem.downloadInProgress,
                            PageId.SERIES_DETAILS,
                        ),
                    )
            }
        }
    }

    /**
     * None of the behavior setters call requestModelBuild. A new callback replaces the stored one
     * but reaches the components only when a data setter triggers the next build.
     */
    fun setChapterDownloadBehavior(behavior: (String, Boolean) -> Unit) {
        chapterDownloadBehavior = behavior
    }

    fun setChapterDownloadRemovalBehavior(behavior: (String) -> Unit) {
        chapterDownloadRemovalBehavior = behavior
    }

    fun setChapterUnlockBehavior(behavior: (ChapterNavInfo) -> Unit) {
        chapterUnlockBehavior = behavior
    }

    fun setClearReadingHistoryBehavior(behavior: () -> Unit) {
        clearReadingHistoryBehavior = behavior
    }

    fun setOnAddToReadingListClickBehavior(clickBehavior: () -> Unit) {
        onAddToReadingListClickBehavior = clickBehavior
    }

    fun setOnRemoveFromReadingListClickBehavior(clickBehavior: () -> Unit) {
        onRemoveFromReadingListClickBehavior = clickBehavior
    }

}
