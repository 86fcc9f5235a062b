/*
 * Converts the server's network models into the app's own models through extension functions that
 * call one another, so a Manga mapping pulls in its image, publisher, creators and chapters, and a
 * home response pulls in its banner, featured series and carousels. Nulls in optional network
 * fields mostly stay null, and a few are replaced with a default such as an empty map or string.
 * Two mappers reshape rather than copy. The chapter list response is flattened into one ordered
 * list of chapters and separators, and the filters response is split into search filter groups.
 * Nothing here holds state, so the functions can be called in any order.
 */
package co.cytetor.data

import co.cytetor.appmodels.BlackFridayAvailabilityStatus
import co.cytetor.appmodels.Image
import co.cytetor.appmodels.ImageSource
import co.cytetor.appmodels.ReadingListItem
import co.cytetor.appmodels.User
import co.cytetor.appmodels.home.Carousel
import co.cytetor.appmodels.home.FeaturedManga
import co.cytetor.appmodels.home.HeroBanner
import co.cytetor.appmodels.home.HomeGenre
import co.cytetor.appmodels.home.HomeResponse
import co.cytetor.appmodels.home.MangaCarousel
import co.cytetor.appmodels.home.SeriesChaptersCarousel
import co.cytetor.appmodels.home.SeriesContinueReadingCarousel
import co.cytetor.appmodels.home.SeriesStandardCarousel
import co.cytetor.appmodels.manga.Chapter
import co.cytetor.appmodels.manga.ChapterExplainer
import co.cytetor.appmodels.manga.ChapterGap
import co.cytetor.appmodels.manga.ChapterListALaCarteExplainerItem
import co.cytetor.appmodels.manga.ChapterListChapterItem
import co.cytetor.appmodels.manga.ChapterListGapItem
import co.cytetor.appmodels.manga.ChapterListItem
import co.cytetor.appmodels.manga.ChapterListPremiumExplainerItem
import co.cytetor.appmodels.manga.ChapterProgress
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Creator
import co.cytetor.appmodels.manga.FilterType
import co.cytetor.appmodels.manga.LabeledId
import co.cytetor.appmodels.manga.Manga
import co.cytetor.appmodels.manga.MangaChapterCountInfo
import co.cytetor.appmodels.manga.MangaChapterPassInfo
import co.cytetor.appmodels.manga.MangaListResponse
import co.cytetor.appmodels.manga.PageProgress
import co.cytetor.appmodels.manga.Product
import co.cytetor.appmodels.manga.Publisher
import co.cytetor.appmodels.manga.SearchFilter
import co.cytetor.appmodels.manga.SearchFilterGroup
import co.cytetor.appmodels.manga.SupportedReadingModes
import co.cytetor.appmodels.manga.UserMangaInfo
import co.cytetor.appmodels.manga.Volume
import co.cytetor.appmodels.reader.ChapterDetails
import co.cytetor.appmodels.reader.ChapterPageDetails
import co.cytetor.appmodels.reader.MangaPage
import co.cytetor.networkmodels.manga.ALaCarteExplainerSeparator
import co.cytetor.networkmodels.manga.ChapterListResponse
import co.cytetor.networkmodels.manga.GapSeparator
import co.cytetor.networkmodels.manga.MangaFilters
import co.cytetor.networkmodels.manga.PremiumExplainerSeparator

/**
 * networkmodels into their appmodels twins, field by field. Fields the app model has and the
 * network one lacks are built from what the network model carries.
 */

fun co.cytetor.networkmodels.ImageSource.toAppModel() = ImageSource(url = url, fileLocation = null, width = width, height = height)

/**
 * A null webp list stays null. Each source goes through ImageSource.toAppModel, which leaves
 * fileLocation null, so a mapped image carries only its url and size.
 */
fun co.cytetor.networkmodels.Image.toAppModel() = Image(webp = webp?.map { it.toAppModel() })

/**
 * The image is optional, so a user without one maps to a null image rather than an empty one.
 */
fun co.cytetor.networkmodels.User.toAppModel() =
    User(uuid = uuid, handle = handle, image = image?.toAppModel(), premiumExpirationDate = premiumExpirationDate)

fun co.cytetor.networkmodels.BlackFridayAvailabilityStatus.toAppModel() =
    BlackFridayAvailabilityStatus(isActive = isActive, isExpired = isExpired, startDate = startDate, endDate = endDate)

fun co.cytetor.networkmodels.manga.Product.toAppModel() =
    Product(uuid = uuid, type = type, salePrice = salePrice, premiumPrice = premiumPrice, retailPrice = retailPrice)

fun co.cytetor.networkmodels.manga.Publisher.toAppModel() = Publisher(uuid = uuid, slug = slug, name = name)

/**
 * downloadExpirationDate is always null from this mapper because the network chapter has no such
 * field. The product is mapped only when present.
 */
