/*
 * Checks the Extensions tab and the extension screens against a local FakeAnimeSite server,
 * covering the empty state, installed, available, untrusted and trusted extensions, per-source
 * switches and the site-address preference. Some tests drive the UI through ScreenDriver; others
 * build screen models directly and poll their state with waitFor, which drains the main looper on
 * each round. Each test instance starts its own server in a field initializer, and tearDown closes
 * it and disposes any composition a UI test created. The extension is found by
 * FakeAnimeSite.PKG_NAME and its source by AnimeShelf's id.
 */
package eu.kanade.tachiyomi.ui.browse.extension

import android.content.Intent
import android.os.Looper
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import eu.kanade.tachiyomi.ui.browse.extension.details.SourcePreferencesScreen
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel
import eu.kanade.presentation.browse.SourceUiModel
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class ExtensionsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh server, closed in
     * tearDown.
     */
    private val site = FakeAnimeSite().start()
    /**
     * A getter, so every read returns the application of the Robolectric environment running the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val sourceId = AnimeShelf().id
    /**
     * Set only by the UI tests so that tearDown can dispose their Compose view; it stays null in
     * the model-only tests.
     */
    private var screen: ScreenDriver? = null

    @After
    fun tearDown() {
        screen?.view?.disposeComposition()
        site.close()
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper, then evaluates check and
     * returns if it holds; after the deadline a failing round throws IllegalStateException naming
     * what; otherwise it sleeps 20 ms.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The screen models collect on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The section that lists the stand-in extension, with the extension as listed there. */
    private fun ExtensionsScreenModel.listed(): Pair<ExtensionsScreenModel.Header, Extension>? =
        state.value.sections.firstNotNullOfOrNull { section ->
            section.items.find { it.pkgName == FakeAnimeSite.PKG_NAME }?.let { section.header to it }
        }

    @Test
    fun withNothingOfferedTheTabIsEmptyAndItsActionOpensTheRepos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val driver = ScreenDriver(main).also { screen = it }
        driver.settle()
        driver.click("Browse")
        driver.click("Extensions")
        // "Nothing here" is the empty-list text; the full text list is the failure message.
        assertTrue(driver.texts().toString(), "Nothing here" in driver.texts())
        driver.click("Extension repos")
        assertTrue(main.navigator!!.lastItem is eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen)
    }

    @Test
    fun anInstalledExtensionsActionsUninstallAndOpenItsDetails() {
        // The package is installed before the activity is built, so the Extensions tab lists it as
        // installed.
        installStandInExtension(site)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val driver = ScreenDriver(main).also { screen = it }
        driver.settle()
        driver.click("Browse")
        driver.click("Extensions")
        // ExtensionActionsContent, through TracksSheetContent: uninstall and the settings button.
        assertTrue(driver.texts().toString(), "Uninstall" in driver.texts())
        driver.click("Settings")
        assertTrue(main.navigator!!.lastItem is eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreen)
        // The details' overflow menu opens the extension's page in the system settings.
        driver.click("More options")
        driver.click("App info")
        // nextStartedActivity removes the intent it returns from Robolectric's queue of started
        // activities.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The system app-details page is addressed by a "package:" URI naming the extension's
        // package.
        assertEquals("package:${FakeAnimeSite.PKG_NAME}", started.dataString)
    }

    @Test
    fun theRepoExtensionIsListedInstalledThenAvailableAndInstallOpensTheSystemInstaller() {
        installStandInExtension(site)
        val model = ExtensionsScreenModel()
        // Waiting for loading to end as well avoids reading a listing that is still being built.
        waitFor("the installed extension") { !model.state.value.loading && model.listed() != null }
        assertEquals(ExtensionsScreenModel.Header.Resource(tachiyomi.i18n.MR.strings.ext_installed), model.listed()!!.first)

        // The package goes: the repo's offer of it shows under its language.
        shadowOf(app.packageManager).deletePackage(FakeAnimeSite.PKG_NAME)
        Injekt.get<ExtensionManager>().loadInstalled()
        waitFor("the offered extension") { model.listed()?.second is Extension.Available }
        assertEquals(ExtensionsScreenModel.Header.Language("en"), model.listed()!!.first)

        // A language switched off in the filter hides its offers.
        ExtensionFilterScreenModel().toggle("en")
        waitFor("the filtered list") { model.listed() == null }
        ExtensionFilterScreenModel().toggle("en")
        waitFor("the language back") { model.listed() != null }

        // Installing fetches the APK from the repo (checked through site.requests) and hands it to
        // the system installer through a content URI ending in the package's .apk name.
        model.installExtension(model.listed()!!.second as Extension.Available)
        var started: Intent? = null
        // Because reading nextStartedActivity consumes it, the intent is captured inside the check
        // rather than read again afterwards.
        waitFor("the system installer") { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started!!.action)
        assertTrue(started!!.data.toString().endsWith("${FakeAnimeSite.PKG_NAME}.apk"))
        assertEquals("content", started!!.data!!.scheme)
        assertTrue(site.requests.contains("/repo/apk/${FakeAnimeSite.APK_NAME}"))
    }

    @Test
    fun anUntrustedPackageIsListedUntrustedAndTrustLoadsItsSource() {
        // With no repo added, the installed package is listed as Untrusted and its source is not
        // loaded, as the next assertion shows.
        installStandInExtension(site, addRepo = false)
        val model = ExtensionsScreenModel()
        waitFor("the untrusted extension") { model.listed()?.second is Extension.Untrusted }
        // assertEquals with null confirms that SourceManager has no source under this id yet.
        assertEquals(null, Injekt.get<SourceManager>().get(sourceId))

        model.trustExtension(model.listed()!!.second as Extension.Untrusted)
        waitFor("the trusted extension") { model.listed()?.second is Extension.Installed }
        // The source manager takes the loaded sources in from the extension list on its own thread.
        waitFor("its source") { Injekt.get<SourceManager>().get(sourceId) != null }
    }

    @Test
    fun aSourceSwitchedOffInDetailsIsHidden() {
        installStandInExtension(site)
        Injekt.get<ExtensionManager>().loadInstalled()
        val model = ExtensionDetailsScreenModel(FakeAnimeSite.PKG_NAME)
        val sourcesTab = SourcesScreenModel()
        // Counts only Item rows whose source has this id; header rows never match.
        fun inSourcesTab() = sourcesTab.state.value.items.any { it is SourceUiModel.Item && it.source.id == sourceId }
        waitFor("the source") { model.state.value.sources.isNotEmpty() && inSourcesTab() }
        assertTrue(model.state.value.sources.single { it.source.id == sourceId }.enabled)

        // Switching the source off stores its id as a string in disabledSources, and both the
        // details model and the sources tab have to drop or mark it.
        model.toggleSource(sourceId)
        waitFor("the source off") { !model.state.value.sources.single { it.source.id == sourceId }.enabled && !inSourcesTab() }
        assertEquals(setOf(sourceId.toString()), Injekt.get<SourcePreferences>().disabledSources().get())

        // toggleSources(true) switches every source of the extension back on; the wait checks both
        // the details entry and the sources tab.
        model.toggleSources(true)
        waitFor("the source on") { model.state.value.sources.single { it.source.id == sourceId }.enabled && inSourcesTab() }
    }

    @Test
    fun theSourcePreferencesScreenEditsTheSiteAddress() {
        installStandInExtension(site)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Injekt.get<ExtensionManager>().loadInstalled()
        val driver = ScreenDriver(activity).also { screen = it }
        driver.settle()
        // Pushes the preferences screen directly on the navigator instead of reaching it through
        // menus.
        activity.navigator!!.push(SourcePreferencesScreen(sourceId))
        driver.settle()
        // The preference row's title and summary are read as one text, hence "Site address"
        // followed by the URL.
        assertTrue(driver.texts().toString(), "Site address ${site.baseUrl}" in driver.texts())

        driver.click("Site address")
        // type locates the field by its current text, the server's base URL, and replaces that
        // text.
        driver.type(site.baseUrl, "http://localhost:1/moved")
        driver.click("OK")
        // A freshly built AnimeShelf reads the edited address, so the change outlives the screen.
        assertEquals("http://localhost:1/moved", AnimeShelf().baseUrl)
        assertTrue(driver.texts().toString(), "Site address http://localhost:1/moved" in driver.texts())
        // Back on the home screen, as the other screen tests end: Voyager's screen model store outlives the test.
        driver.click("Navigate up")
    }
}
