/*
 * Converts between the app's manga models and the per-user Room entities, in both directions. The
 * buildDb methods flatten app models into UserManga, UserMangaPurchasedIds, UserMangaChapter and
 * UserMangaPage rows, each tagged with the user's UUID and with some nulls replaced by defaults.
 * The buildApp methods rebuild app models from those rows. A chapter's pages are stored one row
 * per page and reassembled from a list of rows. The round trip drops data: a manga comes back with
 * only its UUID, name and direction, and a page image comes back as a local file source with no
 * URL. The object holds no state, so its methods can be called in any order.
 */
package co.cytetor.database

import co.cytetor.appmodels.Image
import co.cytetor.appmodels.ImageSource
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.manga.buildDefaultChapterCountInfo
import co.cytetor.appmodels.manga.buildDefaultMangaChapterPassInfo
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.appmodels.reader.MangaPage
import co.cytetor.databasemodels.UserManga
import co.cytetor.databasemodels.UserMangaChapter
import co.cytetor.databasemodels.UserMangaPage
import co.cytetor.databasemodels.UserMangaPurchasedIds
import java.util.Date

object ModelMapper {
    /**
     * A null isLtr is stored as false, so after a round trip an unknown direction cannot be told
     * apart from an explicit false.
     */
    fun buildDbUserManga(
        userUuid: String,
        supportedReadingModes: SupportedReadingModes,
        manga: Manga,
    ): UserManga {
        return UserManga(
            userUuid = userUuid,
            mangaUuid = manga.uuid,
            name = manga.name,
            isLtr = manga.isLtr ?: false,
            readingModes = supportedReadingModes.supportedReadingModes,
        )
    }

    /**
     * The purchased volume and chapter ID lists are copied as they are; mangaUuid comes from the
     * caller, not from userMangaInfo.
     */
    fun buildDbUserMangaPurchasedIds(
        userUuid: String,
        mangaUuid: String,
        userMangaInfo: UserMangaInfo,
    ): UserMangaPurchasedIds {
        return UserMangaPurchasedIds(
            userUuid = userUuid,
            mangaUuid = mangaUuid,
            purchasedVolumeIds = userMangaInfo.purchasedVolumeIds,
            purchasedChapterIds = userMangaInfo.purchasedChapterIds,
        )
    }

    /**
     * Only the spreads of chapterPageDetails go into this row; its pages are stored as separate
     * rows through buildDbUserMangaPage. A null chapter orderNumber is stored as 0, so an
     * unnumbered chapter reads back with order 0.
     */
    fun buildDbUserMangaChapter(
        userUuid: String,
        mangaUuid: String,
        expirationDate: Date,
        chapterDetails: ChapterDetails,
        chapterPageDetails: ChapterPageDetails,
    ): UserMangaChapter {
        return UserMangaChapter(
            userUuid = userUuid,
            mangaChapterUuid = chapterDetails.chapter.uuid,
            mangaUuid = mangaUuid,
            label = chapterDetails.chapter.label,
            orderNumber = chapterDetails.chapter.orderNumber ?: 0,
            spreads = chapterPageDetails.spreads,
            expirationDate = expirationDate,
            title = chapterDetails.chapter.title,
            mangaVolumeId = chapterDetails.chapter.volumeUuid,
            premiumReleaseDate = chapterDetails.chapter.premiumReleaseDate,
            freeReleaseDate = chapterDetails.chapter.freeReleaseDate,
            originalPublishedDate = chapterDetails.chapter.originalPublishedDate,
            lastUpdatedAt = chapterDetails.chapter.lastUpdatedAt,
            isNew = chapterDetails.chapter.isNew,
            isUpcoming = chapterDetails.chapter.isUpcoming
        )
    }

