/*
 * The kinds of push notification: alert, badge and sound, named in lower case.
 */
package com.netflix.cl.model;

public enum PushNotificationType {
    alert,
    badge,
    sound
}
