/*
 * Runs CalculateUserAffinity, built from Injekt's dependencies and the shared preference store,
 * three times in order. After a run on an empty library, the last-update time is still unset.
 * After one anime is inserted, the stored map gets keys for its genre and for its two studios.
 * When the map is then cleared, a third run leaves it empty because a run has already been
 * recorded.
 */
package tachiyomi.domain.anime.interactor

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.data.Database
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.track.interactor.GetTracks
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** When the genre and studio affinities of the library are worked out again. */
@RunWith(RobolectricTestRunner::class)
class CalculateUserAffinityTest {
    @Test
    fun anEmptyLibraryIsTriedAgainAndAFilledOneOnlyOnceADay() = runBlocking {
        val store = Injekt.get<PreferenceStore>()
        val affinity = CalculateUserAffinity(GetLibraryAnime(Injekt.get()), GetTracks(Injekt.get()), LibraryPreferences(store))
        // The interactor's result is read back through map.get().
        val map = store.getString("user_affinity_map", "{}")

        affinity.await()
        // isSet() is false, meaning no run was recorded, so the next call calculates again.
        assertFalse(store.getLong("last_affinity_update", 0L).isSet())

        // The comma-separated "Bones, Madhouse" value becomes two studio keys, lower-cased, and
        // the genre Drama becomes drama.
        Injekt.get<Database>().animesQueries.insertAnime(
            1L, "/mob", null, "Bones, Madhouse", null, listOf("Drama"), "Mob Psycho", 1L, null, true, null, null, true,
            0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        affinity.await()
        // Studios are keyed apart from genres; with no scores on record every weight is neutral
        assertEquals(setOf("drama", "studio:bones", "studio:madhouse"), Json.parseToJsonElement(map.get()).jsonObject.keys)

        // Clearing the map shows whether the third call recalculates. It does not, so the map
        // stays "{}".
        map.set("{}")
        affinity.await()
        assertEquals("{}", map.get())
    }
}
