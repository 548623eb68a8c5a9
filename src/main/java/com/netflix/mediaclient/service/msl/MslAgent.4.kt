/*
 * Sets up an MSL client for this service agent and reports the outcome as a Status.
 * createMslClient builds a DeviceAuthConfig and a UserAgent through dispatch and wraps them in
 * MslConfig and MslEnvironment. It stores the environment in validator and the created client in
 * mslClient, which initMsl then checks. initMslSafely runs initMsl, turns any failure into a
 * reported Status, and signals DeviceAuthEvents ready on success. Every log tag and message comes
 * from decodeString, which writes its String into a one-element array, and most methods first
 * advance the companion counters shared by all instances modulo 128.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthConfig
import com.netflix.mediaclient.service.deviceauth.core.DeviceAuthEvents
import com.netflix.mediaclient.service.deviceauth.core.DeviceAuthListener
import com.netflix.mediaclient.service.deviceauth.core.DeviceAuthManager
import com.netflix.mediaclient.service.error.category.ErrorSource
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.cl.ClLoggerAdapter
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import com.netflix.nfgsdk.internal.storage.cp.ProviderCache

import kotlinx.coroutines.launch

class MslAgent : ServiceAgent, DeviceAuthListener, MslService {

    /**
     * Assigned only by createMslClient. Reading it before then, as initMsl does at its client
     * check, throws UninitializedPropertyAccessException, which initMslSafely's Throwable branch
     * turns into a Status.
     */
    private lateinit var mslClient: com.netflix.msl.client.getMetrics

    /**
     * Stays null until createMslClient stores the MslEnvironment here, which it does before trying
     * to create the client, so it is set even when client creation fails.
     */
    private var validator: com.netflix.msl.client.a.setIsValid? = null

    /**
     * Supplies the Throwable-to-Status mapping in initMslSafely, receives error reports in
     * handleError, and is passed into MslEnvironment by createMslClient.
     */
    private val deviceAuth: DeviceAuthManager

    private val handler: Handler

    private val clLogger: ClLoggerAdapter

    private val lazyComponent: Lazy<*>

    /**
     * Checks the MSL client and takes one of two paths: when getMetrics() on the client is false
     * it logs and launches toRunnable for this agent, otherwise it logs and calls dispatch with
     * this agent and true.
     */
    private fun initMsl() {
        val i = 2 % 2
        // The isInitialized check only advances the counters; it does not return, so the read of
        // mslClient below still runs when the field is unassigned.
        if (!this::mslClient.isInitialized) {
            val next = stateMirror + 31
            stateCounter = next % 128
            val parity = next % 2
        }
        val client = mslClient
        // A false result takes the launch path and returns early, skipping the dispatch call at
        // the end of this method.
        if (!client.getMetrics()) {
            val tagStart = 12 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val tagKey = (-1 - android.os.Process.getGidForName("")).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            // Each sign test yields -1, 0 or 1, so tagCount is 10, 9 or 8. The same pattern sets
            // the start, key and count arguments for every decodeString call in this file.
            val tagCount = 9 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagStart, tagKey, tagCount, tagOut)
            // decodeString leaves its result in element 0, and the cast to String throws if that
            // element is null or not a String.
            val tag = (tagOut[0] as String).intern()
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val msgStart = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 53
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val msgKey = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            val msgCount = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 780
            val msgOut = arrayOfNulls<Any>(1)
            decodeString(msgStart, msgKey, msgCount, msgOut)
            Log.print(tag, (msgOut[0] as String).intern())

            // Runs toRunnable for this agent in a coroutine, while initMsl itself returns at once
            // without waiting for it.
            launch {
                toRunnable(this@MslAgent)
            }
            return
        }
        val next = stateMirror + 109
        stateCounter = next % 128
        val parity = next % 2
        val tagStart = 11 - MotionEvent.axisFromString("")
        val tagKey = Color.argb(0, 0, 0, 0).toChar()
        val tagCount = View.resolveSize(0, 0) + 8
        val tagOut = arrayOfNulls<Any>(1)
        decodeString(tagStart, tagKey, tagCount, tagOut)
        val tag = (tagOut[0] as String).intern()
        val msgStart = (ViewConfiguration.getTapTimeout() shr 16) + 50
        val msgKey = (ExpandableListView.getPackedPositionChild(0L) + 60744).toChar()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val msgCount = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 729
        val msgOut = arrayOfNulls<Any>(1)
        decodeString(msgStart, msgKey, msgCount, msgOut)
        Log.print(tag, (msgOut[0] as String).intern())
        // The args array carries this agent and true, and it is the only argument data handed to
        // dispatch here. The four Flags.read() values supply the remaining parameters.
        val args = arrayOf<Any?>(this, true)
        val flag1 = AchievementsRepo.Flags.read()
        val flag2 = AchievementsRepo.Flags.read()
        val flag3 = AchievementsRepo.Flags.read()
        dispatch(1583622946, AchievementsRepo.Flags.read(), -1583622941, flag3, flag1, flag2, args)
    }

    /**
     * Runs [initMsl] and turns any failure into a [Status], reporting it.
     *
     * @return A [Status] representing if the MSL session has been initialized without error.
     */
    private fun initMslSafely(): Status {
        // With stateCounter at 1, next is 30, so stateMirror becomes 30.
        val i = 2 % 2
        val next = stateCounter + 29
        stateMirror = next % 128
        val parity = next % 2

        // Only the try body reaching its end leads to the ready notification after the try. Every
        // exception is handled by one of the two catch branches below, which order from specific
        // to general.
        try {
            initMsl()
        } catch (e: MslErrorException) {
            val tagStart = 12 - (ViewConfiguration.getScrollBarSize() shr 8)
            val tagKey = (-1 - MotionEvent.axisFromString("")).toChar()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val tagCount = 7 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagStart, tagKey, tagCount, tagOut)
            val tag = (tagOut[0] as String).intern()
            val msgStart = TextUtils.indexOf("", '0') + 33
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val msgKey = (33405 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
            val msgCount = ExpandableListView.getPackedPositionType(0L) + 227
            val msgOut = arrayOfNulls<Any>(1)
            decodeString(msgStart, msgKey, msgCount, msgOut)
            Log.printError(tag, e, (msgOut[0] as String).intern())

            val status = mapError(e)
            if (status != null) {

                // Report metric.
                reportStatus(status, getMetricsContext().getLabel(), e)
                val tag2Start = (android.os.Process.myPid() shr 22) + 12
                val tag2Key = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                val tag2Count = 8 - TextUtils.getOffsetBefore("", 0)
                val tag2Out = arrayOfNulls<Any>(1)
                decodeString(tag2Start, tag2Key, tag2Count, tag2Out)
                val tag2 = (tag2Out[0] as String).intern()
                val msg2Start = 24 - Gravity.getAbsoluteGravity(0, 0)
                val msg2Key = (12573 - AndroidCharacter.getMirror('0').code).toChar()
                val msg2Count = 259 - Color.blue(0)
                val msg2Out = arrayOfNulls<Any>(1)
                decodeString(msg2Start, msg2Key, msg2Count, msg2Out)
                Log.print(tag2, (msg2Out[0] as String).intern())
                return status
            }
            // Reached only when mapError returned null for the caught MslErrorException.
            DeviceAuthEvents.shared.notifyReady(getContext())
            return CommonStatus.OK as Status
        } catch (e: Throwable) {
            val status = deviceAuth.toStatus(e)
            val tagStart = KeyEvent.getDeadChar(0, 0) + 12
            val tagKey = (AndroidCharacter.getMirror('0').code - 48).toChar()
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val tagCount = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagStart, tagKey, tagCount, tagOut)
            val tag = (tagOut[0] as String).intern()
            val code = status.getStatusCode()
            // The 45 is only an initial capacity; the builder grows if the message plus code is
            // longer.
            val builder = StringBuilder(45)
            val msgStart = (android.os.Process.myTid() shr 22) + 29
            val minVolume = AudioTrack.getMinVolume()
            val msgKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
            val msgCount = Drawable.resolveOpacity(0, 0) + 283
            val msgOut = arrayOfNulls<Any>(1)
            decodeString(msgStart, msgKey, msgCount, msgOut)
            Log.printErrorFormat(tag, e, builder.append((msgOut[0] as String).intern()).append(code).toString())

            // Report metric.
            reportStatus(status, getMetricsContext().getLabel(), e)
            return status
        }

        // With stateCounter at 1, after is 90, so stateMirror becomes 90.
        val after = stateCounter + 89
        stateMirror = after % 128
        val afterParity = after % 2

        // By this time we should be good to proceed.
        DeviceAuthEvents.shared.notifyReady(getContext())
        return CommonStatus.OK as Status
    }

    /**
     * Records the error with deviceAuth under ErrorSource.msl as a
     * WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE. For example, with stateMirror at 0, next is 97,
     * which is odd, so the method returns WIDEVINE_ZERO_SIGNATURE.
     */
    private fun handleError(error: MslErrorException): Status {
        val i = 2 % 2
        val next = stateMirror + 97
        stateCounter = next % 128
        if (next % 2 != 0) {
            deviceAuth.reportError(ErrorSource.msl, StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE, error)
            return CommonStatus.WIDEVINE_ZERO_SIGNATURE as Status
        }
        deviceAuth.reportError(ErrorSource.msl, StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE, error)
        val status = CommonStatus.WIDEVINE_ZERO_SIGNATURE as Status
        throw NullPointerException()
    }

    companion object {

        /**
         * Companion-level, so every MslAgent instance reads and advances the same value. It starts
         * at 1 and, once written, always stays in 0..127.
         */
        private var stateCounter: Int = 1

        private var stateSeed: Long = 0

        /**
         * Written from stateCounter plus an offset and read back into stateCounter, so the two
         * values advance in turn. Like stateCounter, it stays in 0..127 after the first write.
         */
        private var stateMirror: Int = 0

        /**
         * Builds the MSL client for the agent held in args[0] and returns the resulting [Status].
         */
        @JvmStatic
        private fun createMslClient(args: Array<Any?>): Any? {
            // args[0] must be an MslAgent, or the cast throws ClassCastException before any work
            // is done.
            val agent = args[0] as MslAgent
            val i = 2 % 2
            val configArgs = arrayOf<Any?>(agent)
            val flag1 = AchievementsRepo.Flags.read()
            val flag2 = AchievementsRepo.Flags.read()
            val flag3 = AchievementsRepo.Flags.read()
            // The dispatch result is cast to DeviceAuthConfig and becomes the input to MslConfig
            // on the next line.
            val deviceAuthConfig = dispatch(-1604182589, AchievementsRepo.Flags.read(), 1604182591, flag3, flag1, flag2,
                configArgs) as DeviceAuthConfig
            val config = MslConfig(deviceAuthConfig) as com.netflix.msl.client.a.toString
            val userAgentArgs = arrayOf<Any?>(agent)
            val context = agent.getContext()
            val flag4 = AchievementsRepo.Flags.read()
            val flag5 = AchievementsRepo.Flags.read()
            val flag6 = AchievementsRepo.Flags.read()
            // The UserAgent obtained here is one of the five parts passed to MslEnvironment,
            // together with the context, service config, device auth and app info.
            val userAgent = dispatch(957231643, AchievementsRepo.Flags.read(), -957231639, flag6, flag4, flag5,
                userAgentArgs) as UserAgent
            val serviceConfig = agent.getServiceConfig()
            val deviceAuth = agent.deviceAuth
            val appInfo = agent.getAgentContext().getAppInfo()
            val clientContext = MslEnvironment(context, userAgent, serviceConfig, deviceAuth,
                appInfo) as com.netflix.msl.client.a.setIsValid
            agent.validator = clientContext
            // Client creation takes both the config and the environment. The specific ESN
            // migration catch must stay ahead of the Throwable catch, or the Throwable catch would
            // absorb it.
            val metrics = try {
                com.netflix.msl.client.hashCode.diff(config, clientContext)
            } catch (e: EsnMigrationFailedNoNetworkException) {
                val tagStart = TextUtils.indexOf("", "", 0, 0) + 12
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val tagKey = (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                val tagCount = 8 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val tagOut = arrayOfNulls<Any>(1)
                decodeString(tagStart, tagKey, tagCount, tagOut)
                val tag = (tagOut[0] as String).intern()
                val msgStart = 82 - ExpandableListView.getPackedPositionGroup(0L)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val msgKey = (53153 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val msgCount = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 121
                val msgOut = arrayOfNulls<Any>(1)
                decodeString(msgStart, msgKey, msgCount, msgOut)
                Log.printErrorFormat(tag, e, (msgOut[0] as String).intern())
                val status = CommonStatus.ESN_MIGRATION_NO_NETWORK as Status
                agent.reportStatus(status, agent.getMetricsContext().getLabel(), e)
                return status
            } catch (e: Throwable) {
                val length = PointF.length(0.0f, 0.0f)
                val tagStart = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 12
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val tagKey = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
                val tagCount = 8 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val tagOut = arrayOfNulls<Any>(1)
                decodeString(tagStart, tagKey, tagCount, tagOut)
                val tag = (tagOut[0] as String).intern()
                val msgStart = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 24
                val msgKey = (-16776791 - Color.rgb(0, 0, 0)).toChar()
                val globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout()
                val msgCount = (if (globalActionKeyTimeout1 < 0L) -1 else if (globalActionKeyTimeout1 == 0L) 0 else 1) + 202
                val msgOut = arrayOfNulls<Any>(1)
                decodeString(msgStart, msgKey, msgCount, msgOut)
                Log.printErrorFormat(tag, e, (msgOut[0] as String).intern())
                val status = CommonStatus.MSL_CLIENT_INIT_FAILED as Status
                agent.reportStatus(status, agent.getMetricsContext().getLabel(), e)
                return status
            }
            // With stateCounter at 1, next is 108, so stateMirror becomes 108.
            val next = stateCounter + 107
            stateMirror = next % 128
            val parity = next % 2
            // The !! throws NullPointerException if creation returned null, and in that case
            // ProviderCache is not reset.
            agent.mslClient = metrics!!
            // Runs only after a client has been stored, so the cache reset follows every
            // successful creation.
            ProviderCache.reset()
            val status = CommonStatus.OK as Status
            val after = stateCounter + 37
            stateMirror = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return status
        }

        @JvmStatic
        fun toRunnable(agent: MslAgent): Runnable {
            val args = arrayOf<Any?>(agent)
            val flag1 = AchievementsRepo.Flags.read()
            val flag2 = AchievementsRepo.Flags.read()
            val flag3 = AchievementsRepo.Flags.read()
            return dispatch(1353490350, AchievementsRepo.Flags.read(), -1353490344, flag3, flag1, flag2, args) as Runnable
        }
    }
}
