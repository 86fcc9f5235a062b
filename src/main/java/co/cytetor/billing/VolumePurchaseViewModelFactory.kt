/*
 * Creates a VolumePurchaseViewModel for the given volume and chapter range whenever a
 * ViewModelProvider asks for one.
 */
package co.cytetor.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.appmodels.manga.Volume

class VolumePurchaseViewModelFactory(private val volume: Volume, private val chapterRange: ChapterRange):
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored, so this factory should only be used where a
        // VolumePurchaseViewModel is expected.
        return VolumePurchaseViewModel(volume, chapterRange) as T
    }
}
