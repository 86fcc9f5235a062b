/*
 * Registers Koin bindings for the reader: a view model built from three caller-supplied
 * parameters, and one Play review manager created from a passed context.
 */
package co.cytetor.reader.koin

import android.content.Context
import co.cytetor.reader.ReaderViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val readerInjectModule = module {
    viewModel { parameters -> ReaderViewModel(parameters[0], parameters[1], parameters[2]) }
    single { (context: Context) -> ReviewManagerFactory.create(context) }
}
