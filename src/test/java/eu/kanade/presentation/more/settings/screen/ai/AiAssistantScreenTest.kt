/*
 * Drives AiAssistantScreen inside a full MainActivity against a FakeAiEngine, which each test
 * starts, configures with an object from Injekt and closes through use. Both tests push the screen
 * onto the activity's navigator, type into the field found by its placeholder text, press Send and
 * collect the visible texts. The second test also sets the engine to fail once and then presses
 * Retry. Texts are collected before the activity is paused, stopped and destroyed, and the
 * assertions come last, so teardown runs even when one of them fails.
 */
package eu.kanade.presentation.more.settings.screen.ai

import ai.FakeAiEngine
import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The assistant as the app runs it: pushed onto MainActivity's navigator, typed into and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AiAssistantScreenTest {
    @Test
    fun typedQueryComesBackFromTheEngineAndTitlesTheChat() {
        FakeAiEngine().start().use { engine ->
            engine.configure(Injekt.get())
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            controller.get().navigator!!.push(AiAssistantScreen())
            // Settling again lets the pushed screen compose before its field is looked up by
            // placeholder.
            screen.settle()

            screen.type("Ask about anime, or /reset", "Recommend a mecha anime")
            screen.click("Send")
            val texts = screen.texts()
            controller.pause().stop().destroy()

            assertTrue(texts.toString(), texts.any { "You asked: \"Recommend a mecha anime\"" in it })
            // The user's message, and the drawer's session named after it
            assertEquals(texts.toString(), 2, texts.count { it == "Recommend a mecha anime" })
        }
    }

    @Test
    fun failedReplyIsRetriedFromTheSnackbar() {
        FakeAiEngine().start().use { engine ->
            engine.configure(Injekt.get())
            // One failure means the first chat request fails and the retry succeeds, which gives
            // the two requests counted at the end.
            engine.failures = 1
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            controller.get().navigator!!.push(AiAssistantScreen())
            screen.settle()

            screen.type("Ask about anime, or /reset", "Recommend a mecha anime")
            screen.click("Send")
            // Read straight after Send, before Retry can post a later toast.
            assertEquals("AniZen AI: Recommend a mecha anime", ShadowToast.getTextOfLatestToast())
            val failed = screen.texts()
            screen.click("Retry")
            val texts = screen.texts()
            controller.pause().stop().destroy()

            assertTrue(failed.toString(), failed.any { it.startsWith("System error during uplink: Gemini error 503") })
            assertTrue(failed.toString(), "The reply failed" in failed)
            assertTrue(texts.toString(), texts.any { "You asked: \"Recommend a mecha anime\" (1 message(s)" in it })
            // The failure notice must be gone once the retried reply arrives.
            assertTrue(texts.toString(), "The reply failed" !in texts)
            assertEquals(2, engine.chatRequests.size)
        }
    }
}
