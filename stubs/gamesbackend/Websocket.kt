/*
 * Games backend stand-in (see GamesBackend): the websocket server that the SDK's websocket connects
 * to, on this machine's loopback (the setting nfgsdk.websocket.host points the SDK at start()'s
 * URL). It speaks the websocket protocol's text frames over a plain socket. A connection is signed in
 * by an auth message whose token the backend minted (Access.tokens); a signed-in connection's NRTS
 * subscribe requests get a subscription id per topic (a topic asked for again replaces its id), and publish() sends a topic's data to the
 * connections subscribed to it. Pings are echoed; closeAll() asks every connection to close.
 */
package gamesbackend

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

class Websocket(private val access: Access) {
    private var server: ServerSocket? = null

    /** Every connection opened, oldest first. */
    val connections = CopyOnWriteArrayList<Connection>()

    /** Subscriptions by id: the connection and the topic (name, parameters) it asked for. */
    val subscriptions = ConcurrentHashMap<String, Pair<Connection, JSONObject>>()

    fun start(): String {
        val started = server ?: ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { server = it }
        thread(isDaemon = true, name = "websocket-standin") {
            while (!started.isClosed) {
                val socket = runCatching { started.accept() }.getOrNull() ?: break
                val connection = Connection(socket)
                connections += connection
                thread(isDaemon = true) { connection.run() }
            }
        }
        return "ws://${started.inetAddress.hostAddress}:${started.localPort}/ws"
    }

    fun stop() {
        server?.close()
        connections.forEach { it.socket.close() }
    }

    fun publish(topic: String, payload: JSONObject) {
        subscriptions.filterValues { it.second.optString("name") == topic }.forEach { (id, target) ->
            target.first.send(JSONObject().put("category", "nrts").put("type", "data")
                .put("messages", JSONArray().put(JSONObject().put("subscriptionId", id).put("payload", payload))).toString())
        }
    }

    fun closeAll() = connections.forEach { it.send(CLOSE) }

    inner class Connection(val socket: Socket) {
        @Volatile
        var signedIn = false
        private val input = DataInputStream(socket.getInputStream())
        private val output: OutputStream = socket.getOutputStream()

        fun run() = runCatching {
            handshake()
            while (true) {
                val head = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                val length = when (val short = second and 0x7f) {
                    126 -> input.readUnsignedShort().toLong()
                    127 -> input.readLong()
                    else -> short.toLong()
                }
                // A frame with the mask bit clear is accepted and read with an all-zero mask here.
                // RFC 6455 has a server close the connection when a client frame is unmasked.
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val data = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                // The FIN bit and the reserved bits are never read, so continuation frames are
                // dropped and a fragmented message is not reassembled as RFC 6455 requires. Binary
                // and pong frames are ignored too.
                when (head and 0x0f) {
                    TEXT -> receive(data.decodeToString())
                    CLOSE_FRAME -> { frame(CLOSE_FRAME, data); socket.close() }
                    PING -> frame(PONG, data)
                }
            }
        }

        private fun handshake() {
            val lines = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
            // Only the Sec-WebSocket-Key header is read, and a request without it fails here. The
            // request line and the Upgrade, Connection and Sec-WebSocket-Version headers are not
            // checked as RFC 6455 has a server do, and no subprotocol or extension is negotiated.
            val key = lines.first { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }.substringAfter(':').trim()
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            output.flush()
        }

        private fun readLine(): String {
            val line = StringBuilder()
            while (true) {
                val c = input.readUnsignedByte().toChar()
                if (c == '\n') return line.toString().trimEnd('\r')
                line.append(c)
            }
        }

        private fun receive(text: String) {
            if (text.trim() == ECHO) {
                send(ECHO)
                return
            }
            val message = runCatching { JSONObject(text) }.getOrNull() ?: return
            when (message.optString("category") to message.optString("type")) {
                "ngpMsg" to "auth" -> {
                    signedIn = access.tokens.values.any { message.optString("authToken") in it }
                    send(JSONObject().put("category", "ngpMsg").put("type", "auth")
                        .put("msg", if (signedIn) "Authentication success" else "Authentication failure").toString())
                }
                "nrts" to "subscribe" -> if (signedIn) {
                    val payload = message.getJSONObject("payload")
                    val topics = JSONArray()
                    for (i in 0 until payload.getJSONArray("topics").length()) {
                        val id = newId()
                        val topic = payload.getJSONArray("topics").getJSONObject(i)
                        // a topic asked for again on the same connection gets a new id in place of the old one
                        subscriptions.entries.removeIf { (_, held) -> held.first == this && held.second.optString("name") == topic.optString("name") &&
                            held.second.opt("parameters").toString() == topic.opt("parameters").toString() }
                        subscriptions[id] = this to topic
                        topics.put(JSONObject().put("success", true).put("subscriptionId", id))
                    }
                    send(JSONObject().put("category", "nrts").put("type", "subscriptionResponse")
                        .put("operationId", payload.getString("operationId")).put("topics", topics).toString())
                }
            }
        }

        fun send(text: String) = runCatching { frame(TEXT, text.toByteArray()) }

        @Synchronized
        private fun frame(opcode: Int, data: ByteArray) {
            output.write(0x80 or opcode)
            when {
                data.size < 126 -> output.write(data.size)
                data.size < 65536 -> { output.write(126); output.write(data.size shr 8); output.write(data.size and 0xff) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((data.size.toLong() shr shift).toInt() and 0xff) }
            }
            output.write(data)
            output.flush()
        }
    }

    private companion object {
        const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        const val TEXT = 1
        const val CLOSE_FRAME = 8
        const val PING = 9
        const val PONG = 10
        const val ECHO = "ECHO ping"
        const val CLOSE = "_CLOSE_"
    }
}
