/*
 * Supplies the MSL client with what it needs from the app: crypto manager providers, data
 * persistence, networking, user identity and ESN migration hooks. The constructor builds the
 * default crypto provider from the device crypto held by DeviceCryptoRegistry, reading it under a
 * lock on the registry class. It then puts that provider into providerCache under
 * cryptoProviderName. getCryptoManagerProvider(name) later serves providers from that cache or
 * refills it. The other methods mostly delegate to UserAgent, PreferenceUtils, the crypto manager
 * or the provider objects built here. Log tags, messages and preference keys are companion fields
 * that initStrings fills when the class is loaded, so they are set before any instance exists.
 */
package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AppStateTracker
import com.netflix.mediaclient.service.deviceauth.crypto.DeviceAuthCryptoManager
import com.netflix.mediaclient.service.deviceauth.crypto.DeviceCrypto
import com.netflix.mediaclient.service.deviceauth.crypto.DeviceCryptoRegistry
import com.netflix.mediaclient.service.deviceauth.crypto.WidevineKeyRequestSource
import com.netflix.mediaclient.service.logging.CrashTerminationLogger
import com.netflix.mediaclient.service.network.NetworkClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.client.params.CryptoManagerProvider
import com.netflix.msl.client.params.DataPersistenceProvider
import com.netflix.msl.client.params.MslClientServiceProvider
import com.netflix.msl.client.params.NetworkProvider
import com.netflix.msl.keyx.WidevineKeyRequestData
import java.util.HashMap

/**
 * @see MslClientServiceProvider
 */
