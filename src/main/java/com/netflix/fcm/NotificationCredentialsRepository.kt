/*
 * Supplies Firebase credentials for push notifications, preferring a copy stored locally under the
 * notifications_config_v2 key and otherwise using one fetched over GraphQL. getCredentials starts
 * both lookups at once, so the remote fetch runs, and on success overwrites the stored copy, even
 * when the local copy ends up being used. Outcomes are reported to the ClLogger as
 * PushCredentialsRequested events with status local, remote or notFound. The result is null when
 * neither source yields credentials.
 */
package com.netflix.fcm

import android.content.Context
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.PushCredentialsRequestedStatus
import com.netflix.cl.model.event.discrete.PushCredentialsRequested
import com.netflix.fcm.credentials.CredentialsFetcher
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.CredentialsResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.LocalStorage
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class NotificationCredentialsRepository(
    private val context: Context,
    private val graphqlClient: GraphQlClient,
    private val logger: ClLogger,
) {
    suspend fun getCredentials(): FirebaseCredentials? {
        // The initial not-found failure is always replaced by the local result, and then by the
        // remote result when the local one has no value.
        var lastError: CredentialsResult<FirebaseCredentials> =
            CredentialsResult.failure(
                StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
                "Firebase credentials not found",
            )
        // Local and remote lookups start together; the server result is only used when nothing is stored locally.
        coroutineScope {
            val localJob = async { loadLocalCredentials() }
            val remoteJob = async { fetchRemoteCredentials() }

            Log.d(TAG, "Awaiting credentials from local storage.")
            val localResult = localJob.await()
            lastError = localResult
            if (localResult.value != null) {
                Log.d(TAG, "Using notification credentials from local storage.")
                logger.log(
                    PushCredentialsRequested(
                        null,
                        PushCredentialsRequestedStatus.local,
                    ),
                )
                // This leaves only the lambda and does not cancel remoteJob; coroutineScope still
                // waits for its children, so getCredentials returns only after the server fetch
                // has finished and refreshed storage.
                return@coroutineScope
            } else {
                Log.d(TAG, "Awaiting credentials from server")
                val remoteResult = remoteJob.await()
                lastError = remoteResult
                if (remoteResult.value != null) {
                    Log.d(TAG, "Using notification credentials from server.")
                    lastError = remoteResult
                    logger.log(
                        PushCredentialsRequested(
                            null,
                            PushCredentialsRequestedStatus.remote,
                        ),
                    )
                }
            }
        }

        lastError.value?.let { credentials ->
            Log.d(TAG, "Returning notification credentials.")
            return credentials
        }
        // Reached only when the remote lookup also gave no value, so the error reported is the
        // remote one, and only if its status marks it as an error.
        if (lastError.error.isError) {
            val error = lastError.error
            Log.e(TAG, "Get notification credentials error $error")
            logger.log(
                PushCredentialsRequested(
                    ErrorDetails(
                        error.message,
                        error.statusCode.name,
                        false,
                        null,
                        null,
                    ),
                    PushCredentialsRequestedStatus.notFound,
                ),
            )
        }

        return null
    }

    /**
     * Parses the JSON that fetchRemoteCredentials stores; an absent or empty string, or any
     * exception from storage or Gson, gives the not-found failure.
     */
    private fun loadLocalCredentials(): CredentialsResult<FirebaseCredentials> {
        try {
            val credentials = LocalStorage.getString(context, "notifications_config_v2", null)
            if (!credentials.isNullOrEmpty()) {
                return CredentialsResult.success(
                    JsonUtils.gson().fromJson(credentials, FirebaseCredentials::class.java),
                )
            }
        } catch (e: Exception) {
            // Unreadable stored credentials count as missing.
        }
        return CredentialsResult.failure(
            StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
            "Firebase credentials not found in local storage",
        )
    }

    /**
     * Each call uses a new CredentialsFetcher and, on success, writes the credentials back as Gson
     * JSON under the key loadLocalCredentials reads, so later calls find them locally.
     */
    private suspend fun fetchRemoteCredentials(): CredentialsResult<FirebaseCredentials> {
        val result = CredentialsFetcher(graphqlClient).fetch()
        result.value?.let { credentials ->
            val json = JsonUtils.gson().toJson(credentials)
            LocalStorage.putString(context, "notifications_config_v2", json)
            Log.d(TAG, "Saved notification credentials to local storage.")
        }
        return result
    }

    companion object {
        private const val TAG = "nf_NotificationCredentialsRepo"
    }
}
