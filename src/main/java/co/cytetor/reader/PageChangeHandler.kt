/*
 * Lets the reader views share one current page index held by the handler and exposed as LiveData.
 */
package co.cytetor.reader

import androidx.lifecycle.LiveData

/**
 * Told when the reader's page changes: by a swipe in the vertical reader, or by a tap on a side of
 * the paged reader, which moves the spread-aware page index itself.
 */
interface PageChangeHandler {
    fun getCurrentSpreadAwarePageIndex(): LiveData<Int>

    /**
     * ReaderFragment calls this with the page reached by scrolling the vertical reader.
     */
    fun setCurrentSpreadAwarePageIndex(position: Int)

    fun onPageChange()
}
