/*
 * Selects a user profile on the IO dispatcher after checking it against the cached profile list,
 * its gamer access token, MSL availability, the current selection and, for locked profiles, a PIN.
 * Each failed check logs a message and returns handleStatus with its own CommonStatus, stopping
 * before any state changes. When all checks pass it flushes the logger and then updates
 * profileState in a fixed order: selection guid, applied profile, language, current profile and
 * the SELECT action. The msl and logging fields are cast to MslStoreImpl and LoggingSession, so
 * other implementations make those casts throw.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.logging.LoggingSession
import com.netflix.mediaclient.service.msl.MslClient2
import com.netflix.mediaclient.service.msl.MslStoreImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers must pass MslStoreImpl and LoggingSession instances, because selectProfile casts msl and
 * logging to those types.
 */
class ProfileManager(
    serviceContext: ServiceContext,
    val msl: MslClient2,
    val logging: LoggingAgent
) : BaseProfileManager(serviceContext) {
    /**
     * Returns handleStatus for the first check that fails, or handleStatus with OK once every
     * update is made; withContext moves the body to IO and returns to the caller's context
     * afterwards.
     */
    override suspend fun selectProfile(guid: String?, pin: String?): UserAgent.ProfileSelectionResult? {
        // Get the profile. It must be available.
        return withContext(Dispatchers.IO) {
            Log.error(
                SelectProfileCoroutine.logTag,
                SelectProfileCoroutine.profileFetchPrefix +
                        guid
            )
            val profiles: List<UserProfile>? = this@ProfileManager.profileState.profiles
            // A null profile list, or a null or empty guid, yields null and so
            // PROFILE_SELECTION_FAILED; with profiles A and B and guid B, firstOrNull returns B,
            // and when guids repeat the first match wins.
            val profile: UserProfile? = if (profiles != null && !StringUtils.isEmpty(guid)) {
                profiles.firstOrNull { guid == it.profileGuid }
            } else {
                null
            }
            if (profile == null) {
                Log.error(
                    SelectProfileCoroutine.logTag,
                    SelectProfileCoroutine.profileNotFoundPrefix +
                            guid
                )
                return@withContext handleStatus(CommonStatus.PROFILE_SELECTION_FAILED, null)
            }
            // This check smart-casts guid to a non-null String for isAvailable and select below.
            if (guid == null) {
                Log.error(SelectProfileCoroutine.logTag, SelectProfileCoroutine.nullGuidMessage)
                return@withContext handleStatus(CommonStatus.PROFILE_SELECTION_FAILED, null)
            }
            // A profile with no gamer access token stops with MISSING_GAMER_TOKEN before MSL
            // availability is asked.
            val gamerAccessToken: String? = profile.gamerAccessToken
            if (gamerAccessToken == null) {
                Log.error(
                    SelectProfileCoroutine.logTag,
                    SelectProfileCoroutine.gamerTokenPrefix +
                            guid
                )
                return@withContext handleStatus(CommonStatus.MISSING_GAMER_TOKEN, null)
            }
            // The cast throws ClassCastException for any other MslClient2; availability is checked
            // per profile guid.
            val available = (this@ProfileManager.msl as MslStoreImpl).isAvailable(guid)
            if (!available) {
                Log.error(
                    SelectProfileCoroutine.logTag,
                    SelectProfileCoroutine.mslNotReadyPrefix +
                            guid
                )
                return@withContext handleStatus(CommonStatus.MSL_NOT_READY, null)
            }
            val profileLanguage: String? = this@ProfileManager.profileState.selection.guid
            // Fails with PROFILE_SELECTION_FAILED when the current selection guid is null or
            // empty, so this path needs an existing selection.
            if (StringUtils.isEmpty(profileLanguage)) {
                Log.error(
                    SelectProfileCoroutine.logTag,
                    SelectProfileCoroutine.emptyLanguagePrefix +
                            profileLanguage
                )
                return@withContext handleStatus(CommonStatus.PROFILE_SELECTION_FAILED, null)
            }
            val profileState: ProfileState = this@ProfileManager.profileState
            // A locked profile needs the supplied pin to equal the pin cached under its guid; a
            // missing cache entry or a null pin gives INVALID_PIN, as does cached 1234 with pin
            // 1243.
            if (profile.isProfilePinLocked) {
                val pinCache: Any?
                if (profile.isProfilePinLocked) {
                    pinCache = profileState
                        .pinCache
                        .pins
                        .get(
                            profile.getProfileGuid()
                        )
                } else {
                    pinCache = null
                }
                // The as String? cast throws if the cache holds a value of another type.
                val cachedPin: String? = pinCache as String?
                if (cachedPin == null || cachedPin != pin) {
                    Log.error(
                        SelectProfileCoroutine.logTag,
                        SelectProfileCoroutine.pinMismatchMessage
                    )
                    return@withContext handleStatus(CommonStatus.INVALID_PIN, null)
                }
                Log.debug(SelectProfileCoroutine.logTag, SelectProfileCoroutine.pinVerifiedMessage)
            } else {
                Log.debug(
                    SelectProfileCoroutine.logTag,
                    SelectProfileCoroutine.pinNotLockedMessage
                )
            }
            val loggingAgent: LoggingAgent = this@ProfileManager.logging
            // The cast throws ClassCastException if logging is any other LoggingAgent.
            val loggingSession = loggingAgent as LoggingSession
            Log.debug(SelectProfileCoroutine.loggingTag, SelectProfileCoroutine.flushMessage)
            // Fails if the session's logger was never initialized
            val agent = loggingSession.clLogger
            // Pending log events are flushed while the previous selection is still in place.
            Logger.flush()

            // Set the selected profile guid
            val selection = profileState.selection
            // These updates are not rolled back if a later one throws, and each writes
            // profileState in place.
            selection.select(guid)
            Log.debugFormatted(
                SelectProfileCoroutine.profileTag,
                SelectProfileCoroutine.setGuidMessage,
                guid
            )


            profileState.applyProfile(profile)

            Log.debugFormatted(
                SelectProfileCoroutine.profileTag,
                SelectProfileCoroutine.setLanguageMessage,
                profile.primaryLanguage
            )
            // The language is stored for profileState's service context, taken from the profile's
            // primaryLanguage.
            LanguageStore.forContext(profileState.serviceContext)
                .setLanguage(profile.primaryLanguage)

            // Set the current profile
            profileState.currentProfile = profile
            Log.debugFormatted(
                SelectProfileCoroutine.profileTag,
                SelectProfileCoroutine.setProfileMessage,
                profile
            )

            // The profile's own guid equals guid here because the profile was matched on it above.
            profileState.updateState(profile.getProfileGuid(), ProfileAction.SELECT)

            handleStatus(CommonStatus.OK, null)
        }
    }

    companion object
}
