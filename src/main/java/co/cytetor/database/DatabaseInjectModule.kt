/*
 * Registers Koin singletons for the Room AppDatabase, stored under "cytetor-app-database", and for
 * DatabaseRepository.
 */
package co.cytetor.database

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseInjectModule = module {
    single { Room.databaseBuilder(
        androidContext(),
        AppDatabase::class.java,
        "cytetor-app-database"
    ).build() }
    single { DatabaseRepository() }
}
