/*
 * Returns a new MangaPageViewModel built with no arguments on every create call; modelClass is
 * never read.
 */
package co.cytetor.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MangaPageViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MangaPageViewModel() as T
    }
}
