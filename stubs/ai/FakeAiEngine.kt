// Stands in for the Gemini and Groq services and for the assistant's remote kill-switch file,
// which can't be reached here: a local HTTP server (the JDK's com.sun.net.httpserver) that answers
// each engine's streaming chat request in that engine's wire format, with a reply built from the
// request it received. Point the app at it with configure(aiPreferences).
package ai

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import eu.kanade.domain.ai.AiPreferences
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class FakeAiEngine(
    /** The one API key both engines accept. */
    val apiKey: String = "fake-key",
) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** What the kill-switch file says. */
    @Volatile var remotelyDisabled = false

    /** Pause between two streamed pieces, as a real engine takes while it writes. */
    @Volatile var chunkDelayMs = 0L

    /** How many of the next chat requests are answered 503 Service Unavailable, as an overloaded engine does. */
    @Volatile var failures = 0

    /** Paths of the chat requests received, in order. */
    val chatRequests = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://localhost:${server.address.port}"
    val geminiBaseUrl: String get() = baseUrl
    val groqBaseUrl: String get() = "$baseUrl/openai"
    val killSwitchUrl: String get() = "$baseUrl/ai_status.json"

    init {
        server.createContext("/") { exchange ->
            try {
                val path = exchange.requestURI.path
                when {
                    path == "/ai_status.json" -> send(exchange, 200, "{\"disabled\": $remotelyDisabled}")
                    exchange.requestMethod != "POST" -> send(exchange, 405, "")
                    failures > 0 -> {
                        failures--
                        chatRequests += path
                        send(exchange, 503, "{\"error\":{\"code\":503,\"message\":\"The model is overloaded. Please try again later.\",\"status\":\"UNAVAILABLE\"}}")
                    }
                    path.startsWith("/v1beta/models/") && path.endsWith(":streamGenerateContent") -> gemini(exchange)
                    path == "/openai/v1/chat/completions" -> groq(exchange)
                    else -> send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"No route for $path\"}}")
                }
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): FakeAiEngine = apply { server.start() }

    override fun close() = server.stop(0)

    /** Turns the assistant on and sends both engines and the kill-switch check here. */
    fun configure(preferences: AiPreferences, engine: String = "gemini") {
        preferences.enableAi().set(true)
        preferences.aiEngine().set(engine)
        preferences.geminiApiKey().set(apiKey)
        preferences.groqApiKey().set(apiKey)
        preferences.geminiBaseUrl().set(geminiBaseUrl)
        preferences.groqBaseUrl().set(groqBaseUrl)
        preferences.killSwitchUrl().set(killSwitchUrl)
    }

    private fun gemini(exchange: HttpExchange) {
        chatRequests += exchange.requestURI.path
        val key = exchange.requestHeaders.getFirst("x-goog-api-key")
            ?: exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("key=") }?.removePrefix("key=")
        if (key != apiKey) {
            return send(
                exchange,
                400,
                """{"error":{"code":400,"message":"API key not valid. Please pass a valid API key.","status":"INVALID_ARGUMENT"}}""",
            )
        }
        // Real Gemini also serves streamGenerateContent without alt=sse, as one JSON array; this
        // fake answers every such request with 400 instead.
        if (exchange.requestURI.query?.split('&')?.contains("alt=sse") != true) {
            return send(exchange, 400, """{"error":{"code":400,"message":"Only alt=sse is served here.","status":"INVALID_ARGUMENT"}}""")
        }
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val contents = request["contents"]?.jsonArray.orEmpty()
        val question = contents.lastOrNull { it.jsonObject.string("role") == "user" }
            ?.jsonObject?.get("parts")?.jsonArray?.joinToString("") { it.jsonObject.string("text").orEmpty() }
            .orEmpty()
        val model = exchange.requestURI.path.removePrefix("/v1beta/models/").substringBefore(':')
        val reply = reply(model, contents.size, request["systemInstruction"] != null, question)
        // Unlike real Gemini, no streamed piece carries a finishReason or usageMetadata; the event
        // stream simply ends after the last word.
        stream(exchange, chunks(reply).map { chunk ->
            buildJsonObject {
                put(
                    "candidates",
                    buildJsonArray {
                        add(
                            buildJsonObject {
                                put(
                                    "content",
                                    buildJsonObject {
                                        put("parts", buildJsonArray { add(buildJsonObject { put("text", chunk) }) })
                                        put("role", "model")
                                    },
                                )
                                put("index", 0)
                            },
                        )
                    },
                )
            }.toString()
        })
    }

    private fun groq(exchange: HttpExchange) {
        chatRequests += exchange.requestURI.path
        if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey") {
            return send(
                exchange,
                401,
                """{"error":{"message":"Invalid API Key","type":"invalid_request_error","code":"invalid_api_key"}}""",
            )
        }
        val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val messages = request["messages"]?.jsonArray.orEmpty()
        val question = messages.lastOrNull { it.jsonObject.string("role") == "user" }
            ?.jsonObject?.string("content").orEmpty()
        val model = request.string("model").orEmpty()
        val reply = reply(model, messages.count { it.jsonObject.string("role") != "system" }, messages.any {
            it.jsonObject.string("role") == "system"
        }, question)
        if (request["stream"]?.jsonPrimitive?.content != "true") {
            return send(exchange, 200, groqChunk(model, "message", reply, "stop"))
        }
        stream(
            exchange,
            chunks(reply).map { groqChunk(model, "delta", it, null) } +
                groqChunk(model, "delta", null, "stop") + "[DONE]",
        )
    }

    /**
     * Every completion here has the same id, where the real API gives each completion its own, and
     * no response carries usage counts.
     */
    private fun groqChunk(model: String, field: String, content: String?, finishReason: String?): String =
        buildJsonObject {
            put("id", "chatcmpl-fake")
            put("object", if (field == "delta") "chat.completion.chunk" else "chat.completion")
            put("model", model)
            put(
                "choices",
                buildJsonArray {
                    add(
                        buildJsonObject {
                            put("index", 0)
                            put(
                                field,
                                buildJsonObject {
                                    if (content != null) {
                                        put("role", "assistant")
                                        put("content", content)
                                    }
                                },
                            )
                            put("finish_reason", finishReason?.let(::JsonPrimitive) ?: JsonNull)
                        },
                    )
                },
            )
        }.toString()

    /**
     * The reply echoes the request instead of giving generated text. For example, model m, 3
     * counted messages and a system prompt give: [m] You asked: "q" (3 message(s) in this chat,
     * with instructions). For Groq, system messages are left out of that count.
     */
    private fun reply(model: String, turns: Int, hasSystemPrompt: Boolean, question: String): String =
        "[$model] You asked: \"$question\" " +
            "($turns message(s) in this chat${if (hasSystemPrompt) ", with instructions" else ""})."

    // Word by word, each piece keeping the blank after it
    private fun chunks(text: String): List<String> = Regex("\\S+\\s*").findAll(text).map { it.value }.toList()

    private fun stream(exchange: HttpExchange, events: List<String>) {
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.use { out ->
            for ((index, event) in events.withIndex()) {
                if (index > 0 && chunkDelayMs > 0) Thread.sleep(chunkDelayMs)
                out.write("data: $event\r\n\r\n".toByteArray())
                out.flush()
            }
        }
    }

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.content

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
