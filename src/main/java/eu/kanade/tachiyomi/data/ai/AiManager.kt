/*
 * Streams chat and statistics replies from Gemini, or from Groq for any other engine setting, as
 * text chunks. streamResponse and getStatisticsAnalysisStream check the settings, pick the engine
 * and its key and build the message list. They then hand off to callGeminiStream or
 * callGroqStream, which post a JSON request and turn each server-sent event into text through
 * forEachEvent. Each run that reaches the network, whether it finishes, fails or is cancelled, is
 * counted by recordRequest in a one-minute window that can trip the circuit breaker. All these
 * flows are cold, so nothing is sent until a collector starts.
 */
package eu.kanade.tachiyomi.data.ai

import eu.kanade.domain.ai.AiPreferences
import eu.kanade.tachiyomi.data.ai.AiManager.ChatMessage
import eu.kanade.tachiyomi.network.NetworkHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import kotlin.io.use

// True only while a statistics run of this process is streaming; a new process starts without one.
@Volatile
private var statsRunInProcess = false

/**
 * Streams a behavioral profile of statsData. Unlike streamResponse, this flow ends with no output
 * rather than an error when the feature is off, a run is already going or the key is blank.
 */
internal fun AiManager.getStatisticsAnalysisStream(
    statsData: String,
): Flow<String> = flow {
    // Reads the statistics switch and, below, the engine and its keys by raw preference keys, with
    // defaults of statistics on and engine "gemini".
    if (
        !aiPreferences.enableAi().get() ||
        !aiPreferences.preferenceStore.getBoolean("enable_ai_statistics", true).get()
    ) {
        return@flow
    }

    // Allows one statistics run at a time; a second collector gets an empty flow.
    if (isStatsInProgress()) {
        return@flow
    }

    val engine = aiPreferences.preferenceStore.getString("ai_engine", "gemini").get()
    // Any engine value other than "gemini" takes the Groq key, matching the Groq branch below.
    val apiKey = if (engine == "gemini") {
        aiPreferences.preferenceStore.getString("gemini_api_key", "").get()
    } else {
        aiPreferences.preferenceStore.getString("groq_api_key", "").get()
    }

    if (apiKey.isBlank()) {
        return@flow
    }

    val systemPrompt = "You are a senior behavioral data analyst."

    val prompt = """
            Generate a 'System Behavioral Profile' based on the following data.
            
            DATA INPUT:
            $statsData
            
            REPORT STRUCTURE (STRICTLY NO TABLES):
            - **User Classification**: Technical archetype (e.g., 'High-Volume Archivist').
            - **Temporal Analysis**: Watch habit patterns.
            - **Source Integrity**: Distribution across extensions.
            - **Strategic Recommendations**: 3-5 anime titles based on data patterns.
            
            Constraint: Use bullet points. Do NOT use Markdown tables.
        """.trimIndent()

    // Both flags are set before streaming and cleared in finally, so an engine error or a
    // cancelled collector still frees the next run and still counts toward the request limit.
    aiPreferences.statisticsInProgress().set(true)
    statsRunInProcess = true
    try {
        val messages = listOf(ChatMessage("user", prompt))
        if (engine == "gemini") {
            emitAll(callGeminiStream(messages, systemPrompt, apiKey))
        } else {
            emitAll(callGroqStream(messages, systemPrompt, apiKey))
        }
    } finally {
        statsRunInProcess = false
        aiPreferences.statisticsInProgress().set(false)
        recordRequest()
    }
}

/**
 * Returns true only for a successful reply whose body contains the literal text "disabled": true.
 * Any exception, such as no network or a malformed URL from settings, counts as not disabled.
 */
private suspend fun AiManager.isRemoteKillSwitchActive(): Boolean = withContext(Dispatchers.IO) {
    try {
        val request = Request.Builder().url(KILL_SWITCH_URL).build()
        networkHelper.client.newCall(request).execute().use { response ->
            response.isSuccessful && "\"disabled\": true" in response.body.string()
        }
    } catch (_: Exception) {
        false
    }
}

/**
 * Talks to the chosen AI engine (Gemini, or Groq for any other engine setting) and streams its
 * replies as they arrive.
 */
