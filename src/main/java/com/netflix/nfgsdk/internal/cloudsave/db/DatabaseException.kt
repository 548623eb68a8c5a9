package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * A failed cloud-save database operation; the cause is the failure the database raised.
 */
class DatabaseException(message: String, cause: Throwable) : Exception(message, cause)
