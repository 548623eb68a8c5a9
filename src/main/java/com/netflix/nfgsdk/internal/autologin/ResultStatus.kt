/*
 * Lists the outcomes an auto login token request can report to its caller.
 */
package com.netflix.nfgsdk.internal.autologin

enum class ResultStatus {
    Ok,
    Unknown,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
}
