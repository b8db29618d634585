package eu.kanade.tachiyomi.di

import android.app.Application
import android.content.Context
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton

/**
 * The app-wide Injekt registrations, imported by [eu.kanade.tachiyomi.App] on start. Each
 * registration is one line here: addSingleton for a ready value, addSingletonFactory for one built
 * on first use.
 */
class AppModule(val app: Application) : InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        addSingleton(app)
        addSingleton<Context>(app)
    }
}
