/*
 * Starts MainActivity twice against a local fake site, once with a shared text and once with a
 * search intent, and compares the texts each screen shows. The shared text is the anime's address
 * on that site and should open its details. The bare query should open the global search instead.
 */
package eu.kanade.tachiyomi.ui.deeplink

import android.app.SearchManager
import android.content.Intent
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import site.FakeAnimeSite

/** MainActivity started from a share or a search: a source's address opens the anime, other text the global search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class DeepLinkScreenTest {
    @Test
    fun aSharedAddressOpensTheAnimeAndASearchOpensTheGlobalSearch() {
        // use closes the site when the block ends, even if an assertion throws.
        FakeAnimeSite().start().use { site ->
            installStandInExtension(site)
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${site.baseUrl}/anime/pocket-dragons")
            val details = shown(share)
            val search = shown(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "steel"))

            assertTrue(details.toString(), "Pocket Dragons" in details && "24 episodes" in details)
            // "Pocket Dragons" must be absent, which shows that the results are for "steel" and
            // not a full listing.
            assertTrue(search.toString(), "steel" in search && "Steel Horizon" in search && "Pocket Dragons" !in search)
        }
    }

    private fun shown(intent: Intent): List<String> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val texts = ScreenDriver(controller.get()).also { it.settle() }.texts()
        // The texts were captured before teardown, so they stay valid after the activity is
        // destroyed.
        controller.pause().stop().destroy()
        return texts
    }
}
