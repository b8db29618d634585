package eu.kanade.tachiyomi

import android.app.Application
import androidx.work.Configuration
import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.tachiyomi.data.connections.discord.DiscordRPCService
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import eu.kanade.tachiyomi.di.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tachiyomi.domain.library.service.LibraryPreferences
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.registry.default.DefaultRegistrar

/**
 * The app's Application: registers what the app's classes get from Injekt before any activity
 * starts.
 */
open class App : Application(), Configuration.Provider {
    /** WorkManager starts on its first use with this configuration; work runs in the app's process. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * Runs the flows that follow settings. Kept here, since a preference's listener is held only
     * weakly and would go with an unreferenced coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // Injekt's registry keeps the first value given for a type, so each Application starts
        // a registry of its own rather than finding an earlier one's values.
        Injekt = InjektScope(DefaultRegistrar())
        Injekt.importModule(AppModule(this))

        // The periodic library update follows its interval setting.
        LibraryUpdateJob.setupTask(this)
        Injekt.get<LibraryPreferences>().autoUpdateInterval().changes().drop(1)
            .onEach { LibraryUpdateJob.setupTask(this, it) }
            .launchIn(scope)

        // Discord's rich presence runs while its setting is on.
        Injekt.get<ConnectionsPreferences>().enableDiscordRPC().changes()
            .onEach { if (it) DiscordRPCService.start(this) else DiscordRPCService.stop(this) }
            .launchIn(scope)
    }
}
