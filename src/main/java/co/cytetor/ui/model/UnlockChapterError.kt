/*
 * Sealed base that gives every unlock-chapter error its chapter pass info.
 */
package co.cytetor.ui.model

import co.cytetor.appmodels.manga.MangaChapterPassInfo

sealed class UnlockChapterError(open val mangaChapterPassInfo: MangaChapterPassInfo)
