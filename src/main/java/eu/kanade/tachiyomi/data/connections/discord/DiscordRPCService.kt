package eu.kanade.tachiyomi.data.connections.discord

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import eu.kanade.domain.connections.service.ConnectionsPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import tachiyomi.core.common.preference.Preference
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Discord rich presence: while it runs, the active Discord account's session on the gateway shows
 * what the user does in the app ("Browsing", or the anime and episode the player plays).
 * [start] and [stop] follow the Discord settings; the stop goes through [DiscordStartupTask].
 */
class DiscordRPCService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val preferences = Injekt.get<ConnectionsPreferences>()
        val token = activeAccount(preferences)?.token
        if (token.isNullOrBlank()) {
            stopSelf()
            return
        }
        rpc = DiscordRPC(token, preferences.discordGatewayUrl().get(), preferences.discordRPCStatus().get()).also {
            it.setActivity(lastActivity ?: browsing())
            it.connect()
        }
    }

    override fun onDestroy() {
        rpc?.closeRPC()
        rpc = null
        super.onDestroy()
    }

    companion object {
        const val APP_NAME = "Anizen"

        /** The running service's connection, or null. */
        @Volatile var rpc: DiscordRPC? = null
            private set

        /** The presence to show; kept so a service started later shows it too. */
        @Volatile private var lastActivity: DiscordRPC.Activity? = null

        private val handler by lazy { Handler(Looper.getMainLooper()) }

        private fun browsing() = DiscordRPC.Activity(name = APP_NAME, details = "Browsing")

        private fun activeAccount(preferences: ConnectionsPreferences): DiscordAccount? = runCatching {
            Json { ignoreUnknownKeys = true }
                .decodeFromString(ListSerializer(DiscordAccount.serializer()), preferences.discordAccounts().get())
        }.getOrDefault(emptyList()).let { accounts -> accounts.firstOrNull { it.isActive } ?: accounts.firstOrNull() }

        /** Starts the presence when the Discord setting is on and an account is signed in. */
        fun start(context: Context) {
            val preferences = Injekt.get<ConnectionsPreferences>()
            if (!preferences.enableDiscordRPC().get() || activeAccount(preferences) == null) return
            context.startService(Intent(context, DiscordRPCService::class.java))
        }

        /** Stops the presence after [delayMs]. */
        fun stop(context: Context, delayMs: Long = 0L) {
            handler.postDelayed(DiscordStartupTask(context.applicationContext, 0), delayMs)
        }

        /** The player shows [anime]'s [episode]; null for either goes back to browsing. */
        fun setPlayerActivity(anime: Anime?, episode: Episode?) {
            val activity = if (anime == null || episode == null) {
                browsing()
            } else {
                DiscordRPC.Activity(
                    name = APP_NAME,
                    details = anime.title,
                    state = episode.name,
                    startMs = System.currentTimeMillis(),
                    largeImage = anime.thumbnailUrl,
                )
            }
            lastActivity = activity
            rpc?.setActivity(activity)
        }
    }
}

/** The gateway the presence connects to (Discord's own unless a stand-in is set). */
fun ConnectionsPreferences.discordGatewayUrl(): Preference<String> =
    preferenceStore.getString("pref_discord_gateway_url", DiscordRPC.GATEWAY_URL)
