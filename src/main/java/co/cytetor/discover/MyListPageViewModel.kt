/*
 * Loads the reading list from the discover repository and exposes it as LiveData, along with a
 * loading flag derived from a counter. The list is fetched when myListData is first read and again
 * on each updateMyListData call. Being signed out and every non-success result both give an empty
 * list.
 */
package co.cytetor.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytetor.appmodels.manga.Manga
import co.cytetor.util.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyListPageViewModel : ViewModel(), KoinComponent {
    private val discoverRepo: DiscoverRepositoryInterface by inject()

    /**
     * On first access this launches the initial fetch between increment and decrement, so the
     * count goes 0→1→0.
     */
    private val _myListData: MutableLiveData<List<Manga>> by lazy {
        MutableLiveData<List<Manga>>().also {
            viewModelScope.launch {
                incrementLoadingCount()
                fetchMyListData()
                decrementLoadingCount()
            }
        }
    }
    val myListData: LiveData<List<Manga>>
        get() = _myListData

    private val dataLoadingCount: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().also {
            it.value = 0
        }
    }

    internal fun incrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! + 1
    }
    internal fun decrementLoadingCount() {
        dataLoadingCount.value = dataLoadingCount.value!! - 1
    }

    fun isLoadingData(): LiveData<Boolean> {
        // Each call returns a new mapped LiveData, and any count other than 0 reads as loading.
        return Transformations.map(dataLoadingCount) { data ->
            data == null || data != 0
        }
    }

    fun updateMyListData() = viewModelScope.launch { fetchMyListData() }
    internal suspend fun fetchMyListData() {
        if (!discoverRepo.isSignedIn()) {
            _myListData.value = emptyList()
            return
        }

        // Success entries are reduced to their manga, and any other result clears the list.
        when (val result = discoverRepo.getReadingList()) {
            is Resource.Success -> _myListData.value = result.data.map{ it.manga }
            else -> _myListData.value = emptyList()
        }
    }
}
