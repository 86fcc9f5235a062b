package co.cytetor.discover

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/**
 * The discover page's search, filters and results; shared at activity scope with the filter modal.
 */
class DiscoverPageViewModel : ViewModel(), KoinComponent
