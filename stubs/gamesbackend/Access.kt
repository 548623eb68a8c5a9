/*
 * Games backend stand-in (see GamesBackend): the sign-in service's side of a player's access. An
 * account is made at the first sign-in with a login id, with one profile, and keeps its password;
 * each sign-in, access check, authorization code, profile switch and websocket token is minted fresh
 * (random) for the profile that asks, and kept, so that a run can read what was handed out.
 */
package gamesbackend

import java.util.Base64
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class Access(private val players: Players) {
    class Account(val ownerGuid: String, val password: String, val profiles: List<String>)

    /** Accounts by login id. */
    val accounts = HashMap<String, Account>()

    /** Every token handed out, by profile guid, newest last. */
    val tokens = HashMap<String, MutableList<String>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpCheckAccess"] = ::checkAccess
        operations["NgpVendPlayerAuthorizationCode"] = ::vendAuthorizationCode
        operations["WebsocketAccessToken"] = ::websocketToken
        operations["ProfileSwitch"] = ::profileSwitch
        operations["NgpLogin"] = ::login
    }

    private fun mint(profile: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(Random.nextBytes(24)).also { tokens.getOrPut(profile) { ArrayList() } += it }

    /** A request with no signed-in profile is unauthenticated, which signs the player out. */
    private fun checkAccess(call: Call): JSONObject {
        val profile = call.profileGuid.ifEmpty { throw BackendError("UNAUTHENTICATED", "no signed-in profile") }
        players.player(profile)
        val access = typed(
            "NGPAccess",
            "ngpTokenExpirationEpoch" to (System.currentTimeMillis() / 1000 + TOKEN_SECONDS).toDouble(),
            "renewedAccessToken" to JSONObject().put("token", mint(profile)),
            "limits" to typed("NGPLimits", "ngpToken" to mint(profile)),
        )
        return JSONObject().put("ngpCheckAccess", access)
    }

    private fun vendAuthorizationCode(call: Call): JSONObject = JSONObject().put(
        "ngpVendPlayerAuthorizationCode",
        typed("NGPVendPlayerAuthorizationCodeSuccess", "code" to mint(call.profile())),
    )

    private fun websocketToken(call: Call): JSONObject {
        val masterToken = call.variables.optString("mslMasterTokenCbor")
        val result = if (masterToken.isBlank()) typed("NGPCreateGamingWebSocketAccessTokenFailure", "reason" to "PASSPORT_INVALID")
        else typed("NGPCreateGamingWebSocketAccessTokenSuccess", "gamingWebSocketAccessToken" to mint(call.profile()),
            "nonceB64" to Base64.getEncoder().encodeToString(Random.nextBytes(16)))
        return JSONObject().put("ngpCreateGamingWebSocketAccessToken", result)
    }

    /** A switch signs the device in with the target profile. */
    private fun profileSwitch(call: Call): JSONObject {
        val target = call.variables.optString("profileGuid")
        if (target.isBlank()) return JSONObject().put("ngpProfileSwitch",
            typed("NGPProfileSwitchFailure", "reason" to "CUSTOMER_NOT_FOUND", "localizedString" to localized("No profile")))
        players.signedIn = target
        return JSONObject().put("ngpProfileSwitch", typed("NGPProfileSwitchSuccess",
            "accessToken" to JSONObject().put("token", mint(target)),
            "ngpProfile" to JSONObject().put("id", players.player(target).id),
            "ngpAuthenticatedUser" to JSONObject().put("id", target)))
    }

    /** Signs in with a login id and password: a new login id makes its account; a wrong password fails. */
    private fun login(call: Call): JSONObject {
        val credentials = call.variables.getJSONObject("credentials")
        val loginId = credentials.optString("userLoginId").trim()
        val password = credentials.optString("password")
        if (loginId.isEmpty()) return JSONObject().put("ngpLogin", failure("INCORRECT_USER_LOGIN_ID"))
        val account = accounts.getOrPut(loginId) { Account(newId(), password, listOf(newId())) }
        if (account.password != password) return JSONObject().put("ngpLogin", failure("INCORRECT_PASSWORD"))
        players.signedIn = account.profiles.first()
        val profiles = account.profiles.map { guid ->
            val player = players.player(guid).apply { name = loginId.substringBefore('@') }
            typed(
                "Profile",
                "guid" to guid, "userId" to account.ownerGuid, "name" to player.name,
                "isAccountOwner" to (guid == account.profiles.first()), "isKids" to false, "isPinLocked" to false,
                "primaryLanguage" to Players.DEFAULT_LANGUAGE, "icon" to null,
                "publicIdentity" to JSONObject().put("handle", player.handle?.let { JSONObject().put("fullHandle", it) } ?: JSONObject.NULL),
                "publicIdentityConfiguration" to null,
                "ngpPlayer" to JSONObject().put("preferredLanguageForGame", player.preferredLanguage ?: Players.DEFAULT_LANGUAGE)
                    .put("defaultLanguageForGame", Players.DEFAULT_LANGUAGE),
            )
        }
        val accountFields = typed("Account", "ownerGuid" to account.ownerGuid, "isNonMember" to false,
            "profiles" to JSONArray(profiles), "membershipStatus" to "CURRENT_MEMBER")
        mint(account.profiles.first())
        return JSONObject().put("ngpLogin", typed("LoginSuccess", "account" to accountFields))
    }

    private fun failure(cause: String) = typed("LoginFailure", "cause" to cause, "message" to localized(cause))

    companion object {
        const val TOKEN_SECONDS = 3600L
    }
}
