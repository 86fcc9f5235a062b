/*
 * Turns a DownloadsPageModel into Epoxy rows. Until the first model is set there are no rows.
 * After that it shows either one empty-state dialog or, for each series, a title row followed by
 * its chapter rows with dividers between them. Setting the model triggers a rebuild. The two
 * behaviors are read only while rows are built, so rows built before a behavior is set keep the
 * no-op default until the next rebuild.
 */
package co.cytetor.discover.components

import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.DownloadsPageModel
import co.cytetor.discover.components.seriesdetails.ChapterRowData
import co.cytetor.discover.components.seriesdetails.chapterComponent
import co.cytetor.discover.components.seriesdetails.chapterDividerComponent
import co.cytetor.ui.components.EmbeddedDialogComponentModels
import co.cytetor.ui.components.embeddedDialogComponent
import co.cytetor.ui.components.simpleTitleComponent
import co.cytetor.util.PageId
import com.airbnb.epoxy.EpoxyController

/**
 * The downloads page: each downloaded series' name over its downloaded chapters, or, with none, a
 * premium user's "no downloads yet" and for others "read offline with premium".
 */
class DownloadsPageController : EpoxyController() {
    private var downloadsPageModel: DownloadsPageModel? = null
    /**
     * No-op defaults, so taps on rows built before the behaviors are set do nothing.
     */
    private var chapterDownloadBehavior: (String, Boolean) -> Unit = { _, _ -> }
    private var chapterDownloadRemovalBehavior: (String) -> Unit = { }

    override fun buildModels() {
        // With no model yet there are no rows at all, not even the empty state.
        val model = downloadsPageModel ?: return

        if (model.mangaToChapterListMap.isEmpty()) {
            embeddedDialogComponent {
                id("downloads_empty")
                embeddedDialogModel(
                    if (model.isPremiumUser) EmbeddedDialogComponentModels.buildDownloadsPageNoDownloadsYetModel(model.isOffline)
                    else EmbeddedDialogComponentModels.buildDownloadsPageReadOfflineWithPremiumModel(model.isOffline)
                )
            }
            return
        }

        model.mangaToChapterListMap.forEach { (manga, chapterList) ->
            simpleTitleComponent {
                // Each id is prefixed by the kind of row, so a series, a divider and a chapter
                // never share an id.
                id("manga_${manga.uuid}")
                title(manga.name)
            }
            // This is null for a series missing from the map, and the purchase checks below then
            // receive null.
            val purchasedIds = model.mangaIdToPurchasedIdsMap[manga.uuid]
            // Items that are not chapters are skipped. The index counts chapter rows only, so the
            // first chapter of each series gets no divider above it.
            chapterList.filterIsInstance<ChapterListChapterItem>().forEachIndexed { index, chapterListChapterItem ->
                val chapter = chapterListChapterItem.chapter
                if (index > 0) {
                    chapterDividerComponent {
                        id("divider_${chapter.uuid}")
                    }
                }
                // Here a chapter counts as purchased if it was bought by chapter or through its
                // volume, whereas the series page checks chapter ids only.
                val isPurchased = chapter.isPurchased(purchasedIds?.purchasedChapterIds) ||
                    chapter.isPurchasedViaVolume(purchasedIds?.purchasedVolumeIds)
                chapterComponent {
                    id("chapter_${chapter.label}_uuid_${chapter.uuid}")
                    // The row counts as unlocked when the user is premium or owns the chapter. The
                    // other positional values are fixed here rather than taken from the model.
                    data(
                        ChapterRowData(
                            manga.uuid,
                            manga.chapterPassInfo,
                            0,
                            null,
                            chapter,
                            chapterListChapterItem.volume,
                            null,
                            isPurchased,
                            model.isPremiumUser || isPurchased,
                            model.isSignedInUser,
                            model.isPremiumUser,
                            chapterDownloadBehavior,
                            chapterDownloadRemovalBehavior,
                            { },
                            chapterListChapterItem.downloadInProgress,
                            PageId.DOWNLOADS,
                        )
                    )
                }
            }
        }
    }

    fun setDownloadsPageModel(downloadsPageModel: DownloadsPageModel) {
        this.downloadsPageModel = downloadsPageModel
        // Every new model rebuilds all rows from scratch.
        requestModelBuild()
    }

    fun setChapterDownloadBehavior(behavior: (String, Boolean) -> Unit) {
        // Doesn't rebuild, so rows already built keep the old behavior until the next model is
        // set.
        chapterDownloadBehavior = behavior
    }

    fun setChapterDownloadRemovalBehavior(behavior: (String) -> Unit) {
        chapterDownloadRemovalBehavior = behavior
    }
}
