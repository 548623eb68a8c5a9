/*
 * Keeps one in-memory guest account record and mirrors it to shared preferences as a JSON string
 * under a single key. Callers load it with loadFromPreferences, then saveProfileData creates or
 * refreshes the record from a UserProfile. The update methods copy the cached record with one
 * changed field and persist it through saveData, which also replaces the cache. Those update
 * methods only log when nothing is cached, so a load or profile save has to come first. clear
 * drops both the cache and the stored string, and getInstance lazily creates and returns a shared
 * instance.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils as StringHelper
import com.netflix.nfgsdk.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Manager class for handling guest account data storage and retrieval
 */
class GuestAccountDataManager {

    private val tag = "nf_GuestAccountDataManager"
    private val storageKey = "useragent_guest_account_data"

    // JSON keys
    private val playerIdKey = "playerId"
    private val profileNameKey = "profileName"
    private val avatarUrlKey = "avatarUrl"
    private val fullHandleKey = "fullHandle"
    private val authCodeKey = "authCode"
    private val profileGuidKey = "profileGuid"
    private val userChoseGuestProgressKey = "userChoseGuestProgress"
    private val isInTransferProcessKey = "isInTransferProcess"

    /**
     * Used for a new record's userChoice, and as the fallback when stored JSON has no
     * userChoseGuestProgress key.
     */
    private val defaultUserChoice = true
    /**
     * Fallback for inTransfer when stored JSON lacks the isInTransferProcess key; nothing shown
     * reassigns it, so it stays false.
     */
    private var inTransferProcess = false

    /**
     * Cached record; null until a successful load or save. hasPlayerId, currentGuestAccountData
     * and every update method read only this field, never preferences.
     */
    private var guestAccountData: GuestAccountData? = null

    companion object {
        @Volatile
        private var instance: GuestAccountDataManager? = null

        fun getInstance(): GuestAccountDataManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two racing threads from each creating
            // one.
            return instance ?: synchronized(this) {
                instance ?: GuestAccountDataManager().also { instance = it }
            }
        }
    }

//Internal functions
    private fun saveData(context: Context, data: GuestAccountData): Boolean {
        return try {
            guestAccountData = data
            // putOpt skips null values, so null string fields are left out of the JSON, while put
            // always writes the two booleans.
            JSONObject().apply {
                putOpt(playerIdKey, data.playerId)
                putOpt(profileNameKey, data.profileName)
                putOpt(avatarUrlKey, data.avatarUrl)
                putOpt(fullHandleKey, data.fullHandle)
                putOpt(authCodeKey, data.authCode)
                putOpt(profileGuidKey, data.profileGuid)
                put(userChoseGuestProgressKey, data.userChoice)
                put(isInTransferProcessKey, data.inTransfer)
            }.also { json ->
                PreferenceUtils.putString(context, storageKey, json.toString())
            }
            Log.debug(tag, "Guest account data stored successfully $guestAccountData")
            true
        } catch (e: JSONException) {
            Log.errorWithArgs(tag, "Failed to store guest account data", e)
            false
        }
    }

    private fun loadData(context: Context,): GuestAccountData? {
        // A missing or empty stored string means no record; this returns null without touching the
        // cache.
        val json = PreferenceUtils.getString(context, storageKey, null)
        if (StringHelper.isEmpty(json)) {
            Log.debug(tag, "No guest account data found in preferences")
            return null
        }

        return try {
            JSONObject(json).let { jsonData ->
                val playerId = jsonData.optString(playerIdKey)
                // optString gives "" for an absent key, so a missing or empty name falls back to
                // the localized guest name resource.
                val profileName = jsonData.optString(profileNameKey)?.takeIf { it.isNotEmpty() }?: context.getString(R.string.guest_mode_guest_name)
                // Absent fields load as "" rather than null; an authCode saved as null is omitted
                // by putOpt and reads back as "".
                val avatarUrl = jsonData.optString(avatarUrlKey)
                val fullHandle = jsonData.optString(fullHandleKey)
                val authCode = jsonData.optString(authCodeKey)
                val profileGuid = jsonData.optString(profileGuidKey)
                val userChoice = jsonData.optBoolean(userChoseGuestProgressKey, defaultUserChoice)
                val inTransfer = jsonData.optBoolean(isInTransferProcessKey, inTransferProcess)

                // A record without a player ID counts as no record, so loading returns null and
                // the cache is not set here.
                if (StringHelper.isEmpty(playerId)) {
                    Log.debug(tag, "Player ID is missing in guest account data")
                    null
                } else {
                    GuestAccountData(playerId!!, profileName, avatarUrl, fullHandle, authCode, profileGuid!!, userChoice, inTransfer)
                        .also {
                            guestAccountData = it
                            Log.debug(tag, "Loaded guest account data from preferences: $guestAccountData")
                        }
                }
            }
        } catch (e: JSONException) {
            Log.errorWithArgs(tag, "Failed to parse guest account data from preferences", e)
            null
        }
    }

