/*
 * Hands ViewModelProvider a new MyListPageViewModel on every create call, whatever class is
 * requested.
 */
package co.cytetor.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyListPageViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyListPageViewModel() as T
    }
}
