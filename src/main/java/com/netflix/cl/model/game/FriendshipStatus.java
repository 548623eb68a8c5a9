package com.netflix.cl.model.game;

/**
 * A player's relation to another player, written by name, such as "inviteSent".
 */
public enum FriendshipStatus {
    blocked,
    connected,
    inviteReceived,
    inviteSent,
    notConnected
}
