/*
 * Tracks, for each stored social player, whether an invite-related notification is pending, has
 * been shown, or was acknowledged. onServerEntry derives the state when a server entry arrives,
 * combining the stored entry with the server's relationship and read marker. onNotified advances
 * it after a notification is shown, and onRejectInvite clears it. Acknowledged states are kept by
 * onNotified and by onServerEntry while the relationship stays an invite or a connection.
 */
package com.netflix.games.social.db

import com.netflix.games.social.network.SystemMetricsLogger as SocialPlayerResponse
import com.netflix.games.social.notifications.NotificationType as SocialNotificationType

enum class SocialNotificationState(val value: Int) {
  NONE(0b0000),
  NOTIFY_ON_INCOMING_INVITE(0b0001),
  NOTIFY_ON_OUTGOING_INVITE_ACCEPTED(0b0010),
  NOTIFIED_ON_INCOMING_INVITE(0b0100),
  NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED(0b0101),
  NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED(0b0110),
  NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED(0b0111);

  internal fun onNotified(
      notificationType: SocialNotificationType
  ): SocialNotificationState {
    // Acknowledged states never move back to a shown or pending state here.
    if (this == NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED ||
        this == NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED) {
      return this
    }
    return when (notificationType) {
      SocialNotificationType.INCOMING_INVITE -> {
        // A pending accepted-invite notification is not replaced by an incoming-invite one. Any
        // other state, including NONE, becomes NOTIFIED_ON_INCOMING_INVITE.
        if (this == NOTIFY_ON_OUTGOING_INVITE_ACCEPTED) {
          this
        } else {
          NOTIFIED_ON_INCOMING_INVITE
        }
      }
      SocialNotificationType.OUTGOING_INVITE_ACCEPTED -> NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
    }
  }

  /** A rejected invite leaves nothing to notify about. */
  fun onRejectInvite(newRelationship: SocialRelationship): SocialNotificationState = NONE

  companion object {
    const val TAG = "nf_SocialNotificationState"
    fun onServerEntry(existingEntry: SocialPlayerEntry?, serverEntry: SocialPlayerResponse): SocialNotificationState {
      val newRelationshipState = serverEntry.socialRelationship
      val existingEntryNotificationState = existingEntry?.notificationState
      // A non-null readAt counts as acknowledgement. For example, readAt null with relationship
      // CONNECTED and no stored entry gives NOTIFY_ON_OUTGOING_INVITE_ACCEPTED.
      val hasNotification = serverEntry.readAt
      val acknowledged = hasNotification != null
      // Either acknowledged state counts, so a stored NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED
      // whose relationship turns CONNECTED yields
      // NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED.
      val wasAcknowledged =
          existingEntryNotificationState == NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED ||
              existingEntryNotificationState == NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED

      return if (existingEntry == null) {
        when (newRelationshipState) {
          SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE -> {
            if (acknowledged) {
              NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED
            } else {
              NOTIFY_ON_INCOMING_INVITE
            }
          }
          SocialRelationship.CONNECTED -> {
            if (acknowledged) {
              NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED
            } else {
              NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
            }
          }
          else -> NONE
        }
      } else {
        when (newRelationshipState) {
          SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE -> {
            if (wasAcknowledged || acknowledged) {
              NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED
            } else {
              // An incoming invite that was already shown keeps its state instead of being queued
              // again.
              if (existingEntryNotificationState != NOTIFIED_ON_INCOMING_INVITE) {
                NOTIFY_ON_INCOMING_INVITE
              } else {
                existingEntry.notificationState
              }
            }
          }
          SocialRelationship.CONNECTED -> {
            if (wasAcknowledged || acknowledged) {
              NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED
            } else {
              // Only the acceptance of our own outgoing invite queues a notification. Other
              // transitions to CONNECTED keep the stored state.
              if (existingEntry.relationship == SocialRelationship.OUTGOING_INVITE) {
                NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
              } else {
                existingEntry.notificationState
              }
            }
          }
          else -> NONE
        }
      }
    }
  }
}
