/*
 * The two kinds of push-notifications registration: register, or revoke.
 */
package com.netflix.cl.model;

public enum PushNotificationsRegistrationType {
    register,
    revoke
}
