// Stands in for Discord's gateway (wss://gateway.discord.gg), which can't be reached here: a local
// WebSocket server (plain sockets, text frames) that speaks the gateway's JSON ops as a user
// session sees them: Hello (op 10) with a heartbeat interval, Identify (op 2) answered with a READY
// dispatch (or closed with 4004 for an empty token), heartbeats (op 1) acked (op 11), and presence
// updates (op 3). It keeps each presence it was sent (the identify's and the updates) for the run
// command and the tests to read.
package discord

import eu.kanade.tachiyomi.data.connections.discord.discordGatewayUrl
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class FakeDiscordGateway(private val heartbeatIntervalMs: Long = 41_250) : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val sockets = CopyOnWriteArrayList<Socket>()

    /** Each presence sent (identify's, then each update), oldest first. */
    val presences = CopyOnWriteArrayList<JsonObject>()

    /** The tokens sessions identified with. */
    val tokens = CopyOnWriteArrayList<String>()

    val url: String get() = "ws://127.0.0.1:${server.localPort}/?v=10&encoding=json"

    /** The first activity of the last presence, or null. */
    val lastActivity: JsonObject?
        get() = presences.lastOrNull()?.get("activities")?.let { (it as kotlinx.serialization.json.JsonArray).firstOrNull()?.jsonObject }

    /** Points the app's presence at this gateway, with a stand-in account (no sign-in), and turns it on. */
    fun configure(preferences: eu.kanade.domain.connections.service.ConnectionsPreferences): FakeDiscordGateway {
        preferences.discordGatewayUrl().set(url)
        preferences.discordAccounts().set("""[{"id":"1","username":"stand-in","token":"stand-in-token","isActive":true}]""")
        preferences.enableDiscordRPC().set(true)
        return this
    }

    fun start(): FakeDiscordGateway {
        thread(isDaemon = true, name = "fake-discord-gateway") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                sockets += socket
                thread(isDaemon = true) { runCatching { session(socket) }; runCatching { socket.close() } }
            }
        }
        return this
    }

    private fun session(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val output = socket.getOutputStream()
        // The HTTP upgrade.
        var key = ""
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            if (line.startsWith("Sec-WebSocket-Key:", ignoreCase = true)) key = line.substringAfter(':').trim()
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray(),
        )
        send(output, buildJsonObject { put("op", 10); putJsonObject("d") { put("heartbeat_interval", heartbeatIntervalMs) } })
        var seq = 0
        while (true) {
            val b0 = input.readUnsignedByte()
            val b1 = input.readUnsignedByte()
            var length = (b1 and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = ByteArray(4).also { if (b1 and 0x80 != 0) input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (b1 and 0x80 != 0) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Continuation frames (opcode 0) and any other opcodes are dropped, and the FIN bit is
            // never read, so a fragmented message is not joined as a WebSocket server would join
            // it.
            when (b0 and 0x0f) {
                0x8 -> { frame(output, 0x88, payload); return }
                0x9 -> frame(output, 0x8a, payload)
                0x1 -> {
                    val message = Json.parseToJsonElement(payload.decodeToString()).jsonObject
                    // Any other op is ignored and the connection stays open, whereas Discord
                    // closes it with 4001 (unknown opcode).
                    when (message["op"]?.jsonPrimitive?.int) {
                        // No heartbeat deadline is kept, so a session that stops heartbeating is
                        // never closed, unlike Discord, which drops a connection that misses its
                        // heartbeats.
                        1 -> send(output, buildJsonObject { put("op", 11) })
                        2 -> {
                            val d = message["d"]!!.jsonObject
                            val token = d["token"]?.jsonPrimitive?.content.orEmpty()
                            // Only a blank token is refused and any other token is taken as valid,
                            // while Discord closes with 4004 for any token it does not accept.
                            if (token.isBlank()) {
                                frame(output, 0x88, byteArrayOf(0x0f, 0xa4.toByte()) + "Authentication failed.".toByteArray())
                                return
                            }
                            tokens += token
                            d["presence"]?.jsonObject?.let { presences += it }
                            send(
                                output,
                                buildJsonObject {
                                    put("op", 0); put("t", "READY"); put("s", ++seq)
                                    putJsonObject("d") {
                                        put("v", 10); put("session_id", "stand-in-session")
                                        putJsonObject("user") { put("id", "1"); put("username", "stand-in") }
                                    }
                                },
                            )
                        }
                        3 -> message["d"]?.jsonObject?.let { presences += it }
                    }
                }
            }
        }
    }

    private fun readLine(input: DataInputStream): String {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) break
            if (c != '\r'.code) sb.append(c.toChar())
        }
        return sb.toString()
    }

    private fun send(output: OutputStream, message: JsonObject) = frame(output, 0x81, message.toString().toByteArray())

    @Synchronized
    private fun frame(output: OutputStream, first: Int, payload: ByteArray) {
        output.write(first)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
            else -> { output.write(127); for (i in 7 downTo 0) output.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
        }
        output.write(payload)
        output.flush()
    }

    override fun close() {
        runCatching { server.close() }
        sockets.forEach { runCatching { it.close() } }
    }
}
