/*
 * Games backend stand-in (see GamesBackend): the sign-up service's side. Each sign-up is a flow under a
 * fresh flow key, which steps through the modes that the client shows (registration: email and password;
 * account confirm: the trial's terms; membership active; copy link: finish the membership on the web) and
 * keeps the modes it went through, so that a step back returns to the one before. A registration makes an
 * account with its email and password (Access.accounts), which can then sign in (NgpLogin); an email that
 * an account holds already is refused (ACCOUNT_ALREADY_EXISTS). A guest account is a player of no
 * account; a guest that registers becomes a registered guest, an account that is no member yet.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Signup(private val players: Players, private val access: Access) {
    class Flow(val key: String, val modes: MutableList<String>) {
        var account: Access.Account? = null
    }

    /** The sign-up flows opened, by flow key. */
    val flows = HashMap<String, Flow>()

    /** Accounts (owner guid) that are no members: guests and registered guests. */
    val nonMembers = HashMap<String, String>()

    /** Guest accounts not registered yet, by their player. */
    val guests = HashMap<String, Access.Account>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpRegistrationConfiguration"] = { JSONObject().put("ngpSignupInit", state(open(REGISTRATION))) }
        operations["NgpAccountUpgrade"] = { call -> JSONObject().put("ngpAccountUpgrade", state(open(upgradeMode(call)))) }
        operations["NgpSignupRegistrationSubmit"] = { call -> JSONObject().put("ngpSignupRegistrationSubmit", submit(call, guest = false)) }
        operations["NgpSignupGuest2RegisteredGuest"] = { call -> JSONObject().put("ngpNonRegisteredGuestToRegisteredGuest", submit(call, guest = true)) }
        operations["NgpSignupAccountConfirm"] = ::accountConfirm
        operations["NgpSignupNavigateBack"] = { call -> JSONObject().put("ngpSignupNavigateBack", navigateBack(call)) }
        operations["NgpSignupReturningAccountContinue"] = { call ->
            JSONObject().put("ngpSignupReturningAccountContinue", flow(call)?.let { state(it.also { f -> f.modes += ACCOUNT_CONFIRM }) } ?: unknownFlow(call))
        }
        operations["NgpSignupCreateGuestAccount"] = ::createGuestAccount
        operations["NgpSignupRegisteredGuest2Member"] = { JSONObject().put("ngpRegisteredGuestToCurrentMember", state(open(COPY_LINK))) }
    }

    private fun open(mode: String): Flow = Flow(newId(), mutableListOf(mode)).also { flows[it.key] = it }

    private fun flow(call: Call): Flow? = flows[call.variables.optString("flowKey")]

    /** A signed-in member has nothing to upgrade; a non-member finishes on the web; no one signed in registers. */
    private fun upgradeMode(call: Call): String {
        val account = access.accounts.values.firstOrNull { call.profileGuid.isNotEmpty() && call.profileGuid in it.profiles }
        return when {
            account == null -> REGISTRATION
            account.ownerGuid in nonMembers -> COPY_LINK
            else -> MEMBERSHIP_ACTIVE
        }
    }

    /**
     * A registration with an email and a password makes its account and signs the device in with it; a trial
     * registration then asks to confirm the trial's terms. A guest's registration keeps the guest's player.
     */
    private fun submit(call: Call, guest: Boolean): JSONObject {
        val flow = flow(call) ?: return unknownFlow(call)
        val fields = call.variables.optJSONObject("fields") ?: JSONObject()
        val email = fields.optString("email").trim()
        val password = fields.optString("password")
        if (flow.modes.last() != REGISTRATION) return state(flow, error("UNKNOWN_ERROR", "Nothing to register in this step"))
        if (!EMAIL.matches(email) || password.length < MIN_PASSWORD) {
            return state(flow, error("UNKNOWN_ERROR", "Enter an email and a password of $MIN_PASSWORD characters or more"))
        }
        if (email in access.accounts) {
            return state(flow, error("ACCOUNT_ALREADY_EXISTS", "An account with this email exists", secondary = "Sign in"))
        }
        val owner = if (guest) guests.remove(call.profile())?.ownerGuid ?: return state(flow, error("UNKNOWN_ERROR", "Only a guest registers here")) else newId()
        val profile = if (guest) call.profile() else newId()
        val account = Access.Account(owner, password, mutableListOf(profile))
        access.accounts[email] = account
        players.player(profile).name = email.substringBefore('@')
        if (guest) nonMembers[account.ownerGuid] = "REGISTERED_GUEST"
        access.signIn(account)
        flow.account = account
        flow.modes += when {
            guest -> COPY_LINK
            call.variables.optBoolean("isTrialOnly") -> ACCOUNT_CONFIRM
            else -> MEMBERSHIP_ACTIVE
        }
        return state(flow)
    }

    /** Confirms the trial of the flow's new account once its terms are accepted; answers the account. */
    private fun accountConfirm(call: Call): JSONObject {
        val flow = flow(call)
        val accepted = call.variables.optJSONObject("fields")?.optJSONArray("consents")?.objects().orEmpty()
            .any { it.optString("consentKey") == TERMS && it.optBoolean("isChecked") }
        val result = when {
            flow == null -> unknownFlow(call)
            flow.modes.last() != ACCOUNT_CONFIRM || flow.account == null -> state(flow, error("UNKNOWN_ERROR", "Nothing to confirm in this step"))
            !accepted -> state(flow, error("UNKNOWN_ERROR", "Accept the terms of use to start the trial"))
            else -> state(flow.also { it.modes += MEMBERSHIP_ACTIVE }).put("account", access.signIn(flow.account!!))
        }
        return JSONObject().put("ngpSignupAccountConfirm", result)
    }

    /** Goes back to the flow's mode before this one; the first mode has none before it. */
    private fun navigateBack(call: Call): JSONObject {
        val flow = flow(call) ?: return unknownFlow(call)
        if (flow.modes.size < 2) return state(flow, error("UNKNOWN_ERROR", "There is no step to go back to"))
        flow.modes.removeAt(flow.modes.size - 1)
        return state(flow)
    }

    /** A guest: a new player of no account, signed in on the device. */
    private fun createGuestAccount(call: Call): JSONObject {
        val account = Access.Account(newId(), "", mutableListOf(newId()))
        nonMembers[account.ownerGuid] = "GUEST"
        guests[account.profiles.first()] = account
        players.signedIn = account.profiles.first()
        val fields = access.accountFields(account).put("isNonMember", true).put("membershipStatus", "NON_REGISTERED_MEMBER")
        val flow = open(MEMBERSHIP_ACTIVE).also { it.account = account }
        return JSONObject().put("ngpSignupGuestAccount", state(flow).put("account", fields))
    }

    private fun unknownFlow(call: Call): JSONObject =
        state(Flow(call.variables.optString("flowKey"), mutableListOf(REGISTRATION)), error("UNKNOWN_ERROR", "This sign-up has expired"))

    /** The signupFlowState fragment of the flow, in its current mode, with an error where the step was refused. */
    private fun state(flow: Flow, error: JSONObject? = null): JSONObject =
        typed("NGPSignupFlowState", "flowKey" to flow.key, "mode" to mode(flow), "error" to error)

    private fun mode(flow: Flow): JSONObject = when (val mode = flow.modes.last()) {
        REGISTRATION -> typed(mode, "title" to localized("Create your account"), "description" to localized("Sign up to play"),
            "email" to input("Email", "", masked = false), "password" to input("Password", ".{$MIN_PASSWORD,}", masked = true),
            "consents" to JSONArray(), "submit" to label("Next"), "privacyStatementURL" to PRIVACY_URL, "footerLines" to JSONArray())
        ACCOUNT_CONFIRM -> typed(mode, "title" to localized("Start your trial"), "description" to formatted("Confirm to start your trial"),
            "disclaimer" to localized("The trial ends on its own"), "primaryConsent" to typed("AcquisitionConsent", "consentKey" to TERMS,
                "required" to true, "label" to localized("I accept the terms of use"), "isPreChecked" to false),
            "consents" to JSONArray(), "termsOfUseURL" to TERMS_URL, "privacyStatementURL" to PRIVACY_URL, "footerLines" to JSONArray(),
            "accept" to label("Start trial"))
        MEMBERSHIP_ACTIVE -> typed(mode, "account" to JSONObject().put("ownerGuid", flow.account?.ownerGuid)
            .put("isNonMember", flow.account?.ownerGuid in nonMembers))
        else -> typed(mode, "title" to localized("Finish signing up"), "description" to localized("Finish your membership on the web"),
            "planFeatures" to JSONArray(), "copyLinkInstruction" to localized("Copy the link and open it in a browser"),
            "copyLink" to localized("Copy link"), "deferCopyLink" to localized("Later"), "signOut" to localized("Sign out"))
    }

    private fun input(label: String, pattern: String, masked: Boolean) = typed("AcquisitionTextInputConfiguration",
        "label" to JSONObject().put("value", label), "validationPattern" to pattern, "masked" to masked, "minLength" to 1, "maxLength" to 256, "value" to null)

    private fun label(text: String) = JSONObject().put("label", localized(text))

    private fun formatted(text: String) = typed("LocalizedFormattedString", "value" to text)

    private fun error(reason: String, message: String, secondary: String? = null): JSONObject = JSONObject().put("reason", reason).put(
        "alert",
        JSONObject().put("title", localized("Sign-up")).put("message", localized(message)).put("errorCode", reason)
            .put("dismissAction", label("OK")).put("secondaryAction", secondary?.let { label(it) } ?: JSONObject.NULL),
    )

    companion object {
        const val REGISTRATION = "NGPSignupRegistrationMode"
        const val ACCOUNT_CONFIRM = "NGPSignupAccountConfirmMode"
        const val MEMBERSHIP_ACTIVE = "NGPSignupMembershipActiveMode"
        const val COPY_LINK = "NGPSignupCopyLinkMode"
        const val MIN_PASSWORD = 4

        /** The consent that a trial's account confirm needs checked. */
        const val TERMS = "termsOfUse"
        const val TERMS_URL = "https://help.game.invalid/terms"
        const val PRIVACY_URL = "https://help.game.invalid/privacy"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
