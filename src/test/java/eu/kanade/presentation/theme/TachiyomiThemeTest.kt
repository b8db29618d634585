/*
 * Checks the app theme in two ways. One test drives MainActivity to Appearance and chooses Dark;
 * the other composes TachiyomiTheme alone in a small ImageComposeScene for each combination of
 * theme mode and pure black. The first test judges darkness from one rendered background pixel
 * through a luma value. The second reads MaterialTheme's background color directly.
 */
package eu.kanade.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import app.anizen.ScreenDriver
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.domain.ui.model.ThemeMode
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class TachiyomiThemeTest {
    /**
     * Samples the middle column four pixels above the bottom edge of the rendered view.
     */
    private fun ScreenDriver.backgroundPixel(): Int {
        val bitmap = Bitmap.makeFromImage(view.render())
        return bitmap.getColor(bitmap.width / 2, bitmap.height - 4)
    }

    /**
     * Weighted luma from 0 to 255: white gives 255 and black gives 0, so a value above 200 reads
     * as light and one below 40 as dark.
     */
    private fun luminance(argb: Int): Int =
        ((argb shr 16 and 0xFF) * 299 + (argb shr 8 and 0xFF) * 587 + (argb and 0xFF) * 114) / 1000

    @Test
    fun choosingDarkInAppearanceSettingsStoresItAndDarkensTheApp() {
        val uiPreferences = Injekt.get<UiPreferences>()
        // Set before the activity starts so the first render is light.
        uiPreferences.themeMode().set(ThemeMode.LIGHT)
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle()
        screen.click("More")
        screen.click("Settings")
        screen.click("Appearance")
        assertTrue(luminance(screen.backgroundPixel()) > 200)

        screen.click("Theme")
        screen.click("Dark")

        assertEquals(ThemeMode.DARK, uiPreferences.themeMode().get())
        assertTrue("Theme Dark" in screen.texts())
        assertTrue(luminance(screen.backgroundPixel()) < 40)
    }

    /**
     * render runs the composition that records the color, and the scene is closed afterwards.
     */
    private fun background(): Color {
        var background = Color.Unspecified
        val scene = ImageComposeScene(10, 10) {
            TachiyomiTheme { background = MaterialTheme.colorScheme.background }
        }
        scene.render()
        scene.close()
        return background
    }

    @Test
    fun pureBlackOnlyDarkensTheDarkMode() {
        val uiPreferences = Injekt.get<UiPreferences>()
        uiPreferences.themeDarkAmoled().set(true)

        uiPreferences.themeMode().set(ThemeMode.DARK)
        assertEquals(Color.Black, background())

        uiPreferences.themeMode().set(ThemeMode.LIGHT)
        assertNotEquals(Color.Black, background())
        // In light mode with pure black on, the background stays near white.
        assertTrue(background().red > 0.9f)

        uiPreferences.themeDarkAmoled().set(false)
        uiPreferences.themeMode().set(ThemeMode.DARK)
        assertNotEquals(Color.Black, background())
    }
}
