package com.netflix.cl.model.game;

/**
 * The player lists a social call can target, written by name, such as "friendsList".
 */
public enum GamePlayerList {
    blockedPlayerList,
    friendsList,
    incomingFriendRequestsList,
    suggestedFriendsList
}
