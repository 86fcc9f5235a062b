/*
 * Koin module that supplies DiscoverPageViewModel through a viewModel definition, built with no
 * injected dependencies.
 */
package co.cytetor.discover.koin

import co.cytetor.discover.DiscoverPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val discoverInjectModule: Module = module {
    viewModel {
        DiscoverPageViewModel()
    }
}