class MslClientServiceProviderImpl(
    @JvmField val appContext: Context,
    @JvmField val userAgent: UserAgent,
    networkClient: NetworkClient,
    @JvmField val cryptoManager: DeviceAuthCryptoManager,
    @JvmField val appStateTracker: AppStateTracker?
) : MslClientServiceProvider {
    // Declare cache, populate with default crypto provider.
    @JvmField val providerCache = HashMap<String?, MslCryptoManagerProvider>()

    /**
     * Built once from the app context, and every getDataPersistenceProvider call returns this same
     * object.
     */
    @JvmField val dataPersistence = MslDataPersistenceProvider(appContext)
    /**
     * The init block below assigns this. getCryptoManagerProvider() with no argument always
     * returns it, but the named overload can return a different instance taken from providerCache.
     */
    @JvmField val cryptoProvider: MslCryptoManagerProvider

    init {
        // The registry is read while holding the lock on the DeviceCryptoRegistry class, the same
        // lock that getKeyRequestData takes.
        val deviceCrypto: DeviceCrypto =
            synchronized(DeviceCryptoRegistry::class.java) { DeviceCryptoRegistry.deviceCrypto }
        cryptoProvider = MslCryptoManagerProvider(deviceCrypto)
        cryptoProvider.name()
        // Prime the cache with the default crypto provider.
        providerCache[cryptoProviderName] = cryptoProvider
    }

    /**
     * This is declared after the init block, and Kotlin runs property initializers and init blocks
     * in source order. So it is created after the default crypto provider and its cache entry.
     */
    @JvmField val networkProvider = MslNetworkProvider(networkClient)

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#clearAllAuthorizationTokens()
     */
    override fun clearAllAuthorizationTokens() {
        // No implementation required.
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getCryptoManagerProvider()
     */
    override fun getCryptoManagerProvider(): CryptoManagerProvider {
        return cryptoProvider
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getCryptoManagerProvider(java.lang.String)
     */
    @Synchronized
    override fun getCryptoManagerProvider(name: String?): CryptoManagerProvider? {
        // Stays false for a null or empty name, so such a request takes the unsupported branch and
        // returns null.
        var isCurrent = false

        // If the requested name is not blank, trim the name and check if it
        // is equal to the current crypto version.
        if (!StringUtils.isEmpty(name)) {
            // The comparison uses the trimmed name. The cache lookup below uses the name exactly
            // as it was passed.
            isCurrent = cryptoProviderName == name!!.trim()
        }

        // If not requesting the current crypto version, we are not supported.
        if (!isCurrent) {
            // Returning null tells the caller that no provider is available for this name. The log
            // line records the requested name as given.
            Log.error(
                logTag,
                providerLogPrefix + name + providerUnsupportedSuffix
            )
            return null
        }
        var provider = providerCache[name]
        // On a cache miss, a new provider is built from the registry's device crypto and stored
        // under cryptoProviderName, replacing any entry already under that key. Because the method
        // is synchronized, two callers cannot build and store at the same time.
        if (provider == null) {
            Log.debug(
                logTag,
                providerLogPrefix + name + providerNotCachedSuffix
            )
            val deviceCrypto =
                DeviceCryptoRegistry.getDeviceCrypto(if (isCurrent) 1 else 0)
            if (deviceCrypto != null) {
                Log.debug(
                    logTag,
                    providerLogPrefix + name + providerCreatedSuffix
                )
                provider = MslCryptoManagerProvider(deviceCrypto)
                provider.name()
                providerCache[cryptoProviderName] = provider
            } else {
                // Nothing is cached when the registry yields no device crypto, so the method
                // returns null and a later call tries the registry again.
                Log.error(
                    logTag,
                    providerLogPrefix + name + providerCreationFailedSuffix
                )
            }
        } else {
            Log.debug(
                logTag,
                providerLogPrefix + name + providerCachedSuffix
            )
        }
        return provider
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getCurrentProfileGuid()
     */
    override fun getCurrentProfileGuid(): String? {
        return userAgent.getCurrentProfileGuid()
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getDataPersistenceProvider()
     */
    override fun getDataPersistenceProvider(): DataPersistenceProvider {
        return dataPersistence
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getEsnFromEsnMigrationProvider(java.lang.String)
     */
    override fun getEsnFromEsnMigrationProvider(esn: String?): String? {
        // The ESN is returned unchanged; no mapping is applied.
        return esn
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getKeyRequestData()
     */
    override fun getKeyRequestData(): WidevineKeyRequestData {
        // Takes the same class lock as the constructor. It then asks the registry's current device
        // crypto, used as a WidevineKeyRequestSource, for its key request data on each call.
        val keyRequestSource: WidevineKeyRequestSource =
            synchronized(DeviceCryptoRegistry::class.java) { DeviceCryptoRegistry.deviceCrypto }
        return keyRequestSource.getKeyRequestData()
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getLastUserId()
     */
    override fun getLastUserId(): String? {
        // Passing null as the default means callers get null when nothing has been stored under
        // lastUserIdKey.
        return PreferenceUtils.getString(appContext, lastUserIdKey, null)
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getMslUserCredentialRegistryUserId()
     */
    override fun getMslUserCredentialRegistryUserId(): String? {
        return userAgent.getMSLUserCredentialRegistry().getUserId()
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#getNetworkProvider()
     */
    override fun getNetworkProvider(): NetworkProvider {
        return networkProvider
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#logHandledException(java.lang.String, java.lang.Throwable, java.util.Map, boolean)
     */
    override fun logHandledException(description: String?, error: Throwable?, params: Map<*, *>?, force: Boolean) {
        // Add description to error and hand it to the crash logger.
        val message = StringBuilder()
            .append(description).append(handledExceptionSeparator)
        // When params is present, its toString text follows the separator. A null description is
        // appended by StringBuilder as the text "null".
        if (params != null) {
            message.append(params)
        }
        // The original error becomes the cause, so the logged throwable keeps its stack trace
        // under the added message.
        val described = Throwable(message.toString(), error)
        // The reporter is used here only to get the tag for the debug line.
        val reporter = CrashReporterSingleton.getCrashReporter() as CrashReporter
        Log.debug(reporter.tag, crashReportedLog)
        CrashTerminationLogger.logException(described)
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#performMslLogout()
     */
    override fun performMslLogout() {
        userAgent.requestMslLogout()
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#requestEsnMigrationWhenPossible()
     */
    override fun requestEsnMigrationWhenPossible() {
        // Set flag regardless if we will be doing ESN migration immediately
        // or not.
        PreferenceUtils.putBoolean(appContext, esnMigrationFlagKey, true)
        // When a tracker exists and reports that the app is not in the foreground, the process is
        // muted and killed, and the stored flag is what remains. With no tracker, or with the app
        // in the foreground, the crypto manager handles StatusCode.E1 right away.
        if (appStateTracker != null && !appStateTracker.isInForeground()) {
            Log.debug(logTag, esnMigrationDeferredLog)
            DeviceUtils.muteAndKillProcess(appContext)
        } else {
            Log.debug(logTag, esnMigrationNowLog)
            cryptoManager.handleStatus(StatusCode.E1, null)
        }
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.msl.client.params.MslClientServiceProvider#restorePreviousStateOnEsnMigrationFailure(java.lang.String)
     */
    override fun restorePreviousStateOnEsnMigrationFailure(esn: String?) {
        // Writes the given ESN under previousEsnKey, passing a null ESN to PreferenceUtils as it
        // is.
        PreferenceUtils.putString(appContext, previousEsnKey, esn)
    }

    /**
     * Holds the class's log tags, messages and preference keys as lateinit fields. Reading one
     * before initStrings has assigned it throws UninitializedPropertyAccessException.
     */
    companion object {
        internal lateinit var lastUserIdKey: String
        internal lateinit var providerLogPrefix: String
        internal lateinit var providerCreationFailedSuffix: String
        internal lateinit var esnMigrationNowLog: String
        internal lateinit var crashReportedLog: String
        internal lateinit var providerCachedSuffix: String
        internal lateinit var logTag: String
        internal lateinit var providerUnsupportedSuffix: String
        internal lateinit var providerCreatedSuffix: String
        internal lateinit var handledExceptionSeparator: String
        internal lateinit var esnMigrationFlagKey: String
        internal lateinit var providerNotCachedSuffix: String
        internal lateinit var throwableParamName: String
        internal lateinit var cryptoProviderName: String
        internal lateinit var esnMigrationDeferredLog: String
        internal lateinit var previousEsnKey: String

        init {
            // Runs once when the class is initialized, so every field is assigned before an
            // instance method can read it.
            initStrings(false)
        }

        // Decodes the string constants used by this class.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit set to true, the nested call assigns every field and the lines below
            // then assign them all again.
            if (reinit) {
                initStrings(false)
            }
            lastUserIdKey = MslStrings.decode("")
            providerLogPrefix = MslStrings.decode("")
            providerCreationFailedSuffix = MslStrings.decode("")
            esnMigrationNowLog = MslStrings.decode("")
            crashReportedLog = MslStrings.decode("")
            providerCachedSuffix = MslStrings.decode("")
            logTag = MslStrings.decode("")
            providerUnsupportedSuffix = MslStrings.decode("")
            providerCreatedSuffix = MslStrings.decode("")
            handledExceptionSeparator = MslStrings.decode("")
            esnMigrationFlagKey = MslStrings.decode("")
            providerNotCachedSuffix = MslStrings.decode("")
            throwableParamName = MslStrings.decode("")
            cryptoProviderName = MslStrings.decode("")
            esnMigrationDeferredLog = MslStrings.decode("")
            previousEsnKey = MslStrings.decode("")
        }
    }
}
