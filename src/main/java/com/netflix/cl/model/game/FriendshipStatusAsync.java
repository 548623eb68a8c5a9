package com.netflix.cl.model.game;

/**
 * The change to a friendship, written as "added" or "removed".
 */
public enum FriendshipStatusAsync {
    added,
    removed
}
