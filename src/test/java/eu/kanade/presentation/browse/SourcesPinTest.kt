/*
 * Checks that pinning a source on the Browse tab stores its id and changes the list. MainActivity
 * is driven by visible labels through ScreenDriver. The controller field lets close() destroy the
 * activity and reset pinnedSources to an empty set, so pins do not carry over into other tests.
 */
package eu.kanade.presentation.browse

import app.anizen.ScreenDriver
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * A source's pin button (SourcesToggleButton, drawn by PreferenceWidgetLambda) pins it and then offers to unpin it;
 * the source is then listed under a "Pinned" heading (SourcesScreen's header, drawn by SourcesUpdatesLambda).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SourcesPinTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        Injekt.get<SourcePreferences>().pinnedSources().set(emptySet())
    }

    @Test
    fun pinButtonPinsTheSource() {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        val screen = ScreenDriver(started.get())
        screen.settle()
        screen.click("Browse")
        // The stored set checked next expects the pinned source's id to be "0".
        screen.click("Pin")
        assertEquals(setOf("0"), Injekt.get<SourcePreferences>().pinnedSources().get())
        // These are exact matches: the button's label turns to Unpin, and a Pinned heading
        // appears.
        assertTrue(screen.texts().toString(), screen.texts().contains("Unpin"))
        assertTrue(screen.texts().toString(), screen.texts().contains("Pinned"))
    }
}
