/*
 * Holds one user profile, filled either from a GraphQL profile fragment or from a JSON object, and
 * turns it back into JSON in toString. The JSON constructor reads the same keys that toString
 * writes, so a toString result can be fed back to rebuild the profile, gamer access token and
 * handle configuration included. The gamer id and token are never taken from a fragment and can be
 * assigned later through their public setters. toString also logs the JSON with the access token
 * left out.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

import org.json.JSONException
import org.json.JSONObject

class UserProfileImpl : UserProfile {
    /**
     * Read only through profileGuid, which requires it to be non-null.
     */
    private var guid: String? = null
    override lateinit var ucid: String
    override var profileName: String? = null
        private set
    override var isPrimaryProfile: Boolean = false
        private set
    override var isKidsProfile: Boolean = false
        private set
    override var isProfilePinLocked: Boolean = false
        private set
    override var avatarUrl: String? = null
        private set
    override var primaryLanguage: String? = null
        private set
    override var fullHandle: String? = null
    override var gamerAccessToken: String? = null
    override var gamerProfileId: String? = null
    override var gamePreferredLanguage: String? = null
    override var gameDefaultLanguage: String? = null
    override var membershipStatus: MembershipStatus? = null
    override var handleConfiguration: HandleConfiguration? = null

    /**
     * Missing isKids, isPinLocked and isAccountOwner flags become false, and membershipStatus
     * stays null unless one is passed in.
     */
    constructor(profile: ProfileFields, membershipStatus: MembershipStatus? = null) {
        guid = profile.guid
        ucid = profile.userId
        profileName = profile.name
        isKidsProfile = profile.isKids ?: false
        isProfilePinLocked = profile.isPinLocked ?: false
        isPrimaryProfile = profile.isAccountOwner ?: false
        primaryLanguage = profile.primaryLanguage
        avatarUrl = profile.icon?.image?.url
        fullHandle = profile.publicIdentity?.handle?.fullHandle
        gamePreferredLanguage = profile.ngpPlayer?.preferredLanguageForGame
        gameDefaultLanguage = profile.ngpPlayer?.defaultLanguageForGame
        this.membershipStatus = membershipStatus
        val configuration = profile.publicIdentityConfiguration?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration
        // A handle configuration is built only when both length bounds and the pattern are
        // present; if any of them is null, handleConfiguration stays null.
        if (configuration != null
                && configuration.handleMinLength != null
                && configuration.handleMaxLength != null
                && configuration.handlePattern != null) {
            handleConfiguration = HandleConfiguration(configuration.handleMinLength,
                    configuration.handleMaxLength, configuration.handlePattern, configuration.isHandleRequired)
        }
    }

    constructor(jsonObject: JSONObject) {
        try {
            // isNull is true both for an absent key and for a JSON null, so either case gives null
            // or false here instead of throwing.
            guid = if (!jsonObject.isNull("guid")) jsonObject.getString("guid") else null
            profileName = if (!jsonObject.isNull("name")) jsonObject.getString("name") else null
            isPrimaryProfile = if (!jsonObject.isNull("isPrimary")) jsonObject.getBoolean("isPrimary") else false
            isProfilePinLocked = if (!jsonObject.isNull("isPinLocked")) jsonObject.getBoolean("isPinLocked") else false
            isKidsProfile = if (!jsonObject.isNull("isKids")) jsonObject.getBoolean("isKids") else false
            val avatar = if (!jsonObject.isNull("avatar")) jsonObject.getJSONObject("avatar") else null
            if (null != avatar) {
                avatarUrl = if (!avatar.isNull("url")) avatar.getString("url") else null
            }
            gamerProfileId = if (!jsonObject.isNull("profileGamingId")) jsonObject.getString("profileGamingId") else null
            gamerAccessToken = if (!jsonObject.isNull("gamerAccessToken")) jsonObject.getString("gamerAccessToken") else null
            primaryLanguage = if (!jsonObject.isNull("primaryLanguage")) jsonObject.getString("primaryLanguage") else null
            fullHandle = if (!jsonObject.isNull("fullHandle")) jsonObject.getString("fullHandle") else null
            // A missing or null ucid is stored as the literal BADUCID, so once parsing reaches
            // this line ucid is set.
            ucid = if (!jsonObject.isNull("ucid")) jsonObject.getString("ucid") else "BADUCID"

            val handleConfigurationJsonObj = if (!jsonObject.isNull("handleConfiguration")) jsonObject.getJSONObject("handleConfiguration") else null
            if (handleConfigurationJsonObj != null) {
                // Absent length bounds become -1; for example {"handlePattern":"x"} yields min -1,
                // max -1, pattern x and isHandleRequired false.
                val minHandleLength = if (!handleConfigurationJsonObj.isNull("minHandleLength")) handleConfigurationJsonObj.getInt("minHandleLength") else -1
                val maxHandleLength = if (!handleConfigurationJsonObj.isNull("maxHandleLength")) handleConfigurationJsonObj.getInt("maxHandleLength") else -1
                val handlePattern = if (!handleConfigurationJsonObj.isNull("handlePattern")) handleConfigurationJsonObj.getString("handlePattern") else null
                val isHandleRequired = if (!handleConfigurationJsonObj.isNull("isHandleRequired")) handleConfigurationJsonObj.getBoolean("isHandleRequired") else false
                handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, handlePattern!!, isHandleRequired)
            }
            gamePreferredLanguage = if (!jsonObject.isNull("gamePreferredLanguage")) jsonObject.getString("gamePreferredLanguage") else null
            gameDefaultLanguage = if (!jsonObject.isNull("gameDefaultLanguage")) jsonObject.getString("gameDefaultLanguage") else null
            // An absent status is replaced by the same string toString writes for an unknown
            // status, so both cases pass through MembershipStatus.putMetric.putMetric alike.
            membershipStatus = MembershipStatus.putMetric.putMetric(if (!jsonObject.isNull("membershipStatus")) jsonObject.getString("membershipStatus") else MembershipStatus.UNKNOWN__.CompositeMetrics())
        } catch (e: JSONException) {
            // Parsing stops at the failing read: fields assigned earlier keep their values, later
            // ones are left as they were, and the object is still constructed.
            Log.putMetric("UserProfile", e, "Failed to extract data")
        }
    }

    override val profileGuid: String
        get() {
            // Throws when guid is null, as for a JSON profile without a guid key; toString calls
            // this first, so it needs a guid too.
            return guid!!
        }

    /**
     * Optional strings are written only when non-empty, and the game languages only when not
     * blank, so a profile without an avatar URL gets no avatar object and rereading it leaves
     * avatarUrl null.
     */
    override fun toString(): String {
        val result = JSONObject()
        try {
            result.put("guid", profileGuid)
            if (StringUtils.isNotEmpty(gamerProfileId)) {
                result.put("profileGamingId", gamerProfileId)
            }
            if (StringUtils.isNotEmpty(gamerAccessToken)) {
                result.put("gamerAccessToken", gamerAccessToken)
            }
            // With a null profileName, JSONObject.put removes the key instead of writing a value,
            // and the JSON constructor then reads name back as null.
            result.put("name", profileName)
            result.put("isPrimary", isPrimaryProfile)
            result.put("isPinLocked", isProfilePinLocked)
            result.put("isKids", isKidsProfile)
            if (StringUtils.isNotEmpty(primaryLanguage)) {
                result.put("primaryLanguage", primaryLanguage)
            }

            if (StringUtils.isNotEmpty(avatarUrl)) {
                val avatar = JSONObject()
                result.put("avatar", avatar)
                avatar.put("url", avatarUrl)
            }
            if (StringUtils.isNotEmpty(fullHandle)) {
                result.put("fullHandle", fullHandle)
            }
            if (!gamePreferredLanguage.isNullOrBlank()) {
                result.put("gamePreferredLanguage", gamePreferredLanguage)
            }
            if (!gameDefaultLanguage.isNullOrBlank()) {
                result.put("gameDefaultLanguage", gameDefaultLanguage)
            }
            result.put("ucid", ucid)

            handleConfiguration?.let { configuration ->
                val handleConfigurationJSONObj = JSONObject()
                // Written under the key names the JSON constructor reads, so minLength goes out as
                // minHandleLength and comes back from it.
                handleConfigurationJSONObj.put("minHandleLength", configuration.minLength)
                handleConfigurationJSONObj.put("maxHandleLength", configuration.maxLength)
                handleConfigurationJSONObj.put("handlePattern", configuration.pattern)
                handleConfigurationJSONObj.put("isHandleRequired", configuration.isHandleRequired)
                result.put("handleConfiguration", handleConfigurationJSONObj)
            }

            // A null status is written as the unknown status's string, so this key is always
            // present.
            result.put("membershipStatus", membershipStatus?.CompositeMetrics()
                    ?: MembershipStatus.UNKNOWN__.CompositeMetrics())
        } catch (e: JSONException) {
            Log.putMetric("UserProfile", e, "failed in json string")
        }
        // The access token stays out of the log
        val loggedNames = result.keys().asSequence().filter { it != "gamerAccessToken" }.toList().toTypedArray()
        Log.getMetric("UserProfile", "user string=${JSONObject(result, loggedNames)}")
        return result.toString()
    }

    companion object {
    }
}
