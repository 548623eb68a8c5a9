package com.netflix.cl.model.game;

/**
 * Cloud save read operations, written as "getIds" or "readId".
 */
public enum CloudSaveReadType {
    getIds,
    readId
}
