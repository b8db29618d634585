/*
 * Checks the extension health probe against the fake site twice: once while the site runs and once
 * after it has closed. Both times the Anime Shelf entry is taken from the check result. The test
 * then checks the offline status stored in SourceHealthCache and resets it.
 */
package eu.kanade.tachiyomi.ui.stats

import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.network.model.NodeStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.FakeAnimeSite
import tachiyomi.domain.source.service.SourceHealthCache
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class ExtensionHealthCheckerTest {

    @Test
    fun aSourceThatAnswersIsOperationalAndOneThatCantBeReachedIsOffline() {
        val site = FakeAnimeSite().start()
        installStandInExtension(site)
        Injekt.get<ExtensionManager>().loadInstalled()

        val up = runBlocking { ExtensionHealthChecker().check() }.single { it.health.name == "Anime Shelf" }
        assertEquals(NodeStatus.OPERATIONAL, up.status)
        assertEquals("Anime Shelf", up.health.name)
        assertTrue(up.health.isOnline)
        // The online result comes from a real request to the site for its popular listing, page 1.
        assertTrue(site.requests.any { it.startsWith("/api/anime?sort=popular&page=1") })

        // Closing the server leaves the source unreachable for the second check.
        site.close()
        val down = runBlocking { ExtensionHealthChecker().check() }.single { it.health.name == "Anime Shelf" }
        assertEquals(NodeStatus.OFFLINE, down.status)
        assertFalse(down.health.isOnline)
        assertNotNull(down.health.issue)
        assertEquals(NodeStatus.OFFLINE, SourceHealthCache.nodeStatuses.value[AnimeShelf().id])
        // The cache outlives this test's app: later tests start from a healthy source.
        SourceHealthCache.update(AnimeShelf().id, NodeStatus.OPERATIONAL)
    }
}
