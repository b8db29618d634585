package app.anizen

import androidx.core.content.FileProvider
import eu.kanade.domain.base.BasePreferences
import eu.kanade.tachiyomi.App
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The app as a returning user starts it: the onboarding guide was finished before, so tests and
 * runs open on the home screen. robolectric.properties makes it the tests' application; a test of
 * the first start uses [App] itself.
 */
class ReturningUserApp : App() {
    override fun onCreate() {
        super.onCreate()
        Injekt.get<BasePreferences>().shownOnboardingFlow().set(true)
        // Each test's app has a data folder of its own, but FileProvider keeps the folders it read
        // first in a static map for the whole test run; this app's are read afresh.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
