/*
 * Checks that creating an AnimeScreenModel for an anime saved from the AnimeShelf source fetches
 * its episodes from the FakeAnimeSite and stores them. It then marks one episode seen and runs
 * SyncEpisodesWithSource again, which must add nothing and keep that seen flag.
 */
package eu.kanade.tachiyomi.ui.anime

import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import site.FakeAnimeSite
import tachiyomi.data.Database
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class EpisodesFromSourceTest {

    @Test
    fun openingAnAnimeFetchesItsEpisodesAndAnotherSyncKeepsWhatWasSeen() = FakeAnimeSite().start().use { site ->
        installStandInExtension(site)
        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
        val anime = runBlocking {
            // NetworkToLocalAnime stores the anime and returns it with its database id, which the
            // model and the queries below need.
            Injekt.get<NetworkToLocalAnime>().await(
                Anime(0L, source.id, false, "/anime/orbit-cafe", "Orbit Cafe", null, null, 2L, null),
            )
        }
        val db = Injekt.get<Database>()
        fun episodes() = db.episodesQueries.getEpisodesByAnimeId(anime.id).executeAsList()

        val model = AnimeScreenModel(anime.id)
        val deadline = System.currentTimeMillis() + 10_000
        // Creating the model starts the episode fetch; the main looper is pumped every 20 ms until
        // 13 episodes are stored or 10 seconds pass.
        while (episodes().size < 13 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        model.onDispose()
        assertEquals(13, episodes().size)
        assertEquals("Episode 13", episodes().maxBy { it.episode_number }.name)

        val first = episodes().single { it.episode_number == 1.0 }
        // Only the fifth argument is set, to true, marking episode 1 seen; every other field is
        // passed as null.
        db.episodesQueries.updateEpisode(null, null, null, null, true, null, null, null, null, null, null, null, null, null, null, first._id)
        val added = runBlocking { SyncEpisodesWithSource(Injekt.get()).await(anime, source) }

        assertEquals(0, added)
        assertEquals(13, episodes().size)
        assertEquals(true, episodes().single { it._id == first._id }.seen)
    }
}