fun co.cytetor.networkmodels.manga.Chapter.toAppModel() = Chapter(
    uuid = uuid,
    label = label,
    title = title,
    volumeUuid = volumeUuid,
    orderNumber = orderNumber,
    premiumReleaseDate = premiumReleaseDate,
    freeReleaseDate = freeReleaseDate,
    originalPublishedDate = originalPublishedDate,
    lastUpdatedAt = lastUpdatedAt,
    downloadExpirationDate = null,
    isNew = isNew,
    isUpcoming = isUpcoming,
    isPassEligible = isPassEligible,
    product = product?.toAppModel(),
)

/**
 * The network model carries pass and chapter count fields flat, and they are grouped here into
 * chapterPassInfo and chapterCountInfo. Those two objects are always built, whatever values their
 * fields hold. Creators are rebuilt inline from uuid and name, keeping the server's order.
 */
fun co.cytetor.networkmodels.manga.Manga.toAppModel() = Manga(
    uuid = uuid,
    name = name,
    slug = slug,
    image = image?.toAppModel(),
    publisher = publisher?.toAppModel(),
    creators = creators?.map { Creator(uuid = it.uuid, name = it.name) },
    description = description,
    isLtr = isLtr,
    tags = tags,
    backgroundImage = backgroundImage?.toAppModel(),
    chapters = chapters?.map { it.toAppModel() },
    latestChapters = latestChapters?.map { it.toAppModel() },
    releaseSchedule = releaseSchedule,
    chapterPassInfo = MangaChapterPassInfo(
        isPassEligible = isPassEligible,
        totalPasses = totalPasses,
        passRechargeHours = passRechargeHours,
        passUnlockHours = passUnlockHours,
    ),
    chapterCountInfo = MangaChapterCountInfo(
        freeAvailableCount = freeAvailableChapters,
        premiumAvailableCount = premiumAvailableChapters,
        aLaCarteAvailableCount = aLaCarteAvailableChapters,
        totalAvailableCount = totalAvailableChapters,
    ),
)

/**
 * A null readingModes map becomes an empty map, so SupportedReadingModes is always given a map.
 */
fun co.cytetor.networkmodels.manga.Manga.supportedReadingModes() = SupportedReadingModes(readingModes ?: emptyMap())

fun co.cytetor.networkmodels.manga.MangaListResponse.toAppModel() =
    MangaListResponse(totalCount = totalCount, mangas = mangas.map { it.toAppModel() })

/**
 * A null label becomes an empty string, so the app Volume always has a non-null label.
 */
fun co.cytetor.networkmodels.manga.Volume.toAppModel() = Volume(
    uuid = uuid,
    mangaUuid = mangaUuid,
    image = image?.toAppModel(),
    label = label ?: "",
    orderNumber = orderNumber,
    isDrmFree = isDrmFree,
    isLabelOverridden = isLabelOverridden,
    product = product?.toAppModel(),
)

/**
 * The page progress is rebuilt from only the page's uuid and orderNumber.
 */
fun co.cytetor.networkmodels.manga.ChapterProgress.toAppModel() =
    ChapterProgress(totalPages = totalPages, page = PageProgress(uuid = page.uuid, orderNumber = page.orderNumber))

/**
 * mapValues keeps each chapter id key and converts only its progress value. nextChapter is reduced
 * to its uuid and label.
 */
fun co.cytetor.networkmodels.manga.UserMangaInfo.toAppModel() = UserMangaInfo(
    inList = inList,
    nextChapter = nextChapter?.let { LabeledId(uuid = it.uuid, label = it.label) },
    chapterIdToChapterProgressMap = chapterIdToChapterProgressMap.mapValues { it.value.toAppModel() },
    purchasedChapterIds = purchasedChapterIds,
    purchasedVolumeIds = purchasedVolumeIds,
    remainingPasses = remainingPasses,
    unlockedViaPassChapterIds = unlockedViaPassChapterIds,
    nextPassAvailableDate = nextPassAvailableDate,
)

fun co.cytetor.networkmodels.manga.ChapterExplainer.toAppModel() = ChapterExplainer(chapterCount = chapterCount)

/**
 * A null range stays null rather than becoming an empty ChapterRange.
 */
fun co.cytetor.networkmodels.manga.ChapterGap.toAppModel() =
    ChapterGap(range = range?.let { ChapterRange(start = it.start, end = it.end) })

/**
 * The chapters in the server's order, each with its volume, and each separator (gap, premium or
 * a la carte notice) placed before the chapter at its list index; separators of unknown type are
 * left out.
 */
