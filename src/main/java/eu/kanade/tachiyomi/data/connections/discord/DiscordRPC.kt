/*
 * Keeps one WebSocket session with the gateway and uses it to carry the user's presence. connect
 * opens the socket. Its listener answers the hello (op 10) by sending an identify (op 2) that
 * already holds the current presence, and starts a heartbeat loop at the interval the hello names.
 * On the READY dispatch it marks the session ready and sends the presence again. setActivity
 * always stores the activity but sends an op 3 update only once ready. The listener and the
 * heartbeats share the last sequence number. closeRPC cancels the heartbeat, closes the socket and
 * cancels the scope.
 */
package eu.kanade.tachiyomi.data.connections.discord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A rich-presence connection to Discord's gateway with a user's [token]: on the gateway's hello it
 * identifies with the current presence and keeps the heartbeat; [setActivity] sends a presence
 * update (op 3). [status] is the preference's value: 1 online, 0 idle, -1 invisible.
 */
class DiscordRPC(
    private val token: String,
    private val gatewayUrl: String,
    private val status: Int,
    private val client: OkHttpClient = OkHttpClient(),
) {
    /** What the presence shows: [name] of the app, [details] and [state] lines, since [startMs]. */
    data class Activity(
        val name: String,
        val details: String? = null,
        val state: String? = null,
        val startMs: Long? = null,
        val largeImage: String? = null,
    )

    /**
     * Runs only the heartbeat loop; closeRPC cancels it, and after that a later hello cannot
     * launch a new loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var webSocket: WebSocket? = null
    private var heartbeat: Job? = null
    /**
     * The last numeric "s" seen from the gateway, sent as each heartbeat's "d"; before any
     * arrives, put writes JSON null.
     */
    private var sequence: Long? = null

    /**
     * Volatile because setActivity writes it on the caller's thread while the socket's thread
     * reads it to build identify and READY payloads.
     */
    @Volatile var activity: Activity? = null
        private set

    /** Whether the gateway answered the identify with READY. */
    @Volatile var ready = false
        private set

    /**
     * Each call opens a new socket and replaces the stored reference; the listener answers on the
     * socket it is handed.
     */
    fun connect() {
        webSocket = client.newWebSocket(Request.Builder().url(gatewayUrl).build(), Listener())
    }

    /** Shows [activity] (or clears the presence with null). */
    fun setActivity(activity: Activity?) {
        this.activity = activity
        // Before READY nothing is sent here; the identify and the READY handler both read the
        // stored activity, so the update still reaches the gateway.
        if (ready) webSocket?.send(payload(3, presence()).toString())
    }

    fun closeRPC() {
        heartbeat?.cancel()
        webSocket?.close(1000, "closed")
        webSocket = null
        ready = false
        scope.cancel()
    }

    /**
     * 0 gives "idle", -1 gives "invisible", and any other value, including 1, gives "online".
     */
    private fun statusName() = when (status) {
        0 -> "idle"
        -1 -> "invisible"
        else -> "online"
    }

    private fun presence(): JsonObject = buildJsonObject {
        put("since", activity?.startMs ?: 0L)
        put("status", statusName())
        put("afk", false)
        putJsonArray("activities") {
            // A null activity leaves "activities" empty, which is how setActivity(null) clears the
            // presence.
            activity?.let { a ->
                addJsonObject {
                    put("name", a.name)
                    // Type 3 is "Watching".
                    put("type", 3)
                    a.details?.let { put("details", it) }
                    a.state?.let { put("state", it) }
                    a.startMs?.let { putJsonObject("timestamps") { put("start", it) } }
                    a.largeImage?.let { putJsonObject("assets") { put("large_image", it) } }
                }
            }
        }
    }

    private fun payload(op: Int, d: JsonObject?) = buildJsonObject {
        put("op", op)
        // With a null d the payload still has a "d" key, holding JSON null.
        if (d != null) put("d", d) else put("d", kotlinx.serialization.json.JsonNull)
    }

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = Json.parseToJsonElement(text).jsonObject
            // Keeps the previous sequence when "s" is JSON null or not an integer.
            message["s"]?.jsonPrimitive?.let { if (it.intOrNull != null) sequence = it.long }
            // A message with no "op" matches no branch and is ignored.
            when (message["op"]?.jsonPrimitive?.int) {
                // Hello: identify with the presence, then beat at the interval it names.
                10 -> {
                    // The interval is in milliseconds; for example, 41250 means a beat every 41.25
                    // s.
                    val interval = message["d"]!!.jsonObject["heartbeat_interval"]!!.jsonPrimitive.long
                    webSocket.send(
                        payload(
                            2,
                            buildJsonObject {
                                put("token", token)
                                putJsonObject("properties") {
                                    put("os", "Android")
                                    put("browser", "Discord Android")
                                    put("device", android.os.Build.MODEL ?: "Android")
                                }
                                put("presence", presence())
                            },
                        ).toString(),
                    )
                    // Cancels the loop from an earlier hello so that two loops never beat at once.
                    heartbeat?.cancel()
                    heartbeat = scope.launch {
                        while (isActive) {
                            // The first beat goes out one full interval after the hello, not
                            // immediately.
                            delay(interval)
                            webSocket.send(buildJsonObject { put("op", 1); put("d", sequence) }.toString())
                        }
                    }
                }
                // Dispatch: READY means the identify was taken; a presence set meanwhile goes now.
                0 -> if (message["t"]?.jsonPrimitive?.content == "READY") {
                    ready = true
                    // Sends again so that any activity set between the identify and READY, which
                    // setActivity held back, is shown.
                    webSocket.send(payload(3, presence()).toString())
                }
                // Heartbeat asked for now.
                1 -> webSocket.send(buildJsonObject { put("op", 1); put("d", sequence) }.toString())
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Clears ready so setActivity stops sending; nothing here reconnects.
            ready = false
            heartbeat?.cancel()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            ready = false
            heartbeat?.cancel()
        }
    }

    companion object {
        /**
         * The default of the gateway preference: API v10 with JSON encoding, which matches the
         * text frames parsed above.
         */
        const val GATEWAY_URL = "wss://gateway.discord.gg/?v=10&encoding=json"
    }
}
