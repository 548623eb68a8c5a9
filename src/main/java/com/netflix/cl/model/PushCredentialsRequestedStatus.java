/*
 * The status values of a push-credentials request: local, notFound and remote.
 */
package com.netflix.cl.model;

public enum PushCredentialsRequestedStatus {
    local,
    notFound,
    remote
}
