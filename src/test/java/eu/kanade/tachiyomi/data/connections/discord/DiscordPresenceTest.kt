/*
 * Checks DiscordRPCService end to end against a FakeDiscordGateway and a FakeAnimeSite. setUp
 * points the gateway URL preference at the fake and stores one active account. The test turns the
 * enable setting on, expects the service to be started, creates it with Robolectric, and waits for
 * the identify and a Browsing activity. It then opens PlayerActivity on a stored episode and
 * expects the activity to carry the anime's title and the episode name. Finally it turns the
 * setting off and expects a stop. waitFor advances the main looper between polls.
 */
package eu.kanade.tachiyomi.data.connections.discord

import android.os.Looper
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import discord.FakeDiscordGateway
import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.data.Database
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class DiscordPresenceTest {
    private lateinit var site: FakeAnimeSite
    private lateinit var gateway: FakeDiscordGateway
    private val app get() = RuntimeEnvironment.getApplication()
    private val preferences get() = Injekt.get<ConnectionsPreferences>()

    @Before
    fun setUp() {
        site = FakeAnimeSite().start()
        gateway = FakeDiscordGateway().start()
        installStandInExtension(site)
        // An earlier test's player may have left its presence in this JVM.
        DiscordRPCService.setPlayerActivity(null, null)
        preferences.discordGatewayUrl().set(gateway.url)
        // One active account, whose token is what the gateway must receive on identify.
        preferences.discordAccounts().set("""[{"id":"1","username":"alice","token":"stand-in-token","isActive":true}]""")
    }

    @After
    fun tearDown() {
        gateway.close()
        site.close()
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks. After ten seconds, check throws with
     * the description of what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theSettingStartsThePresenceWhichCarriesTheWatchedAnimesTitleAndStopsIt() {
        preferences.enableDiscordRPC().set(true)
        // Robolectric only records started services, so the test reads the recorded intent and
        // creates the service itself below.
        waitFor("the service to start") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(DiscordRPCService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val service = Robolectric.buildService(DiscordRPCService::class.java).create()
        waitFor("the identify") { gateway.tokens.isNotEmpty() && DiscordRPCService.rpc?.ready == true }
        assertEquals("stand-in-token", gateway.tokens.single())
        // Before any player opens, the presence details read Browsing.
        assertEquals("Browsing", gateway.lastActivity!!["details"]!!.jsonPrimitive.content)

        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
        val anime = runBlocking {
            // Stores the anime from the source and syncs its episodes, so the player has a real
            // episode id to open.
            Injekt.get<NetworkToLocalAnime>().await(Anime(0L, source.id, false, "/anime/orbit-cafe", "Orbit Cafe", null, null, 2L, null))
                .also { SyncEpisodesWithSource(Injekt.get()).await(it, source) }
        }
        val episode = Injekt.get<Database>().episodesQueries.getEpisodesByAnimeId(anime.id).executeAsList().first()
        val intent = PlayerActivity.newIntent(app, anime.id, episode._id, null, null, null)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        ScreenDriver(controller.get()).settle()
        waitFor("the watching presence") { gateway.lastActivity?.get("details")?.jsonPrimitive?.content == "Orbit Cafe" }
        // While watching, the activity must also carry the episode name as its state and 3 as its
        // type.
        assertEquals(episode.name, gateway.lastActivity!!["state"]!!.jsonPrimitive.content)
        assertEquals(3, gateway.lastActivity!!["type"]!!.jsonPrimitive.content.toInt())
        controller.pause().stop().destroy()

        // The setting's first value (off) stopped it once at start; only the stop from now counts.
        while (shadowOf(app).nextStoppedService != null) Unit
        preferences.enableDiscordRPC().set(false)
        var stopped: android.content.Intent? = null
        // The first non-null stopped intent is kept, and the guard stops later polls from
        // overwriting it with null.
        waitFor("the stop") { stopped != null || shadowOf(app).nextStoppedService.also { stopped = it } != null }
        assertEquals(DiscordRPCService::class.java.name, stopped!!.component!!.className)
        service.destroy()
        // Destroying the service clears the shared rpc instance.
        assertNull(DiscordRPCService.rpc)
    }
}