    /**
     * orderNumber comes from the caller rather than the page. side is stored as the enum
     * constant's name, which buildAppMangaPage parses back. The image URL is not kept, and a null
     * fileLocation is stored as an empty string rather than null.
     */
    fun buildDbUserMangaPage(
        userUuid: String,
        mangaChapterUuid: String,
        orderNumber: Int,
        imageSource: ImageSource,
        page: MangaPage,
    ): UserMangaPage {
        return UserMangaPage(
            userUuid = userUuid,
            mangaPageUuid = page.uuid,
            mangaChapterUuid = mangaChapterUuid,
            orderNumber = orderNumber,
            spreadIndex = page.spreadIndex,
            isDoublePage = page.isDoublePage,
            side = page.side.name,
            imageFileLocation = imageSource.fileLocation ?: "",
            imageWidth = imageSource.width,
            imageHeight = imageSource.height,
        )
    }

    /**
     * Only uuid, name and isLtr are restored; every other field is null, and chapter pass and
     * count info come from the default builders.
     */
    fun buildAppManga(userManga: UserManga): Manga {
        return Manga(
            uuid = userManga.mangaUuid,
            name = userManga.name,
            slug = null,
            image = null,
            publisher = null,
            creators = null,
            description = null,
            isLtr = userManga.isLtr,
            tags = null,
            backgroundImage = null,
            chapters = null,
            latestChapters = null,
            releaseSchedule = null,
            chapterPassInfo = buildDefaultMangaChapterPassInfo(),
            chapterCountInfo = buildDefaultChapterCountInfo(),
        )
    }

    fun buildAppSupportedReadingModes(userManga: UserManga): SupportedReadingModes {
        return SupportedReadingModes(
            supportedReadingModes = userManga.readingModes
        )
    }

    /**
     * The stored expirationDate becomes downloadExpirationDate. orderNumber comes back as stored,
     * so a 0 written in place of a null order stays 0.
     */
    fun buildAppMangaChapter(userMangaChapter: UserMangaChapter): Chapter {
        return Chapter(
            uuid = userMangaChapter.mangaChapterUuid,
            label = userMangaChapter.label,
            title = userMangaChapter.title,
            volumeUuid = userMangaChapter.mangaVolumeId,
            orderNumber = userMangaChapter.orderNumber,
            premiumReleaseDate = userMangaChapter.premiumReleaseDate,
            freeReleaseDate = userMangaChapter.freeReleaseDate,
            originalPublishedDate = userMangaChapter.originalPublishedDate,
            lastUpdatedAt = userMangaChapter.lastUpdatedAt,
            downloadExpirationDate = userMangaChapter.expirationDate,
            isNew = userMangaChapter.isNew,
            isUpcoming = userMangaChapter.isUpcoming,
        )
    }

    /**
     * The chapter is paired with the reduced Manga from buildAppManga, so its manga carries only
     * the fields that method restores.
     */
    fun buildAppMangaChapterDetails(
        userManga: UserManga,
        userMangaChapter: UserMangaChapter,
    ): ChapterDetails {
        return ChapterDetails(
            chapter = buildAppMangaChapter(userMangaChapter),
            manga = buildAppManga(userManga),
        )
    }

    /**
     * Spreads come from the chapter row, and each page row is converted on its own by
     * buildAppMangaPage.
     */
    fun buildAppMangaChapterPageDetails(
        userMangaChapter: UserMangaChapter,
        userMangaPages: List<UserMangaPage>,
    ): ChapterPageDetails {
        // map keeps the input order, so userMangaPages must already be sorted for pages to
        // be ordered.
        return ChapterPageDetails(
            spreads = userMangaChapter.spreads,
            pages = userMangaPages.map { buildAppMangaPage(it) },
        )
    }

    /**
     * The side text is uppercased before Side.valueOf, which throws IllegalArgumentException if it
     * matches no constant. The image is a single ImageSource pointing at the stored file location,
     * with url null.
     */
    fun buildAppMangaPage(userMangaPage: UserMangaPage): MangaPage {
        return MangaPage(
            uuid = userMangaPage.mangaPageUuid,
            spreadIndex = userMangaPage.spreadIndex,
            isDoublePage = userMangaPage.isDoublePage,
            side = MangaPage.Side.valueOf(userMangaPage.side.uppercase()),
            image = Image(
                listOf(
                    ImageSource(
                        url = null,
                        fileLocation = userMangaPage.imageFileLocation,
                        width = userMangaPage.imageWidth,
                        height = userMangaPage.imageHeight,
                    )
                )
            )
        )
    }
}
