package com.netflix.cl.model.game;

/**
 * Engagement states. Its single constant, active, is written as "active".
 */
public enum EngagementType {
    active
}
