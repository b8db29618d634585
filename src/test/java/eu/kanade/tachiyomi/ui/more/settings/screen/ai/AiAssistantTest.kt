/*
 * Exercises AiAssistantScreenModel against FakeAiEngine, a chat database in a temporary folder and
 * preferences in a private shared-preferences file, all registered in a fresh Injekt scope before
 * the model is built. The model's coroutines run on a single-thread executor installed as
 * Dispatchers.Main, while the test thread blocks in runBlocking and polls the model's state with
 * await. awaitMessages also compares the model's message list with the repository's stored list,
 * so each check covers both copies. The tests cover streaming and session titles, local commands
 * and dropped sends, engine errors, and the statistics report stream.
 */
package eu.kanade.tachiyomi.ui.more.settings.screen.ai

import ai.FakeAiEngine
import android.content.Context
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.data.ai.AiManager
import eu.kanade.tachiyomi.data.ai.getStatisticsAnalysisStream
import eu.kanade.tachiyomi.network.NetworkHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.core.common.preference.AndroidPreferenceStore
import tachiyomi.data.DatabaseOpener
import tachiyomi.data.ai.ChatRepositoryImpl
import tachiyomi.domain.ai.repository.ChatRepository
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.registry.default.DefaultRegistrar

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {
    /**
     * Gives each test its own directory, so the database opened in setUp starts empty.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Installed as Dispatchers.Main in setUp, so the model's work runs on this thread rather than
     * on the blocked test thread; it is closed in tearDown.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * JUnit builds a new instance per test, so each test gets its own started engine whose
     * chatRequests starts empty.
     */
    private val engine = FakeAiEngine().start()
    private lateinit var prefs: AiPreferences
    private lateinit var repository: ChatRepository
    private lateinit var model: AiAssistantScreenModel

    @Before
    fun setUp() {
        Dispatchers.setMain(main)
        val app = RuntimeEnvironment.getApplication() as Context
        prefs = AiPreferences(AndroidPreferenceStore(app, app.getSharedPreferences("ai", Context.MODE_PRIVATE)))
        repository = ChatRepositoryImpl(DatabaseOpener.open(tmp.root).handler)
        // Replaces the global Injekt scope before any registration, so the model built below
        // resolves these singletons and not those of an earlier test.
        Injekt = InjektScope(DefaultRegistrar())
        Injekt.addSingleton(prefs)
        Injekt.addSingleton(repository)
        Injekt.addSingleton(AiManager(prefs, NetworkHelper()))
        engine.configure(prefs)
        model = AiAssistantScreenModel()
        // Waits until the model has opened a session, since sending and awaitMessages need
        // activeSessionId.
        await { model.state.value.activeSessionId }
    }

    @After
    fun tearDown() {
        // Models made outside a navigator share one scope in Voyager's store: only this model's
        // work is stopped, so the next test's model can still use the scope.
        model.screenModelScope.coroutineContext.job.cancelChildren()
        engine.close()
        Dispatchers.resetMain()
        main.close()
    }

    @Test
    fun sentMessageIsStoredStreamedAndAnsweredAndTheFirstExchangeTitlesTheSession() = runBlocking {
        val streamed = CopyOnWriteArrayList<String>()
        // Unconfined runs the collector on whichever thread resumes it, so collection goes on
        // while the test thread is blocked; it is launched outside runBlocking's scope, so it is
        // cancelled by hand below.
        val watcher = CoroutineScope(Dispatchers.Unconfined).launch {
            model.state.map { it.streamingMessage }.distinctUntilChanged().collect { if (!it.isNullOrEmpty()) streamed += it }
        }
        // Spacing the chunks 30 ms apart gives the collector time to see intermediate texts, of
        // which the check below wants more than three.
        engine.chunkDelayMs = 30
        val query = "Which anime should I watch after Cowboy Bebop?"
        model.sendMessage(query)
        val messages = awaitMessages(2)
        watcher.cancel()

        assertEquals(listOf("user" to query), messages.take(1).map { it.sender to it.content })
        val reply = messages[1]
        assertEquals("model", reply.sender)
        // With no engine chosen, the reply names the Gemini model and quotes the question.
        assertTrue(reply.content, reply.content.startsWith("[${AiManager.GEMINI_MODEL}] You asked: \"$query\""))
        // Each published text is the one before plus the next piece, ending with the stored reply.
        assertTrue(streamed.size > 3)
        streamed.zipWithNext().forEach { (a, b) -> assertTrue(b.startsWith(a) && b.length > a.length) }
        assertEquals(reply.content, streamed.last())
        await { model.state.value.takeIf { !it.isLoading && it.streamingMessage == null } }
        val sessionId = model.state.value.activeSessionId!!
        assertEquals("Which anime should I watch ...", repository.getChatById(sessionId)!!.title)

        // A later exchange, here through Groq, sends the history and keeps the title.
        prefs.aiEngine().set("groq")
        model.sendMessage("Short one")
        val second = awaitMessages(4)[3].content
        // "(3 message(s)" counts the first exchange's two stored messages plus the new question.
        assertTrue(second, second.startsWith("[${AiManager.GROQ_MODEL}] You asked: \"Short one\" (3 message(s)"))
        assertEquals("Which anime should I watch ...", repository.getChatById(sessionId)!!.title)
        // One request per exchange: the first one and this one.
        assertEquals(2, engine.chatRequests.size)
    }

    @Test
    fun resetAnswersLocallyAndBlankOrConcurrentSendsAreDropped() = runBlocking {
        // Tripped beforehand so the reset's effect on it can be seen.
        prefs.circuitBreakerTripped().set(true)
        model.sendMessage("   ")
        model.sendMessage("/reset")
        // The blank send added nothing, so the reset and its local reply are the only two
        // messages.
        val messages = awaitMessages(2)
        assertEquals(
            listOf("user" to "/reset", "model" to "Neural stability reset. Circuit breaker cleared."),
            messages.map { it.sender to it.content },
        )
        assertFalse(prefs.circuitBreakerTripped().get())
        // No request reached the engine: the reset was answered without it.
        assertTrue(engine.chatRequests.isEmpty())

        engine.chunkDelayMs = 50
        model.sendMessage("first")
        // await needs a non-null value, so false maps to null and the loop waits until loading
        // starts; "second" is then sent mid-reply.
        await { model.state.value.isLoading.takeIf { it } }
        model.sendMessage("second")
        await { model.state.value.takeIf { !it.isLoading } }
        // Messages three and four are "first" and its reply; "second" left no message.
        assertEquals(listOf("user" to "first"), awaitMessages(4).drop(2).take(1).map { it.sender to it.content })
        assertEquals(listOf("/reset", "first"), model.state.value.messages.filter { it.sender == "user" }.map { it.content })
        assertEquals(1, engine.chatRequests.size)

        // A second send right after the first, before its reply starts, is dropped too.
        model.sendMessage("third")
        model.sendMessage("fourth")
        // Six messages: the earlier four plus "third" and its reply.
        awaitMessages(6)
        await { model.state.value.takeIf { !it.isLoading } }
        assertEquals(listOf("/reset", "first", "third"), model.state.value.messages.filter { it.sender == "user" }.map { it.content })
        assertEquals(2, engine.chatRequests.size)
    }

    @Test
    fun engineErrorsAreStoredAsTheReply() = runBlocking {
        // With a key the engine rejects, the engine's error text is saved as the model's reply
        // behind a fixed prefix.
        prefs.geminiApiKey().set("wrong-key")
        model.sendMessage("hello")
        assertEquals(
            "System error during uplink: Gemini error 400: API key not valid. Please pass a valid API key.",
            awaitMessages(2)[1].content,
        )

        // The remote kill switch stops the request before it reaches the engine.
        prefs.geminiApiKey().set(engine.apiKey)
        engine.remotelyDisabled = true
        model.sendMessage("hello again")
        assertEquals("System error during uplink: The AI assistant is disabled for now.", awaitMessages(4)[3].content)
        // Still one request, the rejected first one.
        assertEquals(1, engine.chatRequests.size)
    }

    @Test
    fun statisticsAnalysisStreamsTheReportOnlyWithAKey() = runBlocking {
        val manager = Injekt.get<AiManager>()
        // A run that an earlier process left unfinished doesn't hold this one back.
        prefs.statisticsInProgress().set(true)
        // toList gathers the whole stream, and the joined report must contain the summary that was
        // passed in.
        val report = manager.getStatisticsAnalysisStream("Library: 3 anime").toList().joinToString("")
        assertTrue(report, report.contains("Library: 3 anime"))
        // The flag is cleared once the run ends.
        assertFalse(prefs.statisticsInProgress().get())

        prefs.geminiApiKey().set("")
        assertEquals(emptyList<String>(), manager.getStatisticsAnalysisStream("Library: 3 anime").toList())
        // The only request is the one from the first analysis; without a key the stream ends empty
        // before any request.
        assertEquals(1, engine.chatRequests.size)
    }

    /**
     * Returns the model's messages once there are at least count of them.
     */
    private suspend fun awaitMessages(count: Int) =
        await { model.state.value.messages.takeIf { it.size >= count } }.also {
            // The stored list, not only the screen's copy
            assertEquals(it, repository.subscribeMessages(model.state.value.activeSessionId!!).first())
        }

    /**
     * Polls every 10 ms for up to 10 seconds and returns the first non-null value; it is a
     * blocking loop, so calling it on the model's own thread would stall that thread.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
