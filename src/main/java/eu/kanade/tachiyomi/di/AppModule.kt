package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.data.ai.AiManager
import eu.kanade.tachiyomi.network.NetworkHelper
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.data.Database
import tachiyomi.data.DatabaseHandler
import tachiyomi.data.DatabaseOpener
import tachiyomi.data.ai.ChatRepositoryImpl
import tachiyomi.domain.ai.repository.ChatRepository
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.addSingletonFactory
import uy.kohesive.injekt.api.get

/**
 * The app-wide Injekt registrations, imported by [eu.kanade.tachiyomi.App] on start. Each
 * registration is one line here: addSingleton for a ready value, addSingletonFactory for one built
 * on first use.
 */
class AppModule(val app: Application) : InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        addSingleton(app)
        addSingleton<Context>(app)

        // The database file lives in the app's files directory and is opened at start.
        val db = DatabaseOpener.open(app.filesDir)
        addSingleton<SqlDriver>(db.driver)
        addSingleton<Database>(db.database)
        addSingleton<DatabaseHandler>(db.handler)

        addSingletonFactory<PreferenceStore> {
            AndroidPreferenceStore(app, PreferenceManager.getDefaultSharedPreferences(app))
        }
        addSingletonFactory { NetworkHelper() }
        addSingletonFactory { AiPreferences(get()) }
        addSingletonFactory<ChatRepository> { ChatRepositoryImpl(get()) }
        addSingletonFactory { AiManager() }
    }
}
