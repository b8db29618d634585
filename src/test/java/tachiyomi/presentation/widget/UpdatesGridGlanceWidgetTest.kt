/*
 * Checks the updates grid widget across one library update. With one anime from a local fake site
 * in the library, the first render shows only the text "No downloads". After the site gains an
 * episode and the library update job's work finishes, the widget shows no text and its centre
 * pixel is light grey.
 */
package tachiyomi.presentation.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.anizen.awaitUniqueWork
import app.anizen.addStandInAnimeToLibrary
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import site.FakeAnimeSite

@RunWith(RobolectricTestRunner::class)
class UpdatesGridGlanceWidgetTest {

    @Test
    fun theWidgetShowsItsEmptyStateThenTheLibraryUpdatesNewEpisode() = FakeAnimeSite().start().use { site ->
        val context = RuntimeEnvironment.getApplication()
        installStandInExtension(site)
        addStandInAnimeToLibrary("orbit-cafe", "Orbit Cafe")
        val manager = GlanceAppWidgetManager(context)
        val id = manager.place(UpdatesGridGlanceWidget::class.java, DpSize(250.dp, 120.dp))
        // update is a suspend call, so it runs under runBlocking; the widget gets its first
        // content here, before the site has any new episode.
        runBlocking { UpdatesGridGlanceWidget().update(context, id) }
        assertEquals(listOf("No downloads"), manager.texts(id))

        site.addEpisode("orbit-cafe")
        LibraryUpdateJob.start(context)
        // The assertions below read the widget only after the unique work of this name has been
        // awaited, so they see what the update left.
        awaitUniqueWork(context, "LibraryUpdate-manual")

        // One cover (a plain box, as covers aren't drawn here) in the middle of the widget, and no text.
        assertEquals(emptyList<String>(), manager.texts(id))
        val image = manager.render(id)
        val pixels = Bitmap.makeFromImage(image)
        assertTrue(pixels.getColor(image.width / 2, image.height / 2) == Color.LightGray.toArgb())
    }
}
