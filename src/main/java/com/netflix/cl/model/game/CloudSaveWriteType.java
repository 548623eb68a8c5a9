package com.netflix.cl.model.game;

/**
 * Cloud save write operations, written by name, such as "saveSlot".
 */
public enum CloudSaveWriteType {
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote,
    saveSlot
}
