/*
 * Backs an AI chat screen by keeping a list of pinned chat sessions plus the active one, loading
 * one session's messages into state, and streaming model replies. On creation it deletes unpinned
 * sessions other than the persisted active one, then restores a session or creates one. A second
 * watcher creates a session when the visible list becomes empty. loadSession replaces the single
 * message collector. sendMessage and retryLastMessage both end in streamReply, which shows partial
 * text in streamingMessage and then stores the final reply, or an error message, in the
 * repository.
 */
package eu.kanade.tachiyomi.ui.more.settings.screen.ai

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.data.ai.AiManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logcat.LogPriority
import tachiyomi.core.common.util.lang.launchCoroutine
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.ai.model.ChatMessage
import tachiyomi.domain.ai.model.ChatSession
import tachiyomi.domain.ai.repository.ChatRepository
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class AiAssistantScreenModel : StateScreenModel<AiAssistantScreenModel.State>(State()) {
    private val chatRepository: ChatRepository = Injekt.get()
    private val aiPreferences: AiPreferences = Injekt.get()
    private val aiManager: AiManager = Injekt.get()

    // Pinned sessions plus the active one
    val sessions: StateFlow<ImmutableList<ChatSession>> = combine(
        chatRepository.subscribeChats(),
        state.map { it.activeSessionId }.distinctUntilChanged()
    ) { sessions, activeSessionId ->
        sessions.filter { it.pinnedAt > 0L || (activeSessionId != null && it.id == activeSessionId) }
            .toImmutableList()
    }
        .stateIn(screenModelScope, SharingStarted.Lazily, persistentListOf())

    /**
     * Holds the coroutine collecting the loaded session's messages; loadSession cancels it before
     * starting a new one, so an earlier session's updates stop reaching state.messages.
     */
    private var sessionJob: Job? = null

    init {
        screenModelScope.launchCoroutine {
            // 1. Remove unpinned sessions other than the active one
            val currentId = aiPreferences.activeSessionId().get()
            // Takes one snapshot of the chats flow; if the flow ends without emitting, it is
            // treated as having no sessions.
            val allSessions = chatRepository.subscribeChats().firstOrNull() ?: emptyList()
            // Example: sessions 1 (pinned), 2 and 3 with persisted active id 3 deletes only
            // session 2.
            allSessions
                .filter { it.pinnedAt == 0L && it.id != currentId }
                .map { it.id }
                .let { if (it.isNotEmpty()) chatRepository.deleteChats(it) }

            // 2. Determine which session to load
            val targetSession = (if (currentId != -1L) allSessions.find { it.id == currentId } else null)
                ?: allSessions.find { it.pinnedAt > 0L }

            // A stored id of -1 means no active session, so the first pinned session is used; with
            // neither available, a session is created.
            if (targetSession != null) {
                aiPreferences.activeSessionId().set(targetSession.id)
                loadSession(targetSession.id)
            } else {
                createNewSession()
            }
        }

        // Monitor sessions and provide fallback if everything is deleted
        screenModelScope.launchCoroutine {
            // The non-null check keeps this from firing before an id is loaded; the list empties,
            // for example, when the active session is deleted and nothing is pinned.
            sessions.collectLatest { filteredSessions ->
                if (filteredSessions.isEmpty() && state.value.activeSessionId != null) {
                    createNewSession()
                }
            }
        }
    }

    private suspend fun updateSessionTitle(sessionId: Long, content: String) {
        // A 40-character query becomes its first 27 characters plus "...", so titles never exceed
        // 30 characters.
        val title = if (content.length > 30) content.take(27) + "..." else content
        chatRepository.updateChatTitle(sessionId, title)
    }

    fun createNewSession() {
        screenModelScope.launchCoroutine {
            // Reuse an existing unpinned session if there is one
            val allSessions = chatRepository.subscribeChats().firstOrNull()
            // Picks the first unpinned session in repository order, whether or not it has
            // messages; a new row is inserted only when no unpinned session exists.
            val emptyNonPinned = allSessions?.firstOrNull { it.pinnedAt == 0L }

            if (emptyNonPinned != null) {
                aiPreferences.activeSessionId().set(emptyNonPinned.id)
                loadSession(emptyNonPinned.id)
            } else {
                val newId = chatRepository.insertChat()
                aiPreferences.activeSessionId().set(newId)
                loadSession(newId)
            }
        }
    }

    fun deleteSession(sessionId: Long) {
        screenModelScope.launchCoroutine {
            chatRepository.deleteChat(sessionId)

            // Forget the persisted active session when it was the one deleted
            if (state.value.activeSessionId == sessionId) {
                // -1 is the value init reads as no active session; state keeps the old id, and the
                // sessions watcher then supplies a replacement if nothing is left to show.
                aiPreferences.activeSessionId().set(-1L)
            }
        }
    }

    fun loadSession(sessionId: Long) {
        // The id is set first so the sessions filter includes this session at once, before its
        // messages arrive.
        mutableState.update { it.copy(activeSessionId = sessionId) }
        sessionJob?.cancel()
        sessionJob = screenModelScope.launchCoroutine {
            chatRepository.subscribeMessages(sessionId).collectLatest { messages ->
                mutableState.update { it.copy(messages = messages.toImmutableList()) }
            }
        }
    }

    fun sendMessage(query: String) {
        // isLoading is set synchronously, before the launch, so a second tap during a reply is
        // dropped here.
        if (query.isBlank() || state.value.isLoading) return
        mutableState.update { it.copy(isLoading = true) }

        screenModelScope.launchCoroutine {
            // Without an active session it returns at once, and invokeOnCompletion still clears
            // isLoading.
            val sessionId = state.value.activeSessionId ?: return@launchCoroutine

            // Verify session exists, if not create it
            val currentSession = chatRepository.getChatById(sessionId)
            // When the row is gone, a session is reused or created and this query is not sent.
            if (currentSession == null) {
                createNewSession()
                return@launchCoroutine
            }

            // 1. Insert the user message
            chatRepository.insertMessage(
                chatId = sessionId,
                sender = "user",
                content = query,
            )

            // 1.1 Handle the /reset command
            if (query.trim().startsWith("/reset")) {
                // Matches any query that starts with "/reset" after trimming, such as "  /reset
                // now"; it clears both flags and answers locally without calling the engine.
                aiPreferences.circuitBreakerTripped().set(false)
                aiPreferences.instabilityDetected().set(false)
                chatRepository.insertMessage(
                    chatId = sessionId,
                    sender = "model",
                    content = "Neural stability reset. Circuit breaker cleared.",
                )
                return@launchCoroutine
            }

            // 3. Build History & Call AI
            val history = state.value.messages.map { entity ->
                AiManager.ChatMessage(entity.sender, entity.content)
            }
            // The history comes from state.messages, which is filled by the collector started in
            // loadSession rather than read from the repository here.
            streamReply(sessionId, query, history)
        }.invokeOnCompletion { mutableState.update { it.copy(isLoading = false) } }
    }

    /**
     * Asks the engine again for a reply to the session's last user message, with the messages up
     * to it as history (a failed reply after it is left out); nothing runs while a reply streams.
     */
    fun retryLastMessage() {
        if (state.value.isLoading) return
        val messages = state.value.messages
        val index = messages.indexOfLast { it.sender == "user" }
        if (index < 0) return
        val sessionId = state.value.activeSessionId ?: return
        // The launched job has no completion hook, so the finally block in streamReply is what
        // clears isLoading.
        mutableState.update { it.copy(isLoading = true) }
        screenModelScope.launchCoroutine {
            // Example: user A, model B, user C, model error gives index 2, history A, B, C and
            // query C, which leaves out the error reply.
            val history = messages.take(index + 1).map { AiManager.ChatMessage(it.sender, it.content) }
            streamReply(sessionId, messages[index].content, history)
        }
    }

    private suspend fun streamReply(sessionId: Long, query: String, history: List<AiManager.ChatMessage>) {
        // 2. Initialize streaming state
        mutableState.update { it.copy(isLoading = true, streamingMessage = "", failedQuery = null) }

        val responseBuilder = StringBuilder()
        try {
            // streamingMessage holds all the text received so far, so chunks "Hel" then "lo" show
            // "Hel" and then "Hello".
            aiManager.streamResponse(query, history).collect { chunk ->
                responseBuilder.append(chunk)
                mutableState.update { it.copy(streamingMessage = responseBuilder.toString()) }
            }

            // 4. Final Insert (When stream completes)
            val finalResponse = responseBuilder.toString()
            // A blank reply is neither stored nor reported as an error.
            if (finalResponse.isNotBlank()) {
                chatRepository.insertMessage(
                    chatId = sessionId,
                    sender = "model",
                    content = finalResponse,
                )

                // 4.1 Auto-Title based on first message
                val msgCount = state.value.messages.count { it.sender == "user" }
                // Counts user messages in state, so the title is set only while exactly one is
                // present, which is the session's first exchange.
                if (msgCount == 1) {
                    updateSessionTitle(sessionId, query)
                }
            }
        } catch (e: Exception) {
            logcat(LogPriority.ERROR, e)
            // The error text is stored as a model message, and failedQuery records the query so
            // the UI can offer a retry.
            chatRepository.insertMessage(
                chatId = sessionId,
                sender = "model",
                content = "System error during uplink: ${e.message}",
            )
            mutableState.update { it.copy(failedQuery = query) }
        } finally {
            // Runs after success, failure or cancellation, so the partial text never outlives the
            // stream.
            mutableState.update { it.copy(isLoading = false, streamingMessage = null) }
        }
    }

    /**
     * The screen's immutable snapshot; each change is a copy made through mutableState.update.
     */
    data class State(
        val activeSessionId: Long? = null,
        val messages: ImmutableList<ChatMessage> = persistentListOf(),
        val isLoading: Boolean = false,
        val selectedSessionIds: Set<Long> = emptySet(),
        val streamingMessage: String? = null,
        /** The query whose reply failed last, until a send or retry starts. */
        val failedQuery: String? = null,
    )
}
