package eu.kanade.domain.ai

import tachiyomi.core.common.preference.PreferenceStore

/**
 * Settings of the AI assistant and of the statistics analysis.
 */
class AiPreferences(
    val preferenceStore: PreferenceStore,
) {

    fun enableAi() = preferenceStore.getBoolean("enable_ai", false)

    /** "gemini", or any other value for Groq. */
    fun aiEngine() = preferenceStore.getString("ai_engine", "gemini")

    fun geminiApiKey() = preferenceStore.getString("gemini_api_key", "")

    fun groqApiKey() = preferenceStore.getString("groq_api_key", "")

    /** Where each engine is reached; a run or a test points these at a local replacement. */
    fun geminiBaseUrl() = preferenceStore.getString("ai_gemini_base_url", "https://generativelanguage.googleapis.com")

    fun groqBaseUrl() = preferenceStore.getString("ai_groq_base_url", "https://api.groq.com/openai")

    fun killSwitchUrl() = preferenceStore.getString(
        "ai_kill_switch_url",
        "https://raw.githubusercontent.com/example-dev/example-app/main/ai_status.json",
    )

    /** The chat session the assistant opens on; -1 when there is none. */
    fun activeSessionId() = preferenceStore.getLong("ai_active_session_id", -1L)

    /** Set when requests came too fast; the assistant refuses to call the engine until /reset. */
    fun circuitBreakerTripped() = preferenceStore.getBoolean("ai_circuit_breaker_tripped", false)

    fun instabilityDetected() = preferenceStore.getBoolean("ai_instability_detected", false)

    fun statisticsInProgress() = preferenceStore.getBoolean("ai_statistics_in_progress", false)
}
