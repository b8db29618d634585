/*
 * Resolves MR string and plural resources against the Robolectric application, first through the
 * Context extension functions and then through the Compose helpers inside an offscreen
 * ImageComposeScene. The Compose helpers read LocalContext, so the scene provides the same
 * application context to them. Each helper's result is added to a list during composition, and the
 * list is compared after the scene is closed.
 */
package tachiyomi.i18n

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.platform.LocalContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.core.i18n.localizedPlural
import tachiyomi.presentation.core.i18n.stringResource as composeString

@RunWith(RobolectricTestRunner::class)
class MRTest {
    /**
     * The application Robolectric creates, whose resources supply every string below.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun contextResolvesStringWithArgAndPluralForms() {
        // The category name argument is placed inside the quotes of the confirmation text.
        assertEquals(
            "Do you wish to delete the category \"Action\"?",
            context.stringResource(MR.strings.delete_category_confirmation, "Action"),
        )
        // The count picks the plural form and the trailing argument fills it in, so 1 gives the
        // singular form and 12 gives the plural.
        assertEquals("1 episode", context.pluralStringResource(MR.plurals.anime_num_episodes, 1, 1))
        assertEquals("12 episodes", context.pluralStringResource(MR.plurals.anime_num_episodes, 12, 12))
    }

    @Test
    fun composeHelpersReadTheHostContext() {
        val texts = mutableListOf<String>()
        // The scene's size has no effect on the texts; only its composition is used.
        val scene = ImageComposeScene(100, 100)
        try {
            scene.setContent {
                // Provides the same application context the Context checks above use.
                CompositionLocalProvider(LocalContext provides context) {
                    texts += composeString(MR.strings.action_share)
                    texts += LocalizeKt.formattedStringResource(MR.strings.logout, arrayOf("MyAnimeList"), currentComposer)
                    texts += localizedPlural(MR.plurals.seconds, 5, arrayOf(5), currentComposer)
                }
            }
        } finally {
            // Closed in finally, so the scene is released even if composition throws.
            scene.close()
        }
        // The texts appear in the order the helpers run during composition.
        assertEquals(listOf("Share", "Log out from MyAnimeList?", "5 seconds"), texts)
    }
}
