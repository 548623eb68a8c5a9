/*
 * Keeps one process-wide, in-memory copy of the registered-guest registration flag in delegate and
 * mirrors it to a string preference as a one-key JSON object. initialize loads any stored value;
 * updateRegistrationProcess creates or overwrites the record; clear drops both the memory copy and
 * the preference. Until initialize runs, delegate is null, so an update to false is ignored even
 * if a record is already stored.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject

class RegisteredGuestAccountDataManager {
    private val tag = "nf_registeredGuestAccountDataManager"
    private val prefKey = "useragent_registered_guest_account_data"
    private val registrationKey = "isInRegistrationProcess"

    /**
     * Null means no record is loaded or created; anyone can read it, but only this class can set
     * it.
     */
    var delegate: RegisteredGuestAccountData? = null
        private set

    /**
     * Returns null when the preference is missing or empty, or when its JSON fails to parse. A
     * parse failure leaves delegate untouched here, but initialize then sets it to null.
     */
    private fun loadFromPreferences(context: Context): RegisteredGuestAccountData? {
        val json = PreferenceUtils.getStringPref(context, prefKey, null)
        if (StringUtils.isEmpty(json)) {
            Log.d(tag, "No registeredGuestAccountDataJson found in preferences")
            return null
        }
        
        return try {
            val jsonObject = JSONObject(json)
            // A JSON object that lacks the key reads as false instead of failing.
            val isInRegistrationProcess = jsonObject.optBoolean(registrationKey, false)
            delegate = RegisteredGuestAccountData(isInRegistrationProcess)
            Log.d(tag, "Loaded registered guest account data from preferences: $delegate")
            delegate
        } catch (e: JSONException) {
            Log.e(tag, "Failed to parse registered guest account data from preferences", e)
            null
        }
    }

    private fun saveToPreferences(context: Context, data: RegisteredGuestAccountData): Boolean {
        return try {
            // Set before serializing, so after a JSONException the new value stays in memory while
            // the stored preference keeps its old content.
            this.delegate = data
            val jsonObject = JSONObject()
            jsonObject.put(registrationKey, data.isInRegistrationProcess)
            PreferenceUtils.putStringPref(context, prefKey, jsonObject.toString())
            Log.d(tag, "Registered Guest account data stored successfully $delegate")
            true
        } catch (e: JSONException) {
            Log.e(tag, "Failed to store guest account data", e)
            false
        }
    }

    fun initialize(context: Context) {
        val storedData = loadFromPreferences(context)
        if (storedData != null) {
            Log.d(tag, "Initialized registered guest account data from preferences: $storedData")
        } else {
            Log.d(tag, "No registered guest account data to initialize")
        }
        // Assigned even when null, so a failed or empty load resets any value set earlier.
        this.delegate = storedData
    }

    fun clear(context: Context) {
        this.delegate = null
        PreferenceUtils.removePref(context, prefKey)
        Log.d(tag, "Registered Guest account data cleared from preferences")
    }

    /**
     * With delegate null, true creates and saves a record with the flag set, and false is ignored.
     * With a record present, both true and false overwrite it.
     */
    fun updateRegistrationProcess(context: Context, isInProcess: Boolean) {
        if (delegate == null && isInProcess) {
            // If no data exists and we're starting registration, create initial data
            val data = RegisteredGuestAccountData(isInRegistrationProcess = true)
            this.delegate = data
            saveToPreferences(context, data)
            Log.d(tag, "Created new registered guest account data with registration process state: $isInProcess")
        } else if (delegate != null) {
            // Update existing guest account data
            val updatedData = RegisteredGuestAccountData.of(isInProcess)
            saveToPreferences(context, updatedData)
            Log.d(tag, "Updated registered guest account data with registration process state: $isInProcess")
        } else {
            // No data exists and registration is not starting, so there is nothing to store
            Log.d(tag, "ignoring the request to store registered guest account data : isInRegistrationProcess")
        }
    }

    companion object {
        @Volatile
        private var instance: RegisteredGuestAccountDataManager? = null

        /**
         * Double-checked locking: the volatile field lets the fast path skip the lock, and the
         * second check inside the lock stops two threads from each creating an instance.
         */
        fun getInstance(): RegisteredGuestAccountDataManager {
            return instance ?: synchronized(this) {
                instance ?: RegisteredGuestAccountDataManager().also { instance = it }
            }
        }
    }
}
