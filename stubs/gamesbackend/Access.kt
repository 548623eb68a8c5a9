/*
 * Games backend stand-in (see GamesBackend): the sign-in service's side of a player's access. An
 * account is made at the first sign-in with a login id, with one profile, and keeps its password;
 * each sign-in, access check, authorization code, profile switch and websocket token is minted fresh
 * (random) for the profile that asks, and kept, so that a run can read what was handed out. A profile
 * can be locked with a PIN: a sign-in lands on it without its PIN, so its access asks for the
 * profile to be chosen again until a profile switch gives the right PIN. An operator may cap the
 * play tokens that an account holds at once (playTokensPerAccount); a check beyond it gets none.
 */
package gamesbackend

import java.util.Base64
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class Access(private val players: Players) {
    class Account(val ownerGuid: String, val password: String, val profiles: MutableList<String>)

    /** Accounts by login id. */
    val accounts = HashMap<String, Account>()

    /** Login ids whose account, made at their first sign-in, has its profile locked with this PIN. */
    val pinLockedLogins = HashMap<String, String>()

    /** The PIN of each locked profile, by profile guid. */
    private val pins = HashMap<String, String>()

    /** Locked profiles whose PIN was given since the device signed in with them. */
    private val unlocked = HashSet<String>()

    /** Single-sign-on tokens handed out, with the account each signs in. */
    val ssoTokens = HashMap<String, Account>()

    /** Every token handed out, by profile guid, newest last. */
    val tokens = HashMap<String, MutableList<String>>()

    /** How many play tokens (each lives [TOKEN_SECONDS] from its access check) an account may hold at once; null: no cap. */
    var playTokensPerAccount: Int? = null

    /** When each live play token ends (epoch seconds), by account owner guid. */
    private val playTokenEnds = HashMap<String, MutableList<Long>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpCheckAccess"] = ::checkAccess
        operations["NgpVendPlayerAuthorizationCode"] = ::vendAuthorizationCode
        operations["WebsocketAccessToken"] = ::websocketToken
        operations["ProfileSwitch"] = ::profileSwitch
        operations["NgpLogin"] = ::login
        operations["NgpLogout"] = ::logout
        operations["RefreshAccount"] = ::refreshAccount
        operations["NgpCreateSSOToken"] = ::createSsoToken
        operations["NgpSSOLogin"] = ::ssoLogin
        operations["createAutoLoginToken"] = { call -> JSONObject().put("createAutoLoginToken", mint(call.profile())) }
        operations["OAuth2PKCE"] = ::pkceInit
        operations["NgpPlayerClaimGuest"] = ::claimGuest
    }

    private fun mint(profile: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(Random.nextBytes(24)).also { tokens.getOrPut(profile) { ArrayList() } += it }

    /**
     * A request with no signed-in profile is unauthenticated, which signs the player out; a player
     * with a moderation warning not yet acknowledged is denied until they acknowledge it; a locked
     * profile signed in without its PIN must be chosen again. An account that holds as many live
     * play tokens as its cap allows gets no new one: the limits answer that tokens are exceeded.
     */
    private fun checkAccess(call: Call): JSONObject {
        val profile = call.profileGuid.ifEmpty { throw BackendError("UNAUTHENTICATED", "no signed-in profile") }
        if (profile in pins && profile !in unlocked) {
            return JSONObject().put("ngpCheckAccess", typed("NGPAccessDeniedError", "action" to "PROFILE_RESELECTION_REQUIRED",
                "localizedString" to localized("Choose your profile again"), "player" to null))
        }
        players.player(profile).enforcements.firstOrNull()?.let { warning ->
            return JSONObject().put("ngpCheckAccess", typed("NGPAccessDeniedError", "action" to "PROFILE_WARNED",
                "localizedString" to localized("You have a moderation warning"),
                "player" to JSONObject().put("activeEnforcement", typed("NGPEnforcement_Warning", "enforcementId" to warning))))
        }
        val now = System.currentTimeMillis() / 1000
        val renewed = mint(profile)
        val live = accounts.values.firstOrNull { profile in it.profiles }
            ?.let { account -> playTokenEnds.getOrPut(account.ownerGuid) { ArrayList() }.apply { removeAll { it <= now } } }
        val cap = playTokensPerAccount
        val limits = if (live != null && cap != null && live.size >= cap) typed("NGPLimitsExceededError",
            "reason" to "TOKENS_EXCEEDED", "localizedString" to localized("Too many devices play on this account"))
        else typed("NGPLimits", "ngpToken" to mint(profile)).also { live?.add(now + TOKEN_SECONDS) }
        val access = typed(
            "NGPAccess",
            "ngpTokenExpirationEpoch" to (now + TOKEN_SECONDS).toDouble(),
            "renewedAccessToken" to JSONObject().put("token", renewed),
            "limits" to limits,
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

    /** A switch signs the device in with the target profile; a locked profile needs its PIN. */
    private fun profileSwitch(call: Call): JSONObject {
        val target = call.variables.optString("profileGuid")
        val pin = if (call.variables.isNull("profileAccessPin")) "" else call.variables.getString("profileAccessPin")
        val refusal = when {
            target.isBlank() -> "CUSTOMER_NOT_FOUND"
            target in pins && pin.isEmpty() -> "PROFILE_ACCESS_PIN_NOT_SUPPLIED"
            target in pins && pin != pins[target] -> "PROFILE_ACCESS_PIN_INCORRECT"
            else -> null
        }
        if (refusal != null) return JSONObject().put("ngpProfileSwitch",
            typed("NGPProfileSwitchFailure", "reason" to refusal, "localizedString" to localized(refusal)))
        if (target in pins) unlocked += target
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
        val account = accounts.getOrPut(loginId) {
            Account(newId(), password, mutableListOf(newId())).also { account ->
                players.player(account.profiles.first()).name = loginId.substringBefore('@')
                pinLockedLogins[loginId]?.let { pins[account.profiles.first()] = it }
            }
        }
        if (account.password != password) return JSONObject().put("ngpLogin", failure("INCORRECT_PASSWORD"))
        return JSONObject().put("ngpLogin", typed("LoginSuccess", "account" to signIn(account)))
    }

    /** Signs the device in with the account's first profile and gives the account's fields. */
    internal fun signIn(account: Account): JSONObject {
        players.signedIn = account.profiles.first()
        unlocked -= account.profiles.first()
        mint(account.profiles.first())
        return accountFields(account)
    }

    internal fun accountFields(account: Account): JSONObject {
        val profiles = account.profiles.map { guid ->
            val player = players.player(guid)
            typed(
                "Profile",
                "guid" to guid, "userId" to guid, "name" to player.name,
                "isAccountOwner" to (guid == account.profiles.first()), "isKids" to false, "isPinLocked" to (guid in pins),
                "primaryLanguage" to Players.DEFAULT_LANGUAGE, "icon" to null,
                "publicIdentity" to JSONObject().put("handle", player.handle?.let { JSONObject().put("fullHandle", it) } ?: JSONObject.NULL),
                "publicIdentityConfiguration" to null,
                "ngpPlayer" to JSONObject().put("preferredLanguageForGame", player.preferredLanguage ?: Players.DEFAULT_LANGUAGE)
                    .put("defaultLanguageForGame", Players.DEFAULT_LANGUAGE),
            )
        }
        return typed("Account", "ownerGuid" to account.ownerGuid, "isNonMember" to false,
            "profiles" to JSONArray(profiles), "membershipStatus" to "CURRENT_MEMBER")
    }

    /** The account that the profile belongs to. */
    private fun accountOf(profile: String): Account =
        accounts.values.firstOrNull { profile in it.profiles } ?: throw BackendError("UNAUTHENTICATED", "no account signed in")

    private fun logout(call: Call): JSONObject {
        val signedIn = players.signedIn
        players.signedIn = ""
        val result = if (signedIn.isEmpty()) typed("NGPLogoutFailure", "reason" to "not signed in")
        else typed("NGPLogoutSuccess", "message" to "signed out")
        return JSONObject().put("ngpLogout", result)
    }

    private fun refreshAccount(call: Call): JSONObject = JSONObject().put("account", accountFields(accountOf(call.profile())))

    /** A token that signs another app of the device in with the same account. */
    private fun createSsoToken(call: Call): JSONObject {
        val account = accountOf(call.profile())
        return JSONObject().put("createSSOToken", mint(call.profile()).also { ssoTokens[it] = account })
    }

    private fun ssoLogin(call: Call): JSONObject {
        val account = ssoTokens[call.variables.optString("ssoToken")]
        val result = if (account == null) typed("NGPSSOLoginFailure", "cause" to "TOKEN_INVALID", "localizedString" to localized("Sign-in expired"))
        else typed("NGPSSOLoginSuccess", "account" to signIn(account))
        return JSONObject().put("ngpSSOLogin", result)
    }

    /** A guest (a player that belongs to no account) becomes a profile of the signed-in member's account. */
    private fun claimGuest(call: Call): JSONObject {
        val account = accounts.values.firstOrNull { call.profile() in it.profiles }
        val guest = call.variables.optJSONObject("input")?.optString("guestPlayerId").orEmpty()
        val result = when {
            account == null -> typed("NGPPlayer_CurrentPlayerIsAGuestError", "message" to "sign in as a member first")
            guest !in players.byId -> typed("NGPPlayer_GuestPlayerNotFound", "message" to "no guest $guest")
            accounts.values.any { guest in it.profiles } -> typed("NGPPlayer_GuestPlayerIsRegisteredMember", "message" to "$guest is a member")
            else -> typed("NGPPlayer_ClaimGuestSuccess", "message" to "claimed $guest").also { account.profiles += guest }
        }
        return JSONObject().put("ngpplayer_claimGuest", result)
    }

    /** The start of an OAuth2 sign-in with a proof key: a fresh state and code challenge. */
    private fun pkceInit(call: Call): JSONObject {
        val state = newId()
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(Random.nextBytes(32))
        return JSONObject().put("oAuth2PKCEInit", typed("OAuth2PKCEInitOutcome", "codeChallenge" to challenge, "state" to state,
            "authorize_url" to "$AUTHORIZE_URL?state=$state&code_challenge=$challenge"))
    }

    private fun failure(cause: String) = typed("LoginFailure", "cause" to cause, "message" to localized(cause))

    companion object {
        const val TOKEN_SECONDS = 3600L

        /** Where an OAuth2 sign-in would be authorized: the sign-in service's page, which nothing serves here. */
        const val AUTHORIZE_URL = "https://login.game.invalid/authorize"
    }
}
