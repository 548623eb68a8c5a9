package com.netflix.cl.model.game;

/**
 * Direction of a cloud save request, written as "received" or "sent".
 */
public enum CloudSaveRequestStatus {
    received,
    sent
}
