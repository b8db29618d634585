package eu.kanade.tachiyomi

import android.app.Application
import eu.kanade.tachiyomi.di.AppModule
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.registry.default.DefaultRegistrar

/**
 * The app's Application: registers what the app's classes get from Injekt before any activity
 * starts.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Injekt's registry keeps the first value given for a type, so each Application starts
        // a registry of its own rather than finding an earlier one's values.
        Injekt = InjektScope(DefaultRegistrar())
        Injekt.importModule(AppModule(this))
    }
}
