package com.netflix.mediaclient.service.error.source

/** Where a reported platform error comes from. */
enum class ErrorSource {
    msl
}
