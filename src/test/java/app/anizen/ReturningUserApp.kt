package app.anizen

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
    }
}
