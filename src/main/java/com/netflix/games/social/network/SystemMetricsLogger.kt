/*
 * Holds one player's state as seen by the current profile: relationship, presence, connection,
 * invite and block timestamps, social evidence and a read marker. The constructor parameters
 * without val are copied into properties, and missing values default to null, OFFLINE presence or
 * an empty evidence list. equals and hashCode cover the same fourteen properties, including the
 * two mutable timestamps, so they stay consistent with each other. toString prints every property
 * under the label SocialPlayerServerEntry.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship

/**
 * Player entry returned by the server for the current profile.
 */
class SystemMetricsLogger(
    val currentProfileUcid: String,
    val ucid: String,
    /**
     * [socialRelationship] The Social relationship between the Player and the other person.
     */
    val socialRelationship: SocialRelationship,
    handle: String? = null,
    avatarUrl: String? = null,
    presence: PresenceStatus = PresenceStatus.OFFLINE,
    presenceLatestTimestamp: Long? = null,
    presenceAppTitle: String? = null,
    presenceAppId: Int? = null,
    connectedTimestamp: Long? = null,
    inviteReceivedTimestamp: Long? = null,
    blockedTimestamp: Long? = null,
    socialEvidences: List<SocialEvidence> = emptyList(),
    readAt: Any? = null
) {
    /**
     * Parameters without val are not properties, so each one is copied into a read-only property
     * of the same name, like this one.
     */
    val handle: String? = handle

    val avatarUrl: String? = avatarUrl

    /**
     * Defaults to PresenceStatus.OFFLINE when the caller gives no presence.
     */
    val presence: PresenceStatus = presence

    /**
     * Timestamp of the player's latest presence update.
     */
    val presenceLatestTimestamp: Long? = presenceLatestTimestamp

    /**
     * Name of a game the player is currently playing.
     */
    val presenceAppTitle: String? = presenceAppTitle
    /**
     * The ID of the game the player is currently playing.
     */
    val presenceAppId: Int? = presenceAppId

    /**
     * The timestamp the Profile and the current Profile connected.
     */
    @JvmField
    var playerConnectedTimestamp: Long? = connectedTimestamp

    /**
     * The timestamp the Profile invited the current Profile.
     */
    @JvmField
    var playerInviteReceivedTimestamp: Long? = inviteReceivedTimestamp

    /**
     * The timestamp of the block between the Profile and the current Profile.
     */
    val playerBlockedTimestamp: Long? = blockedTimestamp

    /**
     * A [List] of [SocialEvidence]
     */
    val socialEvidences: List<SocialEvidence> = socialEvidences

    /**
     * When this entry was read by the current Profile.
     */
    val readAt: Any? = readAt

    /**
     * Compares all fourteen properties one by one and returns false at the first mismatch. Because
     * playerConnectedTimestamp and playerInviteReceivedTimestamp are mutable vars, two entries
     * that are equal can stop being equal after either one is changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check passes only for other SystemMetricsLogger instances.
        if (other !is SystemMetricsLogger) {
            return false
        }

        if (currentProfileUcid != other.currentProfileUcid) {
            return false
        }

        if (ucid != other.ucid) {
            return false
        }

        if (socialRelationship != other.socialRelationship) {
            return false
        }

        if (handle != other.handle) {
            return false
        }

        if (avatarUrl != other.avatarUrl) {
            return false
        }

        if (presence != other.presence) {
            return false
        }

        if (presenceLatestTimestamp != other.presenceLatestTimestamp) {
            return false
        }

        if (presenceAppTitle != other.presenceAppTitle) {
            return false
        }

        if (presenceAppId != other.presenceAppId) {
            return false
        }

        if (playerConnectedTimestamp != other.playerConnectedTimestamp) {
            return false
        }

        if (playerInviteReceivedTimestamp != other.playerInviteReceivedTimestamp) {
            return false
        }

        if (playerBlockedTimestamp != other.playerBlockedTimestamp) {
            return false
        }

        // List equality is element by element and depends on order. The same evidences in a
        // different order make two entries unequal.
        if (socialEvidences != other.socialEvidences) {
            return false
        }

        // readAt is typed Any?, so this comparison uses whatever equals the stored object's own
        // class defines.
        if (readAt != other.readAt) {
            return false
        }

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same properties that equals compares, in the same
     * order. Overflow wraps silently as Int arithmetic. For example, if the two ucid hashes are 1
     * and 2, the first step gives 1*31+2 = 33, and the next step gives 33*31 plus the
     * relationship's hash.
     */
    override fun hashCode(): Int {
        var hashCodeResult = currentProfileUcid.hashCode() * 31 + ucid.hashCode()
        hashCodeResult = hashCodeResult * 31 + socialRelationship.hashCode()
        // A null property adds 0, so null and a value whose hash is 0 add the same amount.
        hashCodeResult = hashCodeResult * 31 + (handle?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + (avatarUrl?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + presence.hashCode()
        hashCodeResult = hashCodeResult * 31 + (presenceLatestTimestamp?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + (presenceAppTitle?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + (presenceAppId?.hashCode() ?: 0)
        // The result changes whenever a mutable timestamp is reassigned. An entry changed after
        // being put in a hash-based set or used as a map key can then no longer be found there.
        hashCodeResult = hashCodeResult * 31 + (playerConnectedTimestamp?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + (playerInviteReceivedTimestamp?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + (playerBlockedTimestamp?.hashCode() ?: 0)
        hashCodeResult = hashCodeResult * 31 + socialEvidences.hashCode()
        hashCodeResult = hashCodeResult * 31 + (readAt?.hashCode() ?: 0)

        return hashCodeResult
    }

    /**
     * The printed label is SocialPlayerServerEntry, not the class name, so logs show entries under
     * that label.
     */
    override fun toString(): String {
        return "SocialPlayerServerEntry(currentProfileUcid=$currentProfileUcid, ucid=$ucid, " +
            "socialRelationship=$socialRelationship, handle=$handle, avatarUrl=$avatarUrl, " +
            "presence=$presence, presenceLatestTimestamp=$presenceLatestTimestamp, " +
            "presenceAppTitle=$presenceAppTitle, presenceAppId=$presenceAppId, " +
            "playerConnectedTimestamp=$playerConnectedTimestamp, " +
            "playerInviteReceivedTimestamp=$playerInviteReceivedTimestamp, " +
            "playerBlockedTimestamp=$playerBlockedTimestamp, socialEvidences=$socialEvidences, " +
            "readAt=$readAt)"
    }
}
