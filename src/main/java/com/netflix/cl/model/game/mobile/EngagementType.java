/*
 * The engagement types of the game.mobile model: active or inactive.
 */
package com.netflix.cl.model.game.mobile;

public enum EngagementType {
    active,
    inactive
}