//External functions
    fun loadFromPreferences(context: Context) {
        val loadedData = loadData(context)
        if(loadedData != null) {
            Log.debug(tag, "Initialized guest account data from preferences: $loadedData")
        } else {
            Log.debug(tag, "No guest account data to initialize")
        }
        // loadData already caches a valid record; this assignment also resets the cache to null
        // when nothing valid is stored, dropping any record cached earlier.
        guestAccountData = loadedData
    }
    fun saveProfileData(context: Context, profile: UserProfile) {

        // An existing record keeps its authCode, userChoice and inTransfer, and only the five
        // profile fields are overwritten.
        val data = guestAccountData?.let       {           // If guestAccountData exists, update it with new profile details
                it.copy(
                    playerId = profile.ucid,
                    profileName = profile.profileName,
                    avatarUrl = profile.avatarUrl,
                    fullHandle = profile.fullHandle,
                    profileGuid = profile.profileGuid)    } ?: GuestAccountData( // If guestAccountData doesn't exist, create a new one with profile details and defaults
                playerId = profile.ucid,
                profileName = profile.profileName,
                avatarUrl = profile.avatarUrl,
                fullHandle = profile.fullHandle,
                authCode = null,
                profileGuid = profile.profileGuid,
                userChoice = defaultUserChoice,
                inTransfer = false)

        saveData(context,data )
        Log.debug(tag, "created guest account data with profile data")
    }

    /**
     * Clears the cache and the stored JSON together, so later update calls become no-ops until a
     * new profile is saved.
     */
    fun clear(context: Context) {
        guestAccountData = null
        PreferenceUtils.remove(context, storageKey)
        Log.debug(tag, "Guest account data cleared from preferences")
    }

    /**
     * Does nothing but log when no record is cached; otherwise it persists a copy with only
     * inTransfer changed.
     */
    fun updateInTransferProcess(context: Context, inTransfer: Boolean) {
        guestAccountData?.let {
            saveData(context,it.copy(inTransfer = inTransfer))
            Log.debug(tag, "Updated guest account data with guest2member transfer process state: $inTransfer")
        } ?: Log.debug(tag, "No guest account data to update guest2member transfer process state")
    }

    /**
     * Checks only the cache, so it returns false before loadFromPreferences or a save even if
     * preferences hold data.
     */
    fun hasPlayerId(): Boolean {
        return guestAccountData?.playerId != null
    }

    fun updateFullHandle(context: Context, fullHandle: String) {
        guestAccountData?.let {
            saveData(context ,it.copy(fullHandle = fullHandle))
            Log.debug(tag, "Updated guest account data with new handle")
        } ?: Log.debug(tag, "No guest account data to update with handle")
    }

    fun updateUserChoice(context : Context, userChoice: Boolean) {
        guestAccountData?.let {
            saveData(context,it.copy(userChoice = userChoice))
            Log.debug(tag, "Updated guest account data with user choice")
        } ?: Log.debug(tag, "No guest account data to update with user choice")
    }

    /**
     * Returns the cached object without reading preferences.
     */
    fun currentGuestAccountData() : GuestAccountData? {
        return guestAccountData
    }

    /**
     * Like the other updaters, this is skipped when no record is cached, so an auth code arriving
     * before any load or profile save is not stored.
     */
    fun updateAuthCode(context: Context, authCode: String) {
        guestAccountData?.let {
            saveData(context,it.copy(authCode = authCode))
            Log.debug(tag, "Updated guest account data with new authorization code")
        } ?: Log.debug(tag, "No guest account data to update with authorization code")
    }
}
