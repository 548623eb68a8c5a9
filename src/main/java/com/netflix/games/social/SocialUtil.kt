/*
 * Static helpers for the social feature. They map GraphQL presence, friendship, block and evidence
 * types onto local PresenceStatus, Availability, SocialRelationship and SocialEvidence values, and
 * they parse UTC timestamps. Player-card, report, block and privacy actions are sent either to the
 * web view collector or to native activities, depending on isWebViewExperience. That check and
 * isFeatureEnabled share one cached SocialUiManager, which they fetch from the GameFeaturesAgent
 * in the platform's agent repository and keep for later calls. socialFeatureFlags only reads that
 * cache, so it returns default flags until one of those two functions has stored a manager.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as SocialUiExperience
import com.netflix.games.social.ui.manager.SocialUiManager
import com.netflix.games.social.ui.models.SocialStatus as Availability
import com.netflix.games.social.ui.webview.CompositeMetricsCollector as WebViewCollector
import com.netflix.games.social.InGameSocialActivity as SocialEventTracker
import com.netflix.games.social.OnlineVisibilityActivity as SocialActivity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields as SocialEvidenceFragment
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as BlockedStatus
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation as FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus as OnlineStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel as SocialEvidenceType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object SocialUtil {
    private const val TAG = "nf_socialUtil"
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * Null until isFeatureEnabled or isWebViewExperience finds the agent; both functions write it.
     */
    private var socialUiManager: SocialUiManager? = null

    @JvmStatic
    fun presenceOf(onlineStatus: OnlineStatus?) =
        when (onlineStatus) {
            // Every other value, including null, maps to OFFLINE, so a missing presence reads as
            // offline.
            OnlineStatus.ONLINE -> PresenceStatus.ONLINE
            else -> PresenceStatus.OFFLINE
        }

    @JvmStatic
    fun availabilityOf(presenceStatus: PresenceStatus) =
        when (presenceStatus) {
            PresenceStatus.ONLINE -> Availability.Available
            // Any PresenceStatus value other than ONLINE and OFFLINE falls to NA.
            PresenceStatus.OFFLINE -> Availability.Away
            else -> Availability.NA
        }

    @JvmStatic
    @Synchronized
    fun parseTimestamp(timestamp: String): Long {
        // The zone is set on every call because the quoted 'Z' is matched as plain text, not read
        // as a zone; setting UTC makes the parsed fields count as UTC.
        val timestampDate = timestampFormat.also {
            it.timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            // The result is milliseconds since the epoch. A string that doesn't match the pattern
            // throws and is caught below.
            timestampDate.parse(timestamp).time
        } catch (exception: Exception) {
            Log.e(
                "nf_friendsUtil",
                "convertRfc3339ToUnixTime exception $timestamp",
                exception
            )
            // On failure a fixed constant is returned instead of rethrowing, so callers always get
            // a number.
            1689231600000L
        }
    }

    @JvmStatic
    fun relationshipOf(
        evidenceTypes: List<SocialEvidenceType>,
        friendshipStatus: FriendshipStatus,
        blockedStatus: BlockedStatus,
    ) =
        when (blockedStatus) {
            // Blocking takes priority: a blocked user is BLOCKED even when the friendship status
            // is FRIENDS or a pending invite.
            BlockedStatus.BLOCKED -> SocialRelationship.BLOCKED
            else ->
                when (friendshipStatus) {
                    FriendshipStatus.SENT_FRIEND_INVITE -> SocialRelationship.OUTGOING_INVITE
                    FriendshipStatus.RECEIVED_FRIEND_INVITE -> SocialRelationship.INCOMING_INVITE
                    FriendshipStatus.FRIENDS -> SocialRelationship.CONNECTED
                    // With no friendship, SAME_ACCOUNT evidence alone makes a suggestion: evidence
                    // [SAME_ACCOUNT] gives SUGGESTED, while an empty list gives NONE.
                    FriendshipStatus.NONE -> {
                        if (evidenceTypes.contains(SocialEvidenceType.SAME_ACCOUNT))
                            SocialRelationship.SUGGESTED
                        else
                            SocialRelationship.NONE
                    }
                    FriendshipStatus.UNKNOWN__ -> SocialRelationship.NONE
                }
        }

    @JvmStatic
    fun evidenceOf(event: SocialEvidenceFragment) =
        event.socialEvidence.map { evidenceEntry ->
            when (evidenceEntry.type) {
                SocialEvidenceType.SAME_ACCOUNT -> SocialEvidence.SAME_ACCOUNT
                SocialEvidenceType.UNKNOWN__ -> null
            }
        }.filterNotNull().filter { it != SocialEvidence.NONE }

    @JvmStatic
    fun presenceTimestamp(
        presenceStatus: PresenceStatus,
        lastModifiedTimestamp: String?,
    ) =
        lastModifiedTimestamp.takeIf { presenceStatus == PresenceStatus.ONLINE }
            ?.let { parseTimestamp(it) }

    fun showPlayerCard(
        context: Context,
        ucid: String,
        isFriend: Boolean = false,
    ) {
        // This and the other routing helpers check the web view experience first and return early,
        // so a native activity starts only when that check is false.
        if (isWebViewExperience()) {
            WebViewCollector.openPlayerAction(context, ucid)
            return
        }
        SocialEventTracker.start(
            context,
            ucid,
            AppView.gameSocialInGamePlayerCard,
            SocialEventTracker.InGameWorkflowType.SOCIAL_PLAYER,
            isFriend,
        )
    }

    fun logPlayerEntries(
        entries: List<SocialPlayerEntry>?,
        currentProfile: String,
        source: String?,
    ) {
        // A null or empty list logs nothing, not even the separator line.
        if (!entries.isNullOrEmpty()) {
            Log.d(TAG, "--------------------------------------------------")
            Log.d(
                TAG,
                "CurrentProfile: $currentProfile, entries.size = ${entries.size}, source = $source",
            )
            entries.forEach {
                Log.d(
                    TAG,
                    "${it.ucid} : ${it.handle} - " + "${it.relationship}, " + "${it.notificationState}" + " <--  ${it.profileUcid} ",
                )
            }
        }
    }

    fun logReportConfirmation(
        context: Context,
        ucid: String,
    ) {
        if (isWebViewExperience()) {
            WebViewCollector.openReportPlayer(context, ucid)
            return
        }
        // Report and block confirmations always pass true for the final argument, whereas
        // showPlayerCard forwards its isFriend value.
        SocialEventTracker.start(
            context,
            ucid,
            AppView.gameSocialInGamePlayerCard,
            SocialEventTracker.InGameWorkflowType.REPORT_CONFIRMATION,
            true,
        )
    }

    fun logBlockConfirmation(
        context: Context,
        ucid: String,
    ) {
        if (isWebViewExperience()) {
            WebViewCollector.openBlockPlayer(context, ucid)
            return
        }
        SocialEventTracker.start(
            context,
            ucid,
            AppView.gameSocialInGamePlayerCard,
            SocialEventTracker.InGameWorkflowType.BLOCK_CONFIRMATION,
            true,
        )
    }

    fun openOnlineVisibility(context: Context) {
        if (isWebViewExperience()) {
            WebViewCollector.openPrivacySettings(context)
        } else {
            SocialActivity.launch(context)
        }
    }

    fun isFeatureEnabled(): Boolean {
        // A cached manager answers directly and skips the repository lookup.
        socialUiManager?.isFeatureEnabled()?.let {
            return it
        }
        // This returns false when the platform property, repository or agent is missing. Nothing
        // is cached in that case, so the next call tries the lookup again. The cast assumes the
        // agent registered under that name is a GameFeaturesAgent.
        return NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent")?.let { agent ->
                val manager = (agent as GameFeaturesAgent).socialUiManager()
                socialUiManager = manager
                val enabled = manager.isFeatureEnabled()
                Log.d(TAG, "isFeatureEnabled $enabled")
                enabled
            } ?: false
    }

    @JvmStatic
    fun isWebViewExperience(): Boolean {
        // If the cached manager's experience() returns null, control falls through to a fresh
        // repository lookup, which replaces the cached manager.
        socialUiManager?.experience()?.let {
            Log.d(TAG, "socialUiExperience $it")
            return SocialUiExperience.WEBVIEW == it
        }
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent")?.let { agent ->
                val manager = (agent as GameFeaturesAgent).socialUiManager()
                socialUiManager = manager
                val experience = manager.experience()
                Log.d(TAG, "socialUiExperience $experience")
                // Any experience other than WEBVIEW, or a failed lookup, ends in false.
                if (SocialUiExperience.WEBVIEW == experience) {
                    return true
                }
            }
        return false
    }

    /**
     * Default SocialFeatureFlags are returned both when no manager is cached yet and when the
     * cached manager's featureFlags() returns null.
     */
    fun socialFeatureFlags(): SocialFeatureFlags = socialUiManager?.featureFlags() ?: SocialFeatureFlags()
}
