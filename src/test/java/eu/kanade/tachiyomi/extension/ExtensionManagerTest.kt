/*
 * Checks which packages ExtensionManager accepts as extensions. The one installStandInExtension
 * installs for a FakeAnimeSite is loaded, shows up alone in the available list and registers an
 * AnimeShelf source that points at the site. A package that only declares the extension feature
 * and carries no signatures is kept out of every list.
 */
package eu.kanade.tachiyomi.extension

import android.content.pm.ApplicationInfo
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.extension.util.ExtensionLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.FakeAnimeSite
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class ExtensionManagerTest {

    @Test
    fun packageSignedWithTheRepoKeyIsLoadedAndItsSourceRegistered() = FakeAnimeSite().start().use { site ->
        installStandInExtension(site)
        val manager = Injekt.get<ExtensionManager>()
        runBlocking { manager.findAvailableExtensions() }

        // single() fails the test unless exactly one extension is installed.
        val installed = manager.installedExtensionsFlow.value.single()
        assertEquals(FakeAnimeSite.PKG_NAME, installed.pkgName)
        assertFalse(installed.hasUpdate)
        assertEquals(listOf(FakeAnimeSite.PKG_NAME), manager.availableExtensionsFlow.value.map { it.pkgName })
        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)
        assertTrue(source is AnimeShelf)
        // The source registered under AnimeShelf's id is an AnimeShelf whose base url is the
        // running site's, so its requests reach the test server.
        assertEquals(site.baseUrl, (source as AnimeShelf).baseUrl)
    }

    @Test
    fun unsignedExtensionPackageIsNotLoaded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = "test.unsigned"
                // The package declares the extension feature but sets no signatures, so the
                // feature alone must not be enough to load it.
                reqFeatures = arrayOf(FeatureInfo().apply { name = ExtensionLoader.EXTENSION_FEATURE })
                applicationInfo = ApplicationInfo().apply { packageName = "test.unsigned" }
            },
        )
        val manager = Injekt.get<ExtensionManager>()

        // The package must land in neither list: it is not loaded, and it is not offered to the
        // user for trust either.
        assertTrue(manager.installedExtensionsFlow.value.isEmpty())
        assertTrue(manager.untrustedExtensionsFlow.value.isEmpty())
    }
}
