/*
 * Stand-in for the games backend: the GraphQL gateway that the SDK's GraphQL client talks to (a
 * game's server and a sign-in service, which are not rebuilt). It runs on this machine's loopback
 * on a free port and answers the GraphQL operations that the SDK's jobs send, by their
 * operationName, from what they sent before (kept in memory); any other operation gets a GraphQL
 * error. Point the client at it with the system property nfgsdk.graphql.endpoint
 * (ApolloConfigImpl.ENDPOINT_SETTING) set to what start() returns.
 */
package gamesbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class GamesBackend {
    private var server: HttpServer? = null
    private val operations = HashMap<String, (Call) -> JSONObject>()

    /** Every operation answered, in order, with the profile it was for (a run prints them). */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Who plays: players by profile guid, their handles, languages and sign-in. */
    val players = Players()
    val cloudSave = CloudSave()
    val progression = Progression(players)
    val access = Access(players)
    val social = Social(players)
    val messaging = Messaging(players)
    val config = Config()
    val discovery = Discovery()
    val signup = Signup(players, access)

    init {
        players.register(operations)
        cloudSave.register(operations)
        progression.register(operations)
        access.register(operations)
        social.register(operations)
        messaging.register(operations)
        config.register(operations)
        discovery.register(operations)
        signup.register(operations)
    }

    /** Starts the server on the loopback and gives the endpoint URL to point the client at. */
    @Synchronized
    fun start(): String {
        val started = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext(PATH) { exchange -> answer(exchange) }
            it.start()
            server = it
        }
        val host = started.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        return "http://$host:${started.address.port}$PATH"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val body = try {
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val name = request.optString("operationName")
            // A request names its profile in a header, or else is for the profile signed in last
            // (what the MSL user authentication carries in the real transport).
            val named = exchange.requestHeaders.getFirst(PROFILE_HEADER).orEmpty()
            if (named.isNotEmpty()) players.signedIn = named
            val call = Call(name, request.optJSONObject("variables") ?: JSONObject(), named.ifEmpty { players.signedIn })
            calls += "$name (profile ${call.profileGuid.ifEmpty { "none" }})"
            val handler = operations[name] ?: throw BackendError("UNKNOWN_OPERATION", "no operation $name")
            JSONObject().put("data", handler(call))
        } catch (e: BackendError) {
            e.answer()
        } catch (e: Exception) {
            BackendError("BAD_REQUEST", e.toString()).answer()
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("X-Netflix-TraceId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PATH = "/graphql"
        const val PROFILE_HEADER = "X-netflix-internal-profile-guid"
    }
}

/** One GraphQL request: its operation, its variables and the profile it was sent for. */
class Call(val operation: String, val variables: JSONObject, val profileGuid: String) {
    /** The profile the request is for; a request without one is refused as GraphQL servers do. */
    fun profile(): String = profileGuid.ifEmpty { throw BackendError("PERMISSION_DENIED", "no profile selected") }
}

/** A GraphQL error answer: no data, one error with its errorType in the extensions. */
class BackendError(val errorType: String, message: String) : Exception(message) {
    fun answer(): JSONObject = JSONObject().put("data", JSONObject.NULL).put(
        "errors",
        JSONArray().put(JSONObject().put("message", message).put("extensions", JSONObject().put("errorType", errorType))),
    )
}

/** An object of the given GraphQL type with the given fields. */
internal fun typed(typename: String, vararg fields: Pair<String, Any?>): JSONObject =
    JSONObject().put("__typename", typename).also { json -> fields.forEach { (k, v) -> json.put(k, v ?: JSONObject.NULL) } }

internal fun localized(value: String): JSONObject = typed("LocalizedString", "value" to value)

/** Now in UTC with three fraction digits, the form the client parses (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). */
internal fun now(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now())

internal fun newId(): String = UUID.randomUUID().toString()

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

internal fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }
