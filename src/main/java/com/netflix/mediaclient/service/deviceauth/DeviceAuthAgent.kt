package com.netflix.mediaclient.service.deviceauth

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.device.DeviceIds
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.DeviceIdBlobReporter
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.drm.CryptoFactory
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.deviceauth.crypto.ErrorReporter as DrmErrorReporter
import com.netflix.mediaclient.service.deviceauth.drm.DrmManager
import com.netflix.mediaclient.service.deviceauth.crypto.WidevineDeviceInfo as WidevineIdLoader
import com.netflix.mediaclient.service.deviceauth.esn.EsnBase
import com.netflix.mediaclient.service.deviceauth.esn.EsnManager as EsnBuilder
import com.netflix.mediaclient.service.deviceauth.esn.EsnSource as EsnProvider
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.service.error.source.ErrorSource
import com.netflix.mediaclient.service.logging.ExceptionLogger
import com.netflix.mediaclient.service.user.SsoConfig
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.DrmUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as NgpStore
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdMutex
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Service agent that loads the Widevine IDs, obtains the deviceId from shared storage, builds the
 * ESN and creates the MSL crypto instance. The outcome reaches initCompleted asynchronously.
 */
class DeviceAuthAgent(context: PlatformClientContext,
                      agentPermissions: List<String>,
                      logger: ClLogger,
                      private val errorReporter: DrmErrorReporter,
                      private val scopeContext: CoroutineContext = Dispatchers.IO
) : ServiceAgent(context, agentPermissions, logger), DeviceAuth, CoroutineScope, DrmErrorReporter by errorReporter {
    private val agentTag = "DeviceAuthAgent"
    private val pkgId get() = packageName

    private val ngpStore: NgpStoreApi by lazy {
        serviceRegistry.getStoreApi()
    }

    private var deviceId: String? = null
    private var esnMigrationNeeded: Boolean = false
    /**
     * Assigned only by a successful createEsn. Calling getEsnProvider before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var esnSet: EsnProvider
    private var forceEsnMigration = false
    /**
     * Filled by loadWidevineIds and read by EsnBuilder, so createEsn must only run after a
     * successful load.
     */
    private val cpuFrequencyTracker = WidevineIdLoader()

    // Coroutines launched by this agent run in scopeContext
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun getEsnProvider(): EsnProvider = esnSet

    override fun getDeviceId(): String? = deviceId

    /** The ESN's parts, as the MSL client's device context reads them (MslPlatformAdapter). */
    fun getDeviceInfo(): EsnBase = esnSet as EsnBase

    /** The Widevine key set (the device's system id) the ESN was built for. */
    fun getKeysetId(): String = (esnSet as com.netflix.mediaclient.service.deviceauth.esn.EsnBuilder).keyId
    override fun isEsnMigrationNeeded(): Boolean = esnMigrationNeeded


    init {
        Log.infof(TAG, "NGP Sdk Version=%s", "1.9.1")
    }

    override fun getAgentName(): String = agentTag

    /** Reports a device-auth, DRM or MSL error through this agent's error reporter. */
    fun reportError(source: ErrorSource, code: StatusCode, error: Throwable?) = errorReporter.report(source, code, error)

    /** The status a failed crypto or MSL call maps to. */
    fun toStatus(error: Throwable): Status = CryptoErrorManager(context, logger).toStatus(error)

    /**
     * Overwrites any known deviceId, releases the mutex and then persists the new value to the
     * shared store.
     */
    override fun onDeviceIdReceived(newDeviceId: String) {
        Log.info(TAG, "Device ID already exists: $deviceId and we just received it in MSL http response header: $newDeviceId")
        this.deviceId = newDeviceId
        DeviceIdMutex.release()
        NgpStore.writeDeviceIdStore(context, ngpStore, newDeviceId)
    }

    /**
     * The token is persisted only when SSO is enabled, a deviceId is known and the user is logged
     * in. Otherwise it is dropped.
     */
    override fun onSsoTokenReceived(token: String) {
        if (SsoConfig.isDisabled()) {
            Log.info(TAG, "$pkgId onSsoTokenReceived:: disabled")
            return
        }
        if (deviceId == null) {
            Log.error(TAG, "setSsoToken called but deviceId is missing.")
            ExceptionLogger.log(IllegalStateException("Got ssoToken but missing deviceId."))
            return
        }
        if (!PreferenceUtils.getBoolean(context, "nf_user_status_loggedin")) {
            Log.info(TAG, "setSsoToken skip - signup / login steps not done.")
            return
        }
        Log.info(TAG, "setSsoToken saving to shared storage")
        NgpStore.writeSsoStore(ngpStore, context, token)
    }

    override fun initialize() {
        // The forced-migration flag is removed after reading, so it applies to a single init only.
        forceEsnMigration = PreferenceUtils.getBoolean(context, "nf_drm_force_esn_migration")
        Log.debug(TAG, "Force ESN migration: $forceEsnMigration")
        esnMigrationNeeded = forceEsnMigration
        PreferenceUtils.remove(context, "nf_drm_force_esn_migration")

        // Steps run in order and each runs only if the previous one returned OK, so the first
        // non-OK status is the one passed to initCompleted. The work runs on scopeContext, which
        // defaults to Dispatchers.IO.
        launch {
            var status: Status = loadWidevineIds()
            if (status == CommonStatus.OK) {
                status = buildDeviceIdTokenAndEsn()
            }
            if (status == CommonStatus.OK) {
                status = initCryptoInstance()
            }
            onInitComplete(status)
        }
    }

    public override fun getInitMode(): InitMode = InitMode.DELAYED_VERIFY

    /**
     * Leaves a note on the deviceId mutex that this package is initializing MSL.
     */
    fun logMslInitializing() {
        DeviceIdMutex.setHolderInfo("Pkg ${context.getPackageName()} initializing MSL - deviceId can be consumed once mutex is released")
    }

    /**
     * MediaDrm.MediaDrmStateException is an IllegalStateException, so it maps to
     * MEDIADRM_STATE_EXCEPTION. Throwable must stay last, or it would hide the specific mappings.
     */
    private fun loadWidevineIds(): Status =
            try {
                val start = Clock.elapsedRealtime()
                cpuFrequencyTracker.loadProperties()
                val end = Clock.elapsedRealtime()
                Log.debugf(TAG, "loadWidevineIds took=%d ms", end - start)
                CommonStatus.OK!!
            } catch (e: UnsupportedSchemeException) {
                Log.errorf(TAG, e, "loadWidevineIds: UnsupportedSchemeException")
                errorReporter.report(ErrorSource.msl, StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, e)
                CommonStatus.DRM_UNSUPPORTED_SCHEME!!
            } catch (e: WidevineNotSupportedException) {
                Log.warn(TAG, "Widevine not supported, never used before, we will not be able to recover", e)
                errorReporter.report(ErrorSource.msl, StatusCode.MSL_LEGACY_CRYPTO, null)
                CommonStatus.WIDEVINE_NOT_SUPPORTED!!
            } catch (e: WidevinePluginBadStateException) {
                Log.warn(TAG, "Widevine plugin in bad state ", e)
                errorReporter.report(ErrorSource.msl, StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE, null)
                CommonStatus.WIDEVINE_PLUGIN_BAD_STATE!!
            } catch (e: IllegalStateException) {
                Log.errorf(TAG, e, "loadWidevineIds: IllegalStateException")
                errorReporter.report(ErrorSource.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
                CommonStatus.MEDIADRM_STATE_EXCEPTION!!
            } catch (e: Throwable) {
                Log.errorf(TAG, e, "loadWidevineIds: IllegalStateException")
                errorReporter.report(ErrorSource.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
                CommonStatus.WIDEVINE_LOAD_FAILED!!
            }

    private fun createEsn(): Status {
        try {
            val start = Clock.elapsedRealtime()
            val drmManager = context
            val uniqueId = DeviceIds.getUniqueId(context)
            esnSet = EsnBuilder(drmManager, uniqueId, cpuFrequencyTracker).generateEsn()
            val end = Clock.elapsedRealtime()
            Log.debugf(TAG, "createESN took=%d ms", end - start)
            return CommonStatus.OK!!
        } catch (e: MediaDrm.MediaDrmStateException) {
            Log.errorf(TAG, e, "MediaDrmStateException:")
            errorReporter.report(ErrorSource.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
            return CommonStatus.MEDIADRM_STATE_EXCEPTION!!
        } catch (e: Throwable) {
            errorReporter.report(ErrorSource.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
            return CommonStatus.ESN_CREATION_FAILED!!
        }
    }

    private fun checkEsnMigration(): Status {
        val connected = ConnectivityUtils.isConnected(context)
        context
        val state = DrmUtils.getEsnMigrationState(context, esnSet)
        Log.debug(TAG, "ESN migration state: $state")
        // Any state other than NO_ESN_MIGRATION_L3 counts as a changed ESN.
        val hasEsnChanged = state != EsnMigrationState.NO_ESN_MIGRATION_L3
        var status: Status? = CommonStatus.OK
        // This only ever sets the flag to true. doInit is what resets it to the forced value.
        if (hasEsnChanged || forceEsnMigration) {
            Log.debug(TAG, "Has ESN changed: $hasEsnChanged or force ESN migration: $forceEsnMigration")
            esnMigrationNeeded = true
        }

        // When migration is needed while offline, the ESN is saved for later and a non-OK status
        // is returned, which ends init with that status.
        if (esnMigrationNeeded && !connected) {
            DrmUtils.saveEsnForMigration(context, esnSet.esn)
            status = CommonStatus.ESN_MIGRATION_NO_CONNECTIVITY!!
            logError(status, null, "Needed ESN migration but no connectivity")
        }
        return status!!
    }

    private suspend fun buildDeviceIdTokenAndEsn(): Status {
        // Shared storage is consulted only when no deviceId is known yet. A missing SdkConfigAgent
        // is treated as the store being enabled.
        if (deviceId == null) {
            val sdkConfigAgent = serviceRegistry.getAgent(SdkConfigAgent::class.java)
            if (sdkConfigAgent == null || !sdkConfigAgent.isNgpStoreDisabled()) {
                Log.info(TAG, "$pkgId buildDeviceIdTokenAndEsn getting it from shared storage")
                loadDeviceId()
            }
        }

        return createEsn()
    }

    private suspend fun loadDeviceId(): Unit {
        Log.debug(TAG, "Will try to acquire deviceId mutex.")
        val mutexAcquired =
                withTimeoutOrNull(5000L) {
                    do {
                        val deferred = suspendCancellableCoroutine<Boolean> { c ->
                            NgpStore.checkDeviceIdMutex(ngpStore) {
                                c.resume(it)
                            }
                        }
                        if (!deferred) delay(200L)
                    } while (!deferred)
                    true
                }

        Log.debug(TAG, "Successfully acquired mutex for deviceId ? ${mutexAcquired == true}")

        val start = Clock.now()

        // Suspends until the store callback resumes. A null blob or token leaves deviceId null and
        // leaves a holder note on the mutex.
        this.deviceId = suspendCoroutine { continuation ->
            NgpStore.readDeviceIdStore(ngpStore,
                    object : NgpStore.DeviceIdReader {
                        override fun onDeviceIdRead(data: NgpStoreApi.NgpDeviceIdStoreBlob?) {
                            val end = Clock.now()
                            Log.debug(TAG, "$pkgId ngp_store read done. Took: ${end - start}, data: ${data}")
                            DeviceIdBlobReporter.report(data)

                            val token = data?.deviceIdToken
                            if (token != null) {
                                Log.debug(TAG, "$pkgId onDeviceIdFromSharedStorage:: deviceIdToken found:${token}")
                                continuation.resume(token)
                            } else {
                                Log.info(TAG, "$pkgId onDeviceIdFromSharedStorage:: deviceIdToken is NOT found.")
                                logMslInitializing()
                                continuation.resume(null)
                            }
                        }
                    })
        }
    }

    /**
     * The continuation accepts a single resume. suspendCoroutine throws IllegalStateException if a
     * second listener callback resumes it.
     */
    private suspend fun initCryptoInstance(): Status = suspendCoroutine { cont: Continuation<Status> ->
        try {
            // Create MSL's crypto registry
            Log.debug(TAG, "::init createCryptoInstance ")
            val start = Clock.now()
            CryptoFactory.createCryptoInstance(context, errorReporter,
                    this@DeviceAuthAgent, object : DrmManager.Listener {
                override fun onDrmReady() {
                    Log.debugf(TAG, "DRM manager is ready took=%d",
                            Clock.now() - start)
                    // The ESN migration check runs only once DRM is ready, so its status becomes
                    // the result of this step.
                    cont.resume(checkEsnMigration())
                }

                override fun onDrmResourceReclaimed() {
                    Log.debug(TAG, "::init: drmResourceReclaimed:: NOOP")
                    // A resource reclaim during init counts as success.
                    cont.resume(CommonStatus.OK)
                }

                override fun onDrmError(error: Status) {
                    Log.error(TAG, "::init: drmError:: Failed to create MSL crypto registry $error")
                    logError(error, null, "::init: drmError:: Failed to create MSL crypto registry")
                    cont.resume(error)
                }
            })
        } catch (e: UnsupportedSchemeException) {
            Log.errorf(TAG, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
            val appError = CommonStatus.CRYPTO_UNSUPPORTED_SCHEME!!
            logError(appError, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
            cont.resume(appError)
        }
    }

    companion object {
        private const val TAG = "nf_deviceAuthAgent"

        /**
         * Emits a drm ErrorOccurred event carrying the status code name and numeric value. The
         * throwable may be null.
         */
        private fun logError(status: Status, e: Throwable?, message: String?) {
            Logger.logEvent(ErrorOccurred(null, ErrorType.drm, null, ErrorDetails(status.statusCode.name, status.statusCode.value.toString(),
                    false, Log.getStackTraceString(e), arrayOf(message)), null, NetflixPlatformProvider.gameSdkType, null))
        }
    }
}
