package co.cytetor.reader

import androidx.lifecycle.ViewModel
import co.cytetor.util.PageId
import org.koin.core.component.KoinComponent

/**
 * The reader's chapter, pages, reading mode and progress.
 */
class ReaderViewModel(
    val mangaId: String,
    val chapterId: String,
    val readerPageSource: PageId
) : ViewModel(), KoinComponent
