package eu.kanade.tachiyomi.data.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.Request
import kotlin.io.use

/**
 * Completes without emitting when AI or statistics are off, a statistics run is active, or the
 * chosen engine has no key.
 */
internal fun getStatisticsAnalysisStream(
    statsData: String,
): Flow<String> = flow {
    if (
        !aiPreferences.enableAi().get() ||
        !aiPreferences.preferenceStore.getBoolean("enable_ai_statistics", true).get()
    ) {
        return@flow
    }

    if (isStatsInProgress()) {
        return@flow
    }

    val engine = aiPreferences.preferenceStore.getString("ai_engine", "gemini").get()
    // Any engine other than "gemini" uses the Groq key and stream.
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

    // Set only after every early return, so those paths never leave the flag stuck.
    aiPreferences.statisticsInProgress().set(true)
    try {
        val messages = listOf(ChatMessage("user", prompt))
        if (engine == "gemini") {
            emitAll(callGeminiStream(messages, systemPrompt, apiKey))
        } else {
            emitAll(callGroqStream(messages, systemPrompt, apiKey))
        }
    } finally {
        aiPreferences.statisticsInProgress().set(false)
        recordRequest()
    }
}

private suspend fun isRemoteKillSwitchActive(): Boolean = withContext(Dispatchers.IO) {
    // Network errors and non-2xx responses read as inactive; the body must contain "disabled":
    // true with exactly that spacing.
    try {
        val request = Request.Builder().url(KILL_SWITCH_URL).build()
        networkHelper.client.newCall(request).execute().use { response ->
            response.isSuccessful && "\"disabled\": true" in response.body.string()
        }
    } catch (_: Exception) {
        false
    }
}
