/*
 * Wraps a separately named Firebase app for push messaging. It checks that the manifest declares
 * exactly one FirebaseMessagingService subclass and that it derives from NgpMessagingService,
 * creates the named app from supplied credentials, and fetches the registration token through it.
 * The `initialized` flag is set only by a successful initialize and gates getToken, so initialize
 * must succeed before a token can be requested. The manifest check reads the declared services
 * through the companion's setup helper. Failures are mostly returned as OperationResult failures
 * or errors carrying a StatusCode.
 */
package com.netflix.fcm

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.netflix.games.internal.OperationResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class FirebaseServiceImpl : FirebaseService {
    /**
     * Becomes true only after FirebaseApp.initializeApp returns without throwing, and nothing in
     * this class sets it back to false.
     */
    private var initialized = false
    override fun isInitialized(): Boolean {
        return initialized
    }

    override fun verifySetup(context: Context): OperationResult<Unit> {
        return try {
            // Keeps the declared services that are FirebaseMessagingService subclasses and drops
            // the base class if it is listed itself; e.g. [an NgpMessagingService subclass, an
            // unrelated Service] gives a list holding only the first.
            val verifiedSetup =
                setup(context)
                    .mapNotNull { clazz ->
                        clazz
                            .takeIf(FirebaseMessagingService::class.java::isAssignableFrom)
                            ?.takeIf { it.name != FirebaseMessagingService::class.java.name }
                    }

            // Passes only when the list has exactly one entry and that entry derives from
            // NgpMessagingService; e.g. [Ngp subclass, another FCM service] has size 2 and fails,
            // and an empty list fails because the count is 0.
            val isCorrectConfiguration =
                verifiedSetup
                    .filter { clazz -> NgpMessagingService::class.java.isAssignableFrom(clazz) }
                    .count() == 1 &&
                    verifiedSetup.size == 1

            if (isCorrectConfiguration) {
                Log.verbose(TAG, "NGP Messaging service properly configured.")
                return OperationResult.success(Unit)
            }
            // Only the subclasses that do not derive from NgpMessagingService are named, so when
            // none are declared the message shows empty parentheses.
            val conflictPartner =
                verifiedSetup
                    .filter { clazz -> NgpMessagingService::class.java.isAssignableFrom(clazz).not() }
                    .joinToString(",", transform = { it.name })

            OperationResult.failure(
                StatusCode.NOTIFICATION_DUPLICATE_FIREBASE_MESSAGING_SERVICE,
                "Conflicting FirebaseMessagingService setup(s) detected" +
                    " ($conflictPartner). Remove the conflicts to allow proper messaging onboarding."
            )
        } catch (e: Exception) {
            // Any exception, e.g. ClassNotFoundException from Class.forName in setup, is logged
            // and the check is reported as passed, so an error while checking never blocks
            // onboarding.
            Log.exception(
                TAG,
                e,
                "Exception thrown while verifying Firebase setup. Assuming setup is correct."
            )
            OperationResult.success(Unit)
        }
    }

    override fun initialize(context: Context, credentials: FirebaseCredentials?): OperationResult<Unit> {
        // Missing credentials fail before any Firebase call and leave initialized unchanged.
        if (credentials == null) {
            return OperationResult.failure(StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND)
        }
        Log.verbose(TAG, "Starting Firebase initialization...")
        return try {
            val options = FirebaseOptions.Builder()
                .setApiKey(credentials.apiKey)
                .setApplicationId(credentials.applicationId)
                .setProjectId(credentials.projectId)
                .setGcmSenderId(credentials.gcmSenderId)
                .build()
            // Registering under FIREBASE_APP_NAME rather than as the default app lets it coexist
            // with a default FirebaseApp the host may create; getToken looks it up by the same
            // name.
            FirebaseApp.initializeApp(context, options, FIREBASE_APP_NAME)
            initialized = true
            Log.verbose(TAG, "Firebase initialized")
            OperationResult.success(Unit)
        } catch (e: IllegalStateException) {
            // Firebase throws IllegalStateException when an app with this name already exists;
            // that becomes an error result and initialized keeps its previous value.
            OperationResult.error(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED, null, e)
        }
    }

    override suspend fun getToken(): OperationResult<String> {
        // Before a successful initialize the named app does not exist, so this returns the
        // initialization-failed code without calling Firebase.
        if (initialized.not()) {
            Log.verbose(TAG, "Token refresh disabled.")
            return OperationResult.failure(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED)
        }

        // Bridges Firebase's callback Task into the coroutine: the continuation is resumed from
        // onComplete, or from the catch block if the lookup throws before a listener is attached.
        return suspendCancellableCoroutine { continuation ->
            try {
                // getInstance throws IllegalStateException when no app of this name exists, which
                // the catch below turns into a token error.
                val instance = FirebaseApp.getInstance(FIREBASE_APP_NAME).get(FirebaseMessaging::class.java)
                instance.token
                    .addOnCompleteListener(
                        object : OnCompleteListener<String> {
                            override fun onComplete(task: Task<String>) {
                                // Get new FCM registration token
                                if (task.isSuccessful) {
                                    val token = task.result
                                    Log.verbose(TAG, "FCM registration token received")
                                    continuation.resume(
                                        OperationResult.success(token),
                                    )
                                } else {
                                    // A failed task may carry no exception, so either an exception
                                    // log or a plain warning is written, and the error result then
                                    // carries a null cause.
                                    task.exception?.let { e ->
                                        Log.exception(TAG, e, "Fetching FCM registration token failed")
                                    } ?: run { Log.warn(TAG, "Fetching FCM registration token failed") }
                                    continuation.resume(
                                        OperationResult.error(
                                            StatusCode.NOTIFICATION_FIREBASE_GET_TOKEN_ERROR,
                                            null,
                                            task.exception
                                        ),
                                    )
                                }
                            }
                        },
                    )
            } catch (e: IllegalStateException) {
                Log.error(TAG, e, "Error fetching FCM token")
                continuation.resume(
                    OperationResult.error(
                        StatusCode.NOTIFICATION_FIREBASE_GET_TOKEN_ERROR,
                        null,
                        e
                    ),
                )
            }
        }
    }

    companion object {
        private const val TAG = "nf_FirebaseServiceImpl"
        private const val FIREBASE_APP_NAME = "NetflixGamesFirebase"

        /**
         * Lists the services declared in this package's manifest and loads each class by name; a
         * missing services array gives an empty list, and a name that cannot be loaded throws,
         * which verifySetup catches.
         */
        private fun setup(context: Context) =
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES,
            )?.services?.map { Class.forName(it.name) }
                .orEmpty()
    }
}