class AiManager(
    internal val aiPreferences: AiPreferences = Injekt.get(),
    internal val networkHelper: NetworkHelper = Injekt.get(),
) {

    /**
     * Unknown response fields are ignored. Defaults such as stream are written out, and null
     * fields like the role of the system instruction are left out instead of being sent as null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    // Start times of the requests of the last minute
    private val recentRequests = ArrayDeque<Long>()

    /**
     * Read from settings on every access, so a changed URL applies without a new manager.
     */
    internal val KILL_SWITCH_URL: String
        get() = aiPreferences.killSwitchUrl().get()

    /**
     * Streams the engine's reply to [query], asked after [history]. Fails when the assistant is
     * switched off (in settings or remotely), the circuit breaker is tripped, the engine has no
     * key, or the engine answers with an error.
     */
    fun streamResponse(query: String, history: List<ChatMessage>): Flow<String> = flow {
        // Each check throws IllegalStateException, which the collector sees as a failed flow. The
        // local switch comes first, so the kill-switch request is skipped when AI is off.
        check(aiPreferences.enableAi().get()) { "AI features are turned off in settings." }
        check(!isRemoteKillSwitchActive()) { "The AI assistant is disabled for now." }
        check(!aiPreferences.circuitBreakerTripped().get()) {
            "Circuit breaker tripped by too many requests. Send /reset to clear it."
        }

        val engine = aiPreferences.aiEngine().get()
        val apiKey = if (engine == "gemini") aiPreferences.geminiApiKey().get() else aiPreferences.groqApiKey().get()
        check(apiKey.isNotBlank()) { "No API key set for ${if (engine == "gemini") "Gemini" else "Groq"}." }

        // The history may already end with the query when it was read after the query was stored.
        val messages = if (history.lastOrNull() == ChatMessage("user", query)) {
            history
        } else {
            history + ChatMessage("user", query)
        }
        // Counted in finally, so a reply that fails midway or is cancelled still counts as a
        // request.
        try {
            if (engine == "gemini") {
                emitAll(callGeminiStream(messages, CHAT_SYSTEM_PROMPT, apiKey))
            } else {
                emitAll(callGroqStream(messages, CHAT_SYSTEM_PROMPT, apiKey))
            }
        } finally {
            recordRequest()
        }
    }

    /**
     * Both flags must be true. A persisted flag left set by a process that died mid-run does not
     * block a new process, because statsRunInProcess starts false.
     */
    internal fun isStatsInProgress(): Boolean = statsRunInProcess && aiPreferences.statisticsInProgress().get()

    /**
     * Counts a request; more than [MAX_REQUESTS_PER_MINUTE] within a minute trips the circuit
     * breaker.
     */
    internal fun recordRequest() {
        // Example: with entries at 0 s, 30 s and 70 s, the call at 70 s drops the 0 s entry, which
        // is older than 60 s, and counts 2. The deque is never empty at first(), since now was
        // just added and is never removed.
        val now = System.currentTimeMillis()
        val count = synchronized(recentRequests) {
            recentRequests.addLast(now)
            while (recentRequests.first() < now - 60_000L) recentRequests.removeFirst()
            recentRequests.size
        }
        // The 16th request inside 60 seconds trips the breaker. Only the settings are changed
        // here, and streamResponse then refuses until the breaker is cleared.
        if (count > MAX_REQUESTS_PER_MINUTE) {
            aiPreferences.instabilityDetected().set(true)
            aiPreferences.circuitBreakerTripped().set(true)
        }
    }

    internal fun callGeminiStream(
        messages: List<ChatMessage>,
        systemPrompt: String,
        apiKey: String,
    ): Flow<String> = flow {
        val body = GeminiRequest(
            contents = messages.map {
                // Gemini knows only the user and model roles, so every other role is sent as
                // model.
                GeminiContent(role = if (it.role == "user") "user" else "model", parts = listOf(GeminiPart(it.content)))
            },
            systemInstruction = GeminiContent(parts = listOf(GeminiPart(systemPrompt))),
            safetySettings = GEMINI_SAFETY_CATEGORIES.map { GeminiSafetySetting(it, "BLOCK_ONLY_HIGH") },
        )
        val request = Request.Builder()
            .url(aiPreferences.geminiBaseUrl().get().trimEnd('/') + "/v1beta/models/$GEMINI_MODEL:streamGenerateContent?alt=sse")
            .header("x-goog-api-key", apiKey)
            .post(json.encodeToString(GeminiRequest.serializer(), body).toRequestBody(JSON_MEDIA_TYPE))
            .build()
        // use closes the response whether reading ends normally, stops early or throws.
        networkHelper.client.newCall(request).execute().use { response ->
            forEachEvent(response, "Gemini") { data ->
                val text = json.decodeFromString(GeminiResponse.serializer(), data)
                    .candidates.firstOrNull()?.content?.parts.orEmpty()
                    .joinToString("") { it.text.orEmpty() }
                // Chunks with no text, such as metadata-only events, are skipped. Returning true
                // keeps reading until the stream closes, since Gemini sends no end marker.
                if (text.isNotEmpty()) emit(text)
                true
            }
        }
    }.flowOn(Dispatchers.IO)

    internal fun callGroqStream(
        messages: List<ChatMessage>,
        systemPrompt: String,
        apiKey: String,
    ): Flow<String> = flow {
        val body = GroqRequest(
            model = GROQ_MODEL,
            messages = listOf(GroqMessage("system", systemPrompt)) +
                messages.map { GroqMessage(if (it.role == "user") "user" else "assistant", it.content) },
            stream = true,
        )
        val request = Request.Builder()
            .url(aiPreferences.groqBaseUrl().get().trimEnd('/') + "/v1/chat/completions")
            .header("Authorization", "Bearer $apiKey")
            .post(json.encodeToString(GroqRequest.serializer(), body).toRequestBody(JSON_MEDIA_TYPE))
            .build()
        networkHelper.client.newCall(request).execute().use { response ->
            forEachEvent(response, "Groq") { data ->
                if (data == "[DONE]") return@forEachEvent false
                val text = json.decodeFromString(GroqStreamResponse.serializer(), data)
                    .choices.firstOrNull()?.delta?.content
                if (!text.isNullOrEmpty()) emit(text)
                true
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Hands the data of each server-sent event of [response] to [onData] until the stream ends or
     * [onData] returns false; an error status is thrown with the engine's message.
     */
    private suspend inline fun forEachEvent(response: Response, engine: String, onData: (String) -> Boolean) {
        if (!response.isSuccessful) {
            val text = response.body.string()
            val message = runCatching {
                // Extracts error.message from a JSON error body; when that shape is missing the !!
                // throws and the raw body is used. Example: a 429 with
                // {"error":{"message":"quota"}} becomes "Groq error 429: quota".
                json.parseToJsonElement(text).jsonObject["error"]!!.jsonObject["message"]!!.jsonPrimitive.content
            }.getOrDefault(text)
            throw IOException("$engine error ${response.code}: $message")
        }
        val source = response.body.source()
        while (true) {
            // Checked between lines so a cancelled collector stops the loop after the current
            // blocking read returns.
            currentCoroutineContext().ensureActive()
            val line = source.readUtf8Line() ?: break
            // Lines such as event:, comments and the blank lines between events carry no data and
            // are skipped.
            if (!line.startsWith("data:")) continue
            // trim drops the optional space after the colon, so "data: {...}" and "data:{...}"
            // give the same payload.
            val data = line.removePrefix("data:").trim()
            if (data.isNotEmpty() && !onData(data)) break
        }
    }

    /**
     * The role is "user" for the person; the engine calls map any other value to the reply role.
     * Data-class equality lets streamResponse spot a query already at the end of the history.
     */
    data class ChatMessage(val role: String, val content: String)

    @Serializable
    data class GeminiPart(val text: String? = null)

    @Serializable
    data class GeminiContent(val role: String? = null, val parts: List<GeminiPart> = emptyList())

    @Serializable
    data class GeminiSafetySetting(val category: String, val threshold: String)

    /**
     * systemInstruction and safetySettings are only omitted when left at their defaults;
     * callGeminiStream always fills both.
     */
    @Serializable
    data class GeminiRequest(
        val contents: List<GeminiContent>,
        val systemInstruction: GeminiContent? = null,
        val safetySettings: List<GeminiSafetySetting> = emptyList(),
    )

    @Serializable
    data class GeminiCandidate(val content: GeminiContent? = null)

    @Serializable
    data class GeminiResponse(val candidates: List<GeminiCandidate> = emptyList())

    @Serializable
    data class GroqMessage(val role: String, val content: String)

    @Serializable
    data class GroqRequest(val model: String, val messages: List<GroqMessage>, val stream: Boolean = false)

    @Serializable
    data class GroqChoice(val message: GroqMessage)

    @Serializable
    data class GroqResponse(val choices: List<GroqChoice> = emptyList())

    @Serializable
    data class GroqDelta(val content: String? = null)

    /**
     * A stream choice without a delta decodes to an empty delta, whose null content is then
     * skipped.
     */
    @Serializable
    data class GroqStreamChoice(val delta: GroqDelta = GroqDelta())

    @Serializable
    data class GroqStreamResponse(val choices: List<GroqStreamChoice> = emptyList())

    companion object {
        const val GEMINI_MODEL = "gemini-2.0-flash"
        const val GROQ_MODEL = "llama-3.3-70b-versatile"
        /**
         * Limit for the sliding 60-second window kept by recordRequest.
         */
        const val MAX_REQUESTS_PER_MINUTE = 15

        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /**
         * Each category is sent with the BLOCK_ONLY_HIGH threshold in callGeminiStream.
         */
        private val GEMINI_SAFETY_CATEGORIES = listOf(
            "HARM_CATEGORY_HARASSMENT",
            "HARM_CATEGORY_HATE_SPEECH",
            "HARM_CATEGORY_SEXUALLY_EXPLICIT",
            "HARM_CATEGORY_DANGEROUS_CONTENT",
        )

        private const val CHAT_SYSTEM_PROMPT =
            "You are the anime assistant of an anime library and player app. Answer concisely."
    }
}