fun ChapterListResponse.toAppModel(): List<ChapterListItem> {
    // groupBy keeps the server's order among separators that share a listIndex, so several at one
    // index come out in that order.
    val separatorsByIndex = separators.groupBy { it.listIndex }
    val chapterListItems = mutableListOf<ChapterListItem>()
    // The range includes chapters.size so that separators placed after the last chapter are still
    // emitted. Separators with an index below 0 or above chapters.size are never reached. For
    // example, with three chapters and separators at 0 and 3, the result is separator, chapter 0,
    // chapter 1, chapter 2, separator.
    for (index in 0..chapters.size) {
        // Separators for an index are added before the chapter at that same index, so a listIndex
        // of n puts the separator just above chapter n.
        separatorsByIndex[index]?.forEach { separator ->
            when (separator) {
                is GapSeparator -> chapterListItems.add(ChapterListGapItem(separator.data.toAppModel()))
                is PremiumExplainerSeparator -> chapterListItems.add(ChapterListPremiumExplainerItem(separator.data.toAppModel()))
                is ALaCarteExplainerSeparator -> chapterListItems.add(ChapterListALaCarteExplainerItem(separator.data.toAppModel()))
            }
        }
        // getOrNull returns null on the last pass, where index equals chapters.size, so that pass
        // adds only trailing separators. The volume is null when the chapter has no volumeUuid or
        // when the map lacks that id.
        chapters.getOrNull(index)?.let { chapter ->
            chapterListItems.add(ChapterListChapterItem(chapter.toAppModel(), chapter.volumeUuid?.let { volumeIdToVolumeMap[it] }?.toAppModel()))
        }
    }
    return chapterListItems
}

fun co.cytetor.networkmodels.reader.ChapterDetails.toAppModel() = ChapterDetails(chapter = chapter.toAppModel(), manga = manga.toAppModel())

/**
 * valueOf matches the side by name and throws IllegalArgumentException if the network side has a
 * name the app enum lacks. Spreads are passed through unchanged.
 */
fun co.cytetor.networkmodels.reader.ChapterPageDetails.toAppModel() = ChapterPageDetails(
    spreads = spreads,
    pages = pages.map {
        MangaPage(
            uuid = it.uuid,
            spreadIndex = it.spreadIndex,
            isDoublePage = it.isDoublePage,
            side = MangaPage.Side.valueOf(it.side.name),
            image = it.image.toAppModel(),
        )
    },
)

/**
 * A reading list item without a chapter keeps a null chapter.
 */
fun co.cytetor.networkmodels.ReadingListItem.toAppModel() = ReadingListItem(manga = manga.toAppModel(), chapter = chapter?.toAppModel())

/**
 * One group per filter type the server lists; each filter's id is the value the search query
 * takes.
 */
fun MangaFilters.toSearchFilterGroups() = listOf(
    SearchFilterGroup(FilterType.SortOptions, sortOptions.map { SearchFilter(id = it.type, label = it.name) }),
    SearchFilterGroup(FilterType.AccessTypes, accessTypes.map { SearchFilter(id = it.type, label = it.name) }),
    SearchFilterGroup(FilterType.Genres, tags.map { SearchFilter(id = it.slug, label = it.name) }),
    SearchFilterGroup(FilterType.Publishers, publishers.map { SearchFilter(id = it.slug, label = it.name) }),
)

/**
 * The featured series' chapterList and userMangaInfo stay null here; DataRepository.home fills
 * them. Carousels of a type this app does not know are left out.
 */
fun co.cytetor.networkmodels.home.HomeResponse.toAppModel() = HomeResponse(
    hero = HeroBanner(
        title = hero.title,
        subtitle = hero.subtitle,
        background = hero.background.toAppModel(),
        altText = hero.altText,
        link = hero.link,
        manga = hero.manga?.toAppModel(),
    ),
    featured = featured.map {
        // Each featured item's manga is required here, unlike hero.manga, which is mapped only
        // when present.
        FeaturedManga(manga = it.manga.toAppModel(), label = it.label, description = it.description, chapterList = null, userMangaInfo = null)
    },
    carousels = carousels.mapNotNull { it.toAppModel() },
    homeGenres = homeGenres.map { HomeGenre(tag = it.tag, name = it.name) },
)

/**
 * Returns null for any carousel subtype not matched above, and the home mapper's mapNotNull then
 * drops it. A continue reading carousel keeps only each item's manga and discards the rest of the
 * item.
 */
fun co.cytetor.networkmodels.home.Carousel.toAppModel(): Carousel? = when (this) {
    is co.cytetor.networkmodels.home.MangaCarousel -> MangaCarousel(label, data.map { it.toAppModel() })
    is co.cytetor.networkmodels.home.SeriesStandardCarousel -> SeriesStandardCarousel(label, data.map { it.toAppModel() })
    is co.cytetor.networkmodels.home.SeriesChaptersCarousel -> SeriesChaptersCarousel(label, data.map { it.toAppModel() })
    is co.cytetor.networkmodels.home.SeriesContinueReadingCarousel -> SeriesContinueReadingCarousel(label, data.map { it.manga.toAppModel() })
    else -> null
}
