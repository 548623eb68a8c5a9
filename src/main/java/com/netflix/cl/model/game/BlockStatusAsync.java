package com.netflix.cl.model.game;

/**
 * The change to a block list, written as "added" or "removed".
 */
public enum BlockStatusAsync {
    added,
    removed
}
