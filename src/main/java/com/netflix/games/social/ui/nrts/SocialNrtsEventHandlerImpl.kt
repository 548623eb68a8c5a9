/*
 * Turns real-time social topic messages into updates of the local social database, or into
 * refreshes and fetches through the relationship manager. handleNrtsEvent is the entry point. It
 * forwards the raw payload to web view metrics, parses the shared fields with getNrtsEventData,
 * and matches the topic string to an NrtsTopic. It then drops events whose target is not the
 * current profile and dispatches to one per-topic handler. initialize must run first, since until
 * then every event is logged and discarded. Handlers do their work in coroutines launched on this
 * class's own scope, which by default uses the IO dispatcher with a SupervisorJob.
 */
package com.netflix.games.social.ui.nrts

import android.content.Context

import com.netflix.games.internal.Clock
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialFeatures
import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.webview.SocialWebViewEvents
import com.netflix.games.social.ui.webview.SocialWebViewEventsImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.model.NrtsTopicData
import com.netflix.mediaclient.service.user.UserAgent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Handles NRTS social events.
 */
class SocialNrtsEventHandlerImpl(
    private val context: Context,
    override val coroutineContext: CoroutineContext =
        (Dispatchers.IO + SupervisorJob() + CoroutineName("SocialNrtsEventHandlerImpl")),
) : SocialNrtsEventHandler, CoroutineScope {
    private val tag = "nf_SocialNrtsEventHandlerImpl"

    /**
     * Set only by initialize and never cleared here, so once it is true every later event passes
     * the first check in handleNrtsEvent.
     */
    private var initialized = false
    /**
     * These three stay null until initialize runs; handlers reach them with ?. so a null
     * dependency makes its call a no-op that yields null.
     */
    private var userAgent: UserAgent? = null
    private var socialDatabaseEventsApi: SocialDatabaseEventsApi? = null
    private var relationshipManager: SocialRelationshipManager? = null
    /**
     * Lazy, so the singleton is first looked up when a web-view-enabled event arrives, not when
     * this handler is built.
     */
    private val webViewMetrics: SocialWebViewEvents by lazy {
        SocialWebViewEventsImpl.getInstance(context)
    }

    /**
     * Fields parsed from a message payload. targetPlayerId must equal the current profile's ucid,
     * and playerId is the other player whose relationship or presence the handlers update.
     */
    data class NrtsEventData(
        val targetTopic: String,
        val targetPlayerId: String,
        val playerId: String,
        val updatedAt: Long,
    )

    /**
     * Stores the collaborators and enables event handling. A later call replaces them, and events
     * arriving afterwards use the new ones.
     */
    override fun initialize(
        userAgent: UserAgent,
        eventsApi: SocialDatabaseEventsApi,
        relationshipManager: SocialRelationshipManager,
    ) {
        initialized = true
        this.userAgent = userAgent
        socialDatabaseEventsApi = eventsApi
        this.relationshipManager = relationshipManager
    }

    override fun handleNrtsEvent(
        topic: String,
        topicData: NrtsTopicData,
    ) {
        if (!initialized) {
            Log.e(tag, "Not initialized,$topic, $topicData")
            return
        }

        // Metrics get the payload before parsing and the profile check, so they also see messages
        // that are later dropped for missing ids or a different profile.
        if (SocialFeatures.isWebViewEnabled()) {
            val dataJSON =
                (topicData as? NrtsTopicData.Message)?.payload()?.toJson()
            if (dataJSON != null) {
                webViewMetrics.onNrtsEvent(dataJSON)
            }
        }

        // Non-Message data, or a payload missing playerId or targetPlayerId, ends handling here.
        val eventData = getNrtsEventData(topic, topicData, tag) ?: return
        // Matching uses the raw topic argument, not eventData.targetTopic: the first constant in
        // declaration order whose topicName is a substring of topic wins. No match gives null,
        // which reaches the else branch below.
        val socialEvent =
            NrtsTopic.values().find {
                topic.contains(it.topicName())
            }

        // Without a current profile the event is dropped without logging.
        val profile =
            userAgent?.getCurrentProfile()
                ?: return

        if (profile.getUcid() != eventData.targetPlayerId) {
            Log.d(tag, "got nrtsEvent for wrong profile")
            return
        }
        when (socialEvent) {
            NrtsTopic.NRTS_TOPIC_BLOCKED -> handleBlockedEvent(profile.getUcid(), eventData, socialEvent)
            NrtsTopic.NRTS_TOPIC_UNBLOCKED -> handleUnBlockedEvent(profile.getUcid(), eventData, socialEvent)
            NrtsTopic.NRTS_TOPIC_INVITE_RECEIVED ->
                handleInviteReceivedEvent(
                    profile.getUcid(),
                    eventData,
                    socialEvent,
                )
            NrtsTopic.NRTS_TOPIC_INVITE_ACCEPTED ->
                handleInviteAcceptedEvent(
                    profile.getUcid(),
                    eventData,
                    socialEvent,
                )
            NrtsTopic.NRTS_TOPIC_INVITE_WITHDRAWN ->
                handleInviteWithdrawnEvent(
                    profile.getUcid(),
                    eventData,
                    socialEvent,
                )
            NrtsTopic.NRTS_TOPIC_FRIENDSHIP_REMOVED ->
                handleFriendshipRemovedEvent(
                    profile.getUcid(),
                    eventData,
                    socialEvent,
                )
            // This cast cannot fail, because eventData is non-null only when topicData is a
            // Message.
            NrtsTopic.NRTS_TOPIC_PRESENCE_EVENT ->
                handlePresenceEvent(
                    profile.getUcid(),
                    topicData as NrtsTopicData.Message,
                    eventData,
                )
            else -> Log.w(tag, "Unhandled topic: $socialEvent, $eventData")
        }
    }

    /**
     * optString yields an empty string for missing keys, so the isNotEmpty checks reject absent
     * ids. For example, {"playerId":"p1"} without targetPlayerId returns null. A missing
     * targetTopic falls back to the topic argument, and a missing updatedAt falls back to the
     * current clock time.
     */
    private fun getNrtsEventData(
        topic: String,
        topicData: NrtsTopicData,
        callerTag: String,
    ): NrtsEventData? {
        val dataJson =
            (topicData as? NrtsTopicData.Message)?.payload()?.toJson()
                ?: return null
        Log.d(callerTag, "getNrtsEventData: $dataJson")
        val targetTopic = dataJson.optString("targetTopic", topic)
        val targetPlayerId = dataJson.optString("targetPlayerId")
        val playerId = dataJson.optString("playerId")
        val updatedAt = dataJson.optLong("updatedAt", Clock.currentTimeMillis())
        return if (playerId.isNotEmpty() && targetPlayerId.isNotEmpty()) {
            NrtsEventData(targetTopic, targetPlayerId, playerId, updatedAt)
        } else {
            null
        }
    }

    /**
     * Marks playerId as BLOCKED locally. A null result, which also occurs when the events API is
     * unset, triggers a full relationship refresh instead.
     */
    private fun handleBlockedEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "handleBlockedEvent: socialEvent: $socialEvent, eventData: $nrtsData")
        launch {
            val changed =
                socialDatabaseEventsApi?.updateOnNrtsRelationEvent(
                    currentProfileUcid,
                    nrtsData.playerId,
                    SocialRelationship.BLOCKED,
                )
            if (changed == null) {
                // No local entry was updated, so refresh the relationships
                relationshipManager?.refreshRelationships()
            }
        }
    }

    /**
     * Same flow as handleBlockedEvent, but it resets the relationship to NONE.
     */
    private fun handleUnBlockedEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "handleUnBlockedEvent: socialEvent: $socialEvent, eventData: $nrtsData")
        launch {
            val changed =
                socialDatabaseEventsApi?.updateOnNrtsRelationEvent(
                    currentProfileUcid,
                    nrtsData.playerId,
                    SocialRelationship.NONE,
                )
            if (changed == null) {
                // No local entry was updated, so refresh the relationships
                relationshipManager?.refreshRelationships()
            }
        }
    }

    /**
     * Fetches the inviting player first. Only when that returns null or an error is
     * INCOMING_INVITE written locally, and incoming invites are refreshed only if that write
     * returned non-null. A successful fetch writes nothing here.
     */
    private fun handleInviteReceivedEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "handleInviteReceivedEvent: socialEvent: $socialEvent, eventData: $nrtsData")
        launch {
            val result = relationshipManager?.fetchPlayer(nrtsData.playerId)
            if (result == null || result.getError() != null) {
                // The player lookup failed, so record the invite locally
                val changed =
                    socialDatabaseEventsApi?.updateOnNrtsRelationEvent(
                        currentProfileUcid,
                        nrtsData.playerId,
                        SocialRelationship.INCOMING_INVITE,
                    )
                if (changed != null) {
                    relationshipManager?.refreshIncomingInvites()
                }
            }
        }
    }

    /**
     * The fetch and the CONNECTED write run one after the other in the same coroutine. The write
     * happens whatever the fetch returned.
     */
    private fun handleInviteAcceptedEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "handleInviteAcceptedEvent: socialEvent: $socialEvent, eventData: $nrtsData")
        launch {
            relationshipManager?.fetchPlayer(nrtsData.playerId)
            socialDatabaseEventsApi?.updateOnNrtsRelationEvent(
                currentProfileUcid,
                nrtsData.playerId,
                SocialRelationship.CONNECTED,
            )
        }
    }

    /**
     * Same sequence as handleInviteAcceptedEvent, writing NONE so the former friend no longer
     * shows as connected.
     */
    private fun handleFriendshipRemovedEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "handleFriendshipRemovedEvent: socialEvent: $socialEvent, eventData: $nrtsData")
        launch {
            relationshipManager?.fetchPlayer(nrtsData.playerId)
            socialDatabaseEventsApi?.updateOnNrtsRelationEvent(
                currentProfileUcid,
                nrtsData.playerId,
                SocialRelationship.NONE,
            )
        }
    }

    /**
     * Only logs the event; no database or manager call is made for this topic.
     */
    private fun handleInviteWithdrawnEvent(
        currentProfileUcid: String,
        nrtsData: NrtsEventData,
        socialEvent: NrtsTopic?,
    ) {
        Log.d(tag, "todo handleInviteWithdrawnEvent: $nrtsData")
    }

    /**
     * The payload JSON is read again here on the calling thread before the coroutine starts.
     * updatedAt comes from the parsed event data.
     */
    private fun handlePresenceEvent(
        currentProfileUcid: String,
        topicData: NrtsTopicData.Message,
        nrtsData: NrtsEventData,
    ) {
        Log.d(tag, "handlePresenceEvent: topicData: $topicData, eventData: $nrtsData")
        // Only the exact string "ONLINE" maps to ONLINE; a missing key, lowercase "online" or any
        // other value gives OFFLINE.
        val presenceStatus =
            when (topicData.payload().toJson().optString("presenceState")) {
                "ONLINE" -> PresenceStatus.ONLINE
                else -> PresenceStatus.OFFLINE
            }
        // "42" becomes 42, while a missing key (empty string) or non-numeric text becomes null,
        // which is passed on as is.
        val gameId =
            topicData
                .payload()
                .toJson()
                .optString("gameId")
                .toIntOrNull()
        launch {
            val changed =
                socialDatabaseEventsApi?.updateOnNrtsPresenceEvent(
                    currentProfileUcid,
                    nrtsData.playerId,
                    presenceStatus,
                    nrtsData.updatedAt,
                    gameId,
                )
            // A null result, also when the events API is unset, means no local row was updated, so
            // the player is fetched.
            if (changed == null) {
                // No local entry for this player, so fetch it
                relationshipManager?.fetchPlayer(nrtsData.playerId)
            }
        }
    }
}
