/*
 * Coordinates MSL requests for the service layer: it sends requests through a shared dispatch
 * routine, sorts MSL errors into blacklisted-device, entity-auth and user-auth cases, retries with
 * a bounded back-off, and keeps the server clock in step with responses. Every call into dispatch
 * packs its arguments into an object array whose first element is the agent, and the static
 * helpers in the companion unpack that same layout. Log tags, messages and JSON keys are produced
 * at runtime by decodeString, which writes its result into element 0 of a one-element array that
 * the caller then casts to String and interns. retryCount carries state between scheduleRetry
 * calls, and the companion counters are shared by all instances.
 *
 * Connects a service agent to an MSL client object, sends prepared requests through it, and
 * reports start-up and client failures. execute logs its progress, gets a Status from dispatch,
 * and reports either that status or a failure status. sendRequest fills a volley request with the
 * shared client, tracker, logging agent, user agent, manager, context and handler before
 * submitting it. The other overrides mostly hand their arguments to mslClient, and the query and
 * transform paths log and report errors. Most methods also step the companion counters flowIndex
 * and flowState modulo 128, and some branch on the parity of the new value.
 *
 * Turns MSL errors into service statuses and gives access to lazily created collaborators: the
 * core agent, the logging agent, the device auth manager and an SDK component. handleMslError is
 * the main path. It counts transient errors in errorCount and logs each one. Once the count passes
 * five, it logs the count and returns CommonStatus.FAILURE; otherwise the error goes to
 * statusForError. Log tags and messages are not literals: decodeString rebuilds them at run time
 * from the shared encodedChars table, a length, a salt and an offset. Several accessors go through
 * dispatch, which picks a static helper from six integer keys, and every branch counter lives in
 * the companion object, shared by all instances without synchronisation.
 *
 * Attaches MSL user credential registries to outgoing MSL Volley requests, and checks incoming
 * JSON messages before acting on them. handleRequest first tries a registry keyed by a value read
 * from an Apollo request's headers and shortens that header value. Otherwise it falls back to the
 * UserAgent's default registry, and it logs the result. processMessage checks a JSON message,
 * reads a URL-shaped value from it, and then either calls dispatch synchronously when purge is set
 * or launches a coroutine that calls getRunnable. The companion's branchSeed and branchCounter are
 * shared by all instances and rewritten by most methods, and getGraphqlMetrics fetches the
 * DataRequestSender from the agent registry.
 *
 * Sets up an MSL client for this service agent and reports the outcome as a Status.
 * createMslClient builds a DeviceAuthConfig and a UserAgent through dispatch and wraps them in
 * MslConfig and MslEnvironment. It stores the environment in validator and the created client in
 * mslClient, which initMsl then checks. initMslSafely runs initMsl, turns any failure into a
 * reported Status, and signals DeviceAuthEvents ready on success. Every log tag and message comes
 * from decodeString, which writes its String into a one-element array, and most methods first
 * advance the companion counters shared by all instances modulo 128.
 *
 * Sends requests through an MSL client, times and logs each one, and decides from the response
 * whether to retry. sendRequest takes its arguments as an array. It calls the client's diff when a
 * destination is given and putMetric when it is not, encodes the response to bytes and hands the
 * response to processResponse. processResponse asks sendMetric whether a retry was scheduled; if
 * one was, it only logs, and otherwise it dispatches the response and calls intercept with it.
 * Retries are counted per agent in retryCount up to MAX_RETRY, and they run at once through
 * dispatch, after a delay read from the response, or immediately on a coroutine. The static
 * flowGuard and flowCounter are shared by every instance and are advanced on each pass.
 *
 * Reads a text value from an object nested inside the given JSON, turns it into bytes and returns
 * them, or returns null with a log entry on every failure path. Control runs through fixed checks:
 * a top-level key must exist, a flag key in the nested object short-circuits with a logged integer
 * code, a missing value logs and stops, and otherwise the value is logged and passed to
 * EncodingUtils.decode. Every key, log tag and log message comes from a decodeString call that
 * fills slot 0 of a one-element array. The companion counters are read on entry and written on the
 * way out, so they carry over between calls.
 */
package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.state.DecodeState
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.invoke.MethodCache
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.core.DeviceAuthEvents
import com.netflix.mediaclient.service.error.source.ErrorSource
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.mediaclient.util.ServerClock
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.backoff.Backoff
import com.netflix.mediaclient.util.backoff.BackoffConfig
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.msl.RenewUserAuthenticationData
import com.netflix.msl.client.ClientFactory
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import com.netflix.nfgsdk.internal.storage.cp.ProviderCache
import java.io.IOException
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * A service agent that also receives device-auth callbacks and provides MSL access; its error
 * policy is kept per instance in errorCount, while routing and decoding state is static.
 */
/**
 * Serves as both MetricsSource and TagSource; the tag() value it supplies is what handleRequest
 * logs next to the registry it chose.
 */
/**
 * Instance state is the retry count, the MSL client and collaborators that the static helpers
 * reach through an agent passed in their argument arrays.
 */
/**
 * Service agent that also acts as a DeviceAuthHandler and MslHandler; its JSON helper sits in the
 * companion object, so it runs without an agent instance.
 */
class MslAgent(platformContext: PlatformClientContext, dependencies: List<String>, logger: ClLogger) :
    ServiceAgent(platformContext, dependencies, logger), MslClient {
    /**
     * Number of retries requested so far through scheduleRetry. It is incremented on every call,
     * including calls that end up refused, and compared against the fixed limit of 5.
     */
    private var retryCount = 0
    /**
     * Receives fatal reports. handleBlacklistedDevice uses it to report
     * MSL_BLACKLISTED_DEVICE_FATAL with ErrorSource.msl before returning the blacklisted status.
     */
    private val errorReporter: DeviceAuthAgent by lazy { deviceAuth.value }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Second gate for retries, checked after the count limit, and the source of the back-off delay
     * in milliseconds used by scheduleRetry.
     */
    private val retryPolicy: Backoff get() = backoff

    /**
     * Decides whether another attempt may be made and, if so, starts it. The count limit is
     * checked first, then retryPolicy.canRetry; only then is a delay taken and the attempt either
     * sent at once or launched after the delay. Returns true when the attempt was sent or
     * scheduled, and false when it was refused or the immediate send threw. The boolean says
     * nothing about whether the retried request itself succeeds.
     */
    private fun scheduleRetry(reason: String, immediate: Boolean): Boolean {
        val i = 2 % 2
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val tagLength = elapsedRealtimeNanos.compareTo(0L) + 11
        val tagKey = ExpandableListView.getPackedPositionType(0L).toChar()
        val tagOffset = 8 - View.MeasureSpec.getSize(0)
        val tagText = arrayOfNulls<Any>(1)
        // The same interned tag is used for every log line this method writes, including the
        // warning and error paths below.
        decodeString(tagLength, tagKey, tagOffset, tagText)
        val tag = (tagText[0] as String).intern()
        val builder = StringBuilder(43)
        val prefixLength = (android.os.Process.myTid() shr 22) + 9
        val prefixKey = (KeyEvent.getDeadChar(0, 0) + 16260).toChar()
        val prefixOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1576
        val prefixText = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, prefixOffset, prefixText)
        val message = builder.append((prefixText[0] as String).intern()).append(reason)
        val suffixLength = 18 - Color.alpha(0)
        val suffixKey = (50877 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        val threadTime = SystemClock.currentThreadTimeMillis()
        val suffixOffset = 1585 - threadTime.compareTo(-1L)
        val suffixText = arrayOfNulls<Any>(1)
        decodeString(suffixLength, suffixKey, suffixOffset, suffixText)
        Log.debug(tag, message.append((suffixText[0] as String).intern()).toString())
        // Incrementing before the check means the limit counts calls, not successes. With
        // retryCount at 4, this call makes it 5 and passes; with retryCount at 5, it becomes 6 and
        // is refused, so five retries are allowed.
        val attempts = retryCount + 1
        retryCount = attempts
        if (attempts > 5) {
            val limitBuilder = StringBuilder(68)
            val limitPrefixLength = 36 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val limitPrefixKey = (53754 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val limitPrefixOffset = groupPosition.compareTo(0L) + 683
            val limitPrefixText = arrayOfNulls<Any>(1)
            decodeString(limitPrefixLength, limitPrefixKey, limitPrefixOffset, limitPrefixText)
            val limitMessage = limitBuilder.append((limitPrefixText[0] as String).intern()).append(attempts)
            val limitSuffixLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 5
            val limitSuffixKey = (View.MeasureSpec.getMode(0) + 30679).toChar()
            val limitSuffixOffset = 1602 - View.combineMeasuredStates(0, 0)
            val limitSuffixText = arrayOfNulls<Any>(1)
            decodeString(limitSuffixLength, limitSuffixKey, limitSuffixOffset, limitSuffixText)
            Log.warn(tag, limitMessage.append((limitSuffixText[0] as String).intern()).append(reason).toString())
            val next = branchIndex + 61
            branchCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        // The policy is only asked once the count limit has passed, so a call refused by the count
        // never consults the policy.
        if (!retryPolicy.canRetry()) {
            // Reads the already incremented counter, so the warning reports a count that includes
            // this refused call.
            val count = retryCount
            val refusedBuilder = StringBuilder(83)
            val refusedPrefixLength = 46 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val refusedPrefixKey = (TextUtils.indexOf("", "", 0, 0) + 7874).toChar()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val refusedPrefixOffset = 1608 - elapsedCpuTime.compareTo(0L)
            val refusedPrefixText = arrayOfNulls<Any>(1)
            decodeString(refusedPrefixLength, refusedPrefixKey, refusedPrefixOffset, refusedPrefixText)
            val refusedMessage = refusedBuilder.append((refusedPrefixText[0] as String).intern()).append(count)
            val refusedSuffixLength = (android.os.Process.myPid() shr 22) + 10
            val refusedSuffixKey = (View.resolveSize(0, 0) + 8974).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val refusedSuffixOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1653
            val refusedSuffixText = arrayOfNulls<Any>(1)
            decodeString(refusedSuffixLength, refusedSuffixKey, refusedSuffixOffset, refusedSuffixText)
            Log.warn(tag, refusedMessage.append((refusedSuffixText[0] as String).intern()).append(reason).toString())
            return false
        }
        val logArgs = arrayOfNulls<Any>(4)
        // The delay is taken before the immediate flag is checked. It is therefore logged on both
        // paths, even though the immediate path ignores it.
        val delayMs = retryPolicy.nextDelayMs()
        val formatLength = 35 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val formatKey = ExpandableListView.getPackedPositionType(0L).toChar()
        val formatOffset = 1663 - TextUtils.getOffsetAfter("", 0)
        val formatText = arrayOfNulls<Any>(1)
        decodeString(formatLength, formatKey, formatOffset, formatText)
        val format = (formatText[0] as String).intern()
        // The four format arguments are in a fixed order: attempt count, the limit 5, delay in
        // milliseconds and the reason. The decoded format string consumes them in that order.
        logArgs[0] = retryCount
        logArgs[1] = 5
        logArgs[2] = delayMs
        logArgs[3] = reason
        Log.debugFormat(tag, format, *logArgs)
        // On the immediate path the send runs on the calling thread. Any Throwable from it is
        // logged with the attempt count and reason, and the method then returns false.
        if (immediate) {
            val next = branchCounter + 1
            branchIndex = next % 128
            val parity = next % 2
            try {
                // The array holds this agent and false. sendEmptyRequest reads an array of that
                // shape as the agent and its allowRetry flag.
                val args = arrayOf<Any?>(this, false)
                val seed1 = AchievementsRepo.getMetric()
                val seed2 = AchievementsRepo.getMetric()
                val seed3 = AchievementsRepo.getMetric()
                dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, seed3, seed1, seed2, args)
            } catch (e: Throwable) {
                val count = retryCount
                val failureBuilder = StringBuilder(67)
                val failurePrefixLength = Gravity.getAbsoluteGravity(0, 0) + 30
                val failurePrefixKey = ((KeyEvent.getMaxKeyCode() shr 16) + 57209).toChar()
                val failurePrefixOffset = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1698
                val failurePrefixText = arrayOfNulls<Any>(1)
                decodeString(failurePrefixLength, failurePrefixKey, failurePrefixOffset, failurePrefixText)
                val failureMessage = failureBuilder.append((failurePrefixText[0] as String).intern()).append(count)
                val failureMiddleLength = (android.os.Process.myTid() shr 22) + 4
                val failureMiddleKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val failureMiddleOffset = 1728 - TextUtils.getOffsetBefore("", 0)
                val failureMiddleText = arrayOfNulls<Any>(1)
                decodeString(failureMiddleLength, failureMiddleKey, failureMiddleOffset, failureMiddleText)
                val failureWithReason = failureMessage.append((failureMiddleText[0] as String).intern()).append(reason)
                val failureSuffixLength = TextUtils.indexOf("", '0') + 7
                val failureSuffixKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val failureSuffixOffset = 1732 - (ViewConfiguration.getEdgeSlop() shr 16)
                val failureSuffixText = arrayOfNulls<Any>(1)
                decodeString(failureSuffixLength, failureSuffixKey, failureSuffixOffset, failureSuffixText)
                Log.errorFormat(tag, e, failureWithReason.append((failureSuffixText[0] as String).intern()).toString())
                return false
            }
        } else {
            // Retry later, after the back-off delay.
            (this as CoroutineScope).launch {
                // The coroutine is launched and the method returns true at once, while the
                // dispatch below happens only after delayMs. Its outcome therefore cannot change
                // the value this method has already returned.
                delay(delayMs)
                val args = arrayOf<Any?>(this@MslAgent, false)
                val seed1 = AchievementsRepo.getMetric()
                val seed2 = AchievementsRepo.getMetric()
                val seed3 = AchievementsRepo.getMetric()
                dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, seed3, seed1, seed2, args)
            }
        }
        // Reached after a successful immediate send or after the delayed send has been launched.
        return true
    }

    /**
     * Maps an MSL error to a Status by checking three cases in a fixed order: a blacklisted device
     * first, then an entity authentication error, then a user authentication error. An error
     * matching more than one test takes the first matching branch, so a blacklisted device is
     * never handled as an auth error. Returns null when none of the cases match.
     */
    private fun resolveErrorStatus(error: MslErrorException): Status? {
        val i = 2 % 2
        // The value passed to every MslErrorUtils test below comes from this one call on the
        // exception.
        val mslError = error.getErrorHeader()
        if (!MslErrorUtils.isDeviceBlacklisted(mslError)) {
            if (MslErrorUtils.isEntityAuthError(mslError)) {
                val tagLength = 12 - View.resolveSize(0, 0)
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val tagKey = (-1 - childPosition.compareTo(0L)).toChar()
                val tagOffset = 8 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val tagText = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagText)
                val tag = (tagText[0] as String).intern()
                val messageLength = 123 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val messageKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val messageOffset = 412 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val messageText = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageText)
                Log.debug(tag, (messageText[0] as String).intern())
                // The entity-auth handler's result is returned as is, null included.
                val status = handleError(error)
                val next = branchIndex + 123
                branchCounter = next % 128
                val parity = next % 2
                return status
            }
            if (MslErrorUtils.isUserAuthError(mslError)) {
                val next = branchCounter + 123
                branchIndex = next % 128
                val parity = next % 2
                val tagLength = 12 - (android.os.Process.myPid() shr 22)
                val tagKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                val tagOffset = View.getDefaultSize(0, 0) + 8
                val tagText = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagText)
                val tag = (tagText[0] as String).intern()
                val messageLength = Gravity.getAbsoluteGravity(0, 0) + 106
                val messageKey = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val messageOffset = TextUtils.indexOf("", '0', 0) + 536
                val messageText = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageText)
                Log.debug(tag, (messageText[0] as String).intern())
                // Follows the same pattern as the entity branch: log, then return the user-auth
                // handler's result unchanged.
                return handleUserAuthError(error)
            }
            // The device is not blacklisted and the error is neither kind of auth error, so there
            // is no status to give.
            return null
        }
        val tagLength = 12 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val tagKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
        val tagOffset = 8 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val tagText = arrayOfNulls<Any>(1)
        decodeString(tagLength, tagKey, tagOffset, tagText)
        val tag = (tagText[0] as String).intern()
        val messageLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 100
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val messageKey = (1 - elapsedRealtime.compareTo(0L)).toChar()
        val messageOffset = 311 - TextUtils.lastIndexOf("", '0', 0)
        val messageText = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageKey, messageOffset, messageText)
        Log.debug(tag, (messageText[0] as String).intern())
        // A one-element array holding only the agent. handleBlacklistedDevice reads exactly this
        // layout, reports the fatal error and returns CommonStatus.DEVICE_BLACKLISTED, which the
        // cast below turns back into a Status.
        val args = arrayOf<Any?>(this)
        val seed1 = AchievementsRepo.getMetric()
        val seed2 = AchievementsRepo.getMetric()
        val seed3 = AchievementsRepo.getMetric()
        return dispatch(-1014983472, AchievementsRepo.getMetric(), 1014983472, seed3, seed1,
                seed2, args) as Status?
    }

    /** The user's MSL credentials were refused: the user agent logs the user out of MSL. */
    private fun handleUserAuthError(error: MslErrorException): Status {
        getUserAgent().requestMslLogout()
        return CommonStatus.NO_USER_ID_TOKEN
    }

    // Stores the server time: the reported seconds plus half of the round trip.
    private fun updateServerTime(response: org.json.JSONObject, roundTripMs: Long) {
        val i = 2 % 2
        val keyLength = 18 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val pointLength = PointF.length(0.0f, 0.0f)
        val keyKey = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 42875).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val keyOffset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2018
        val keyText = arrayOfNulls<Any>(1)
        decodeString(keyLength, keyKey, keyOffset, keyText)
        // The clock is touched only when this Boolean check on the decoded key passes. Otherwise
        // the method leaves the server time unchanged.
        if (response.has((keyText[0] as String).intern())) {
            val valueKeyLength = TextUtils.getCapsMode("", 0, 0) + 18
            val valueKeyKey = (AndroidCharacter.getMirror('0').code + 42827).toChar()
            val valueKeyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 2020
            val valueKeyText = arrayOfNulls<Any>(1)
            decodeString(valueKeyLength, valueKeyKey, valueKeyOffset, valueKeyText)
            // The value is treated as whole seconds, since it is multiplied by 1000 before it is
            // stored.
            val serverSeconds = response.getLong((valueKeyText[0] as String).intern())
            val tagLength = 12 - ExpandableListView.getPackedPositionType(0L)
            val tagKey = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            val tagOffset = 8 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val tagText = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagText)
            val tag = (tagText[0] as String).intern()
            val builder = StringBuilder(111)
            val prefixLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 52
            val prefixKey = (TextUtils.indexOf("", "", 0, 0) + 43881).toChar()
            val prefixOffset = MotionEvent.axisFromString("") + 2038
            val prefixText = arrayOfNulls<Any>(1)
            decodeString(prefixLength, prefixKey, prefixOffset, prefixText)
            val message = builder.append((prefixText[0] as String).intern()).append(serverSeconds)
            val suffixLength = ExpandableListView.getPackedPositionChild(0L) + 20
            val suffixKey = (TextUtils.getTrimmedLength("") + 44362).toChar()
            val suffixOffset = 2089 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val suffixText = arrayOfNulls<Any>(1)
            decodeString(suffixLength, suffixKey, suffixOffset, suffixText)
            Log.debug(tag, message.append((suffixText[0] as String).intern()).append(roundTripMs).toString())
            // Worked example: serverSeconds 100 and roundTripMs 300 store 100000 + 150 = 100150
            // ms. The halving uses integer division, so a 301 ms trip also adds 150. Adding half
            // the trip assumes the server read its clock halfway between send and receive.
            ServerClock.recordServerTime(context, serverSeconds * 1000L + roundTripMs / 2L)
            val next = branchIndex + 5
            branchCounter = next % 128
            val parity = next % 2
        }
        val next = branchCounter + 55
        branchIndex = next % 128
        if (next % 2 != 0) {
            val crash = 49 / 0
        }
    }

    /**
     * Hands the response and the allowRetry flag to dispatch in the order agent, response, flag.
     * The MslException it declares passes through to the caller.
     */
    @Throws(MslException::class)
    private fun processResponse(response: org.json.JSONObject, allowRetry: Boolean) {
        val args = arrayOf<Any?>(this, response, allowRetry)
        val seed1 = AchievementsRepo.getMetric()
        val seed2 = AchievementsRepo.getMetric()
        val seed3 = AchievementsRepo.getMetric()
        dispatch(-2109896572, AchievementsRepo.getMetric(), 2109896575, seed3, seed1, seed2, args)
    }

    /**
     * Records a DRM error event in the client logger. The status code's name, its numeric value as
     * text and the throwable's stack trace string fill ErrorDetails. The message and the game SDK
     * type from the platform provider go on the event itself, and its other fields are left null.
     */
    private fun logErrorEvent(status: Status, message: String?, throwable: Throwable?) {
        val i = 2 % 2
        logger.logEvent(ErrorOccurred(null, ErrorType.drm, null,
                ErrorDetails(status.getStatusCode().name, status.getStatusCode().getValue().toString(), null,
                        Log.getStackTraceString(throwable), null), message, NetflixPlatformProvider.gameSdkType, null))
        val next = branchIndex + 17
        branchCounter = next % 128
        val parity = next % 2
    }

    /**
     * Sends target and payload through dispatch in the order agent, target, payload, allowRetry,
     * and returns the bytes that come back, or null. sendEmptyRequest uses the same dispatch
     * arguments with a null target and payload.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun sendRequest(target: String?, payload: ByteArray?, allowRetry: Boolean): ByteArray? {
        val args = arrayOf<Any?>(this, target, payload, allowRetry)
        val seed1 = AchievementsRepo.getMetric()
        val seed2 = AchievementsRepo.getMetric()
        val seed3 = AchievementsRepo.getMetric()
        return dispatch(1089952423, AchievementsRepo.getMetric(), -1089952416, seed3, seed1,
                seed2, args) as ByteArray?
    }

    /**
     * lateinit, so any method that reads it before it is assigned throws
     * UninitializedPropertyAccessException; every client call in this class goes through this one
     * instance.
     */
    private lateinit var mslClient: com.netflix.msl.client.MslClient
    /**
     * Passed to each request in sendRequest, so request callbacks run on whatever thread this
     * handler belongs to.
     */
    private val backoff = Backoff(createBackoffConfig())
    /**
     * Returned as is by getLabel.
     */
    private val labelText: String = "MSLAgent"

    /**
     * Gets the UserAgent through dispatch with the same two fixed codes that sendRequest uses, so
     * both paths get the agent the same way; the three extra random ints are passed along with
     * this as the only argument.
     */
    private fun getUserAgent(): UserAgent {
        val args = arrayOf<Any?>(this)
        val first = AchievementsRepo.getMetric()
        val second = AchievementsRepo.getMetric()
        val third = AchievementsRepo.getMetric()
        return dispatch(957231643, AchievementsRepo.getMetric(), -957231639, third, first, second, args) as UserAgent
    }

    /**
     * Step 57 is added to flowState, so a state of 0 gives flowIndex 57 and odd parity.
     */
    override fun initialize() {
        val zero = 2 % 2
        val step = flowState + 57
        flowIndex = step % 128
        val parity = step % 2
        val tagLength = 12 - KeyEvent.keyCodeFromString("")
        val tagKey = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
        val tagOffset = android.os.Process.getGidForName("") + 9
        val tagOut = arrayOfNulls<Any>(1)
        decodeString(tagLength, tagKey, tagOffset, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = TextUtils.lastIndexOf("", '0') + 24
        val messageKey = (2083 - ExpandableListView.getPackedPositionType(0L)).toChar()
        val messageOffset = View.MeasureSpec.getMode(0) + 20
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageKey, messageOffset, messageOut)
        Log.logMessage(tag, (messageOut[0] as String).intern())
        val args = arrayOf<Any?>(this)
        val first = AchievementsRepo.getMetric()
        val second = AchievementsRepo.getMetric()
        val third = AchievementsRepo.getMetric()
        // The start-up result comes from dispatch with this as its only argument, and only its
        // succeeded() flag picks the branch below.
        val status = dispatch(-123526963, AchievementsRepo.getMetric(), 123526964, third, first, second, args) as Status
        // On failure the status from dispatch is dropped and createFailureStatus() is reported in
        // its place, and the method returns early so the closing counter update is skipped.
        if (!status.isSucceeded()) {
            val failureStatus = CommonStatus.MSL_CLIENT_INIT_FAILED as Status
            val noticeTagLength = 12 - (ViewConfiguration.getEdgeSlop() shr 16)
            val noticeTagKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val noticeTagOffset = 8 - TextUtils.getTrimmedLength("")
            val noticeTagOut = arrayOfNulls<Any>(1)
            decodeString(noticeTagLength, noticeTagKey, noticeTagOffset, noticeTagOut)
            val noticeTag = (noticeTagOut[0] as String).intern()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val noticeLength = 39 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val noticeKey = (48 - AndroidCharacter.getMirror('0').code).toChar()
            val noticeOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 83
            val noticeOut = arrayOfNulls<Any>(1)
            decodeString(noticeLength, noticeKey, noticeOffset, noticeOut)
            Log.logMessage(noticeTag, (noticeOut[0] as String).intern())
            onInitComplete(failureStatus)
            return
        }
        val noticeTagLength = 12 - TextUtils.indexOf("", "", 0)
        val noticeTagKey = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val noticeTagOffset = 8 - (KeyEvent.getMaxKeyCode() shr 16)
        val noticeTagOut = arrayOfNulls<Any>(1)
        decodeString(noticeTagLength, noticeTagKey, noticeTagOffset, noticeTagOut)
        val noticeTag = (noticeTagOut[0] as String).intern()
        val realtime = SystemClock.elapsedRealtimeNanos()
        val noticeLength = (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 39
        val noticeKey = (43188 - TextUtils.indexOf("", '0')).toChar()
        val noticeOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 43
        val noticeOut = arrayOfNulls<Any>(1)
        decodeString(noticeLength, noticeKey, noticeOffset, noticeOut)
        Log.logMessage(noticeTag, (noticeOut[0] as String).intern())
        // The success path reports the status from dispatch unchanged, and only this path moves
        // flowState at the end.
        onInitComplete(status)
        val tail = flowIndex + 51
        flowState = tail % 128
        val tailParity = tail % 2
    }

    /**
     * Hands both strings to the client's putMetric and returns its answer unchanged; only
     * flowIndex is updated here.
     */
    override fun verifyCredentials(first: String, second: String): Boolean {
        val zero = 2 % 2
        val step = flowState + 103
        flowIndex = step % 128
        val parity = step % 2
        return mslClient.authenticate(first, second)
    }

    /**
     * value begins as null, so any exception from the client makes the method return null after
     * logging and reporting.
     */
    override fun getEsn(): String? {
        val zero = 2 % 2
        var value: String? = null
        try {
            value = mslClient.getSessionId()
        } catch (exception: Exception) {
            val exceptionArgs = arrayOf<Any?>(exception)
            val tagLength = MotionEvent.axisFromString("") + 13
            val firstFloat = TypedValue.complexToFloat(0)
            val tagKey = (if (firstFloat > 0.0f) 1 else if (firstFloat == 0.0f) 0 else -1).toChar()
            val secondFloat = TypedValue.complexToFloat(0)
            val tagOffset = (if (secondFloat > 0.0f) 1 else if (secondFloat == 0.0f) 0 else -1) + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24
            val thirdFloat = TypedValue.complexToFloat(0)
            val messageKey = (if (thirdFloat > 0.0f) 1 else if (thirdFloat == 0.0f) 0 else -1).toChar()
            val messageOffset = 2461 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            // The exception is the only format argument for the decoded message.
            Log.logFormatted(tag, (messageOut[0] as String).intern(), *exceptionArgs)
            // Reported as CLIENT_QUERY_FAILED together with the SDK description, so callers only
            // see the null and the error goes through reportError.
            logErrorEvent(CommonStatus.CLIENT_QUERY_FAILED as Status,
                    getAgentName(), exception)
            return value
        }
        val step = flowIndex + 9
        flowState = step % 128
        val parity = step % 2
        return value
    }

    /**
     * The data is passed through the client's diff only when flowIndex plus 81 is even; for
     * example, flowIndex 1 gives 82, which is even, so diff runs.
     */
    override fun encryptData(data: ByteArray): ByteArray? {
        val zero = 2 % 2
        val step = flowIndex + 81
        flowState = step % 128
        val parity = step % 2
        val result: ByteArray? = null
        try {
            if (parity == 0) {
                return mslClient.encrypt(data)
            }
            throw NullPointerException()
        } catch (exception: Exception) {
            val tagLength = 12 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val tagKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val tagOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 7
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder(31)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val messageLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 15
            val messageKey = ((ViewConfiguration.getTouchSlop() shr 8) + 3309).toChar()
            val laterThreadTime = SystemClock.currentThreadTimeMillis()
            val messageOffset = 2486 - (if (laterThreadTime < -1L) -1 else if (laterThreadTime == -1L) 0 else 1)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            Log.logException(tag,
                    builder.append((messageOut[0] as String).intern()).append(data).toString(),
                    exception)
            // Every exception on this path is reported as CLIENT_TRANSFORM_FAILED, and the method
            // then falls through to return the null result.
            logErrorEvent(CommonStatus.CLIENT_TRANSFORM_FAILED as Status,
                    getAgentName(), exception)
        }

        return result
    }

    /**
     * The client snapshot is returned only when flowIndex plus 75 is even; with flowIndex 1 the
     * sum is 76, so getSnapshot() is called.
     */
    override fun getMslContext(): com.netflix.msl.i.MslContext? {
        val zero = 2 % 2
        val step = flowIndex + 75
        flowState = step % 128
        val parity = step % 2
        if (parity != 0) {
            throw NullPointerException()
        }
        return mslClient.getSnapshot()
    }

    /**
     * The client is called only on odd parity; with flowState 0 the step is 41, so
     * mslClient.equals() runs and flowIndex ends at 81.
     */
    override fun reset() {
        val zero = 2 % 2
        val step = flowState + 41
        flowIndex = step % 128
        val parity = step % 2
        if (parity == 0) {
            throw NullPointerException()
        }
        // An agent that never started has no client, and so nothing to reset.
        if (::mslClient.isInitialized) {
            mslClient.reset()
        }
        val tail = flowState + 81
        flowIndex = tail % 128
        val tailParity = tail % 2
    }

    /**
     * Both branches map the error with statusFromError, and the !! turns a null result into a
     * NullPointerException rather than a null Status.
     */
    override fun toStatus(error: MslErrorException): Status {
        val zero = 2 % 2
        val step = flowState + 99
        flowIndex = step % 128
        val status: Status
        if (step % 2 == 0) {
            status = handleMslError(error)!!
            val fault = 16 / 0
        } else {
            status = handleMslError(error)!!
        }
        return status
    }

    /**
     * Prepares the request and hands it to the data request queue, which sends it.
     */
    override fun sendRequest(mslRequest: MSLRequest) {
        if (prepareRequest(mslRequest)) {
            serviceRegistry.getAgent(DataRequestSender::class.java)!!.addDataRequest(mslRequest as NetflixDataRequest)
        }
    }

    /**
     * Gives the request the MSL client and its collaborators; false when the client could not be
     * attached. The cast means any MSLRequest that is not an MSLVolleyRequest throws
     * ClassCastException here, before the try block.
     */
    fun prepareRequest(mslRequest: MSLRequest): Boolean {
        val zero = 2 % 2
        val request = mslRequest as MSLVolleyRequest<*>
        try {
            // The client is attached first, and if that fails the throwable is logged and the
            // request is never set up or submitted.
            request.setMslClient(mslClient)
        } catch (throwable: Throwable) {
            val tagLength = Drawable.resolveOpacity(0, 0) + 12
            val tagKey = TextUtils.indexOf("", "", 0).toChar()
            val tagOffset = KeyEvent.keyCodeFromString("") + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagKey, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 153 - Color.green(0)
            val messageKey = (56085 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
            val messageOffset = 2108 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageKey, messageOffset, messageOut)
            Log.logThrowable(tag, throwable, (messageOut[0] as String).intern())
            return false
        }
        val step = flowIndex + 49
        flowState = step % 128
        val parity = step % 2
        val authArgs = arrayOf<Any?>(this)
        val first = AchievementsRepo.getMetric()
        val second = AchievementsRepo.getMetric()
        val third = AchievementsRepo.getMetric()
        val authInfo = dispatch(-1604182589, AchievementsRepo.getMetric(), 1604182591,
                third, first, second, authArgs) as DeviceAuthAgent
        // Each collaborator is set on the request before it is queued.
        request.setLoggingAgent(getLoggingAgent())
        val agentArgs = arrayOf<Any?>(this)
        val fourth = AchievementsRepo.getMetric()
        val fifth = AchievementsRepo.getMetric()
        val sixth = AchievementsRepo.getMetric()
        // Uses the same dispatch codes as getUserAgent, so the request gets the same UserAgent
        // that method returns.
        request.setUserAgent(dispatch(957231643, AchievementsRepo.getMetric(), -957231639,
                sixth, fourth, fifth, agentArgs) as UserAgent)
        request.setMslManager(this)
        request.setAgentContext(getPlatformClientContext())
        request.setHandler(handler)
        return true
    }

    /**
     * A null key, or no client yet (the agent has not started: MSL knows no user then), returns
     * false without calling the client; otherwise the result depends only on whether the client's
     * set(key) returns a non-null value.
     */
    override fun hasUserIdToken(key: String?): Boolean {
        val zero = 2 % 2
        if (key == null || !::mslClient.isInitialized) {
            return false
        }
        if (mslClient.getUser(key) != null) {
            // Both counter steps start from the same base value; with flowIndex 1, flowState
            // becomes 82 and then 106, which is even, so the method returns true.
            val base = flowIndex
            val step = base + 81
            flowState = step % 128
            val parity = step % 2
            val next = base + 105
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }
        return false
    }

    /**
     * Returns labelText while stepping both counters; with flowState 0 the step is 1, flowIndex
     * becomes 1, and flowState ends at 22.
     */
    override fun getAgentName(): String {
        val zero = 2 % 2
        val step = flowState + 1
        val base = step % 128
        flowIndex = base
        val parity = step % 2
        val label = labelText
        val next = base + 21
        flowState = next % 128
        val nextParity = next % 2
        return label
    }

    /**
     * Hands both strings to the client's CompositeMetrics, and any MslException from it reaches
     * the caller.
     */
    @Throws(MslException::class)
    override fun switchProfile(first: String, second: String) {
        val zero = 2 % 2
        val step = flowIndex + 43
        flowState = step % 128
        val parity = step % 2
        mslClient.setUserData(first, second)
    }

    /**
     * Number of transient MSL errors seen by this instance; only handleMslError increments it, and
     * its value decides when a transient error stops being passed to statusForError.
     */
    private var errorCount: Int = 0
    /**
     * Kotlin Lazy holders: each collaborator is created on the first read of value, and later
     * reads return the same object.
     */
    private val loggingMetrics: Lazy<LoggingAgent> = lazy { serviceRegistry.getAgent(LoggingAgent::class.java)!! }
    private val deviceAuth: Lazy<DeviceAuthAgent> = lazy { serviceRegistry.getAgent(DeviceAuthAgent::class.java)!! }

    /**
     * Packs this agent into args and hands it to dispatch together with fixed keys and three token
     * values. The result is cast to DeviceAuthManager, so the helper the keys select must return
     * one or a ClassCastException follows.
     */
    private fun getDeviceAuthDiff(): DeviceAuthAgent {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.getMetric()
        val token1 = AchievementsRepo.getMetric()
        val token2 = AchievementsRepo.getMetric()
        return dispatch(-1604182589, AchievementsRepo.getMetric(), 1604182591, token2, token, token1, args) as DeviceAuthAgent
    }

    /**
     * Returns the lazily built LoggingAgent, creating it on first access through the Lazy holder.
     */
    private fun getLoggingAgent(): LoggingAgent {
        val counter = 2 % 2
        val next = branchCounter + 39
        branchToggle = next % 128
        val parity = next % 2
        val value = loggingMetrics.value
        if (parity == 0) {
            val failure = 34 / 0
        }
        return value
    }

    /**
     * Like getDeviceAuthDiff, this routes through dispatch with its own key constants, and the
     * selected helper's result must be a Status for the cast to succeed.
     */
    private fun primaryStatus(): Status {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.getMetric()
        val token1 = AchievementsRepo.getMetric()
        val token2 = AchievementsRepo.getMetric()
        return dispatch(-1014983472, AchievementsRepo.getMetric(), 1014983472, token2, token, token1, args) as Status
    }

    /**
     * A second Status accessor routed through dispatch; it differs from primaryStatus only in the
     * key constants passed.
     */
    private fun secondaryStatus(): Status {
        val args = arrayOf<Any?>(this)
        val token = AchievementsRepo.getMetric()
        val token1 = AchievementsRepo.getMetric()
        val token2 = AchievementsRepo.getMetric()
        return dispatch(-123526963, AchievementsRepo.getMetric(), 123526964, token2, token, token1, args) as Status
    }

    /**
     * Chooses the status for an MSL error. Transient errors, as judged by MslErrorUtils on the
     * error's CompositeMetrics, are logged and counted. When the count goes past five the result
     * is FAILURE; in every other case the result comes from statusForError.
     */
    private fun handleMslError(error: MslErrorException): Status? {
        val counter = 2 % 2
        val next = branchToggle + 39
        branchCounter = next % 128
        if (next % 2 != 0) {
            MslErrorUtils.isTransient(error.getErrorHeader())
            throw NullPointerException()
        }
        // Only transient errors touch errorCount, so non-transient errors never bring the agent
        // closer to the FAILURE cutoff.
        if (MslErrorUtils.isTransient(error.getErrorHeader())) {
            val step = branchCounter + 113
            branchToggle = step % 128
            val stepParity = step % 2
            // Each decodeString argument is a constant combined with a platform call on empty or
            // zero input. The decoded text comes back in tagOut[0] and is interned.
            val tagLength = TextUtils.getOffsetAfter("", 0) + 12
            val tagSalt = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val tagOffset = View.resolveSizeAndState(0, 0, 0) + 8
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagSalt, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = KeyEvent.keyCodeFromString("") + 42
            val messageSalt = (65201 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
            val elapsed = SystemClock.elapsedRealtime()
            // The offset depends on the sign of elapsedRealtime. With a positive clock, as is
            // normal after boot, it is 642 - 1 = 641, and a clock reading of zero gives 642.
            val messageOffset = 642 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageSalt, messageOffset, messageOut)
            Log.debug(tag, (messageOut[0] as String).intern())
            // Give up once the error has been seen more than five times.
            if (++errorCount > 5) {
                val limitTagLength = 12 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val limitTagSalt = TextUtils.indexOf("", "", 0, 0).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val limitTagOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 7
                val limitTagOut = arrayOfNulls<Any>(1)
                decodeString(limitTagLength, limitTagSalt, limitTagOffset, limitTagOut)
                val limitTag = (limitTagOut[0] as String).intern()
                // The count is read after the increment, so the first time this branch runs it
                // logs 6.
                val count = errorCount
                // The error line is built as decoded prefix, then the count, then decoded suffix;
                // 58 is only the builder's starting capacity.
                val builder = StringBuilder(58)
                val prefixLength = 36 - View.resolveSize(0, 0)
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val prefixSalt = ((if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 53754).toChar()
                val prefixOffset = 682 - KeyEvent.getModifierMetaStateMask().toByte()
                val prefixOut = arrayOfNulls<Any>(1)
                decodeString(prefixLength, prefixSalt, prefixOffset, prefixOut)
                val withCount = builder.append((prefixOut[0] as String).intern()).append(count)
                val suffixLength = ExpandableListView.getPackedPositionChild(0L) + 12
                val suffixSalt = TextUtils.getCapsMode("", 0, 0).toChar()
                val suffixOffset = TextUtils.indexOf("", '0', 0) + 720
                val suffixOut = arrayOfNulls<Any>(1)
                decodeString(suffixLength, suffixSalt, suffixOffset, suffixOut)
                Log.error(limitTag, withCount.append((suffixOut[0] as String).intern()).toString())
                // Returning here skips statusForError, so from the sixth transient error on,
                // callers get the fixed FAILURE status instead of an error-specific one.
                val failure = CommonStatus.FAILURE as Status
                val next2 = branchToggle + 29
                branchCounter = next2 % 128
                if (next2 % 2 != 0) {
                    val fault = 91 / 0
                }
                return failure
            }
        }
        // Reached for non-transient errors and for transient ones still within the limit of five.
        return resolveErrorStatus(error)
    }

    /**
     * Nullable and starts as null; no method here reads or assigns it.
     */
    /**
     * Both handler and logger are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */

    /**
     * Accepts any MSLVolleyRequest, but only NetflixApolloMslVolleyRequest instances get the
     * header-keyed registry; all other requests go straight to the fallback check below.
     */
    private fun handleRequest(request: MSLVolleyRequest<*>) {
        val i = 2 % 2
        if (request is NetflixApolloMslVolleyRequest) {
            try {
                val nfaHeaders = request.getHeaders()
                val keyHolder = arrayOfNulls<Any>(1)
                // Each decodeString call fills its one-element holder, and the element is then
                // cast to String and interned to serve as a header key, log tag or message text.
                decodeString(31 - (ViewConfiguration.getWindowTouchSlop() shr 8), ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 30426).toChar(), 2261 - View.resolveSize(0, 0), keyHolder)
                // The lookup can yield nothing when the header is absent; the isNotEmpty check
                // below decides whether the value is used at all.
                val expectedCdid = nfaHeaders[(keyHolder[0] as String).intern()]
                val tagHolder = arrayOfNulls<Any>(1)
                decodeString(Drawable.resolveOpacity(0, 0) + 12, View.resolveSizeAndState(0, 0, 0).toChar(), 8 - (ViewConfiguration.getDoubleTapTimeout() shr 16), tagHolder)
                val logTag = (tagHolder[0] as String).intern()
                val messageHolder = arrayOfNulls<Any>(1)
                decodeString(25 - TypedValue.complexToFloat(0).compareTo(0.0f), TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f).toChar(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2292, messageHolder)
                // The value is logged before it is checked, so an empty value is logged too.
                Log.d(logTag, (messageHolder[0] as String).intern() + expectedCdid)
                if (StringUtils.isNotEmpty(expectedCdid)) {
                    // Bookkeeping stores the sum modulo 128 in branchSeed; with branchCounter at 0
                    // it stores 89.
                    val i1 = branchCounter + 89
                    branchSeed = i1 % 128
                    val i2 = i1 % 2
                    // the UserAgent is resolved through the dispatcher
                    val args = arrayOf<Any?>(this)
                    val metric = AchievementsRepo.getMetric()
                    val metric1 = AchievementsRepo.getMetric()
                    val metric2 = AchievementsRepo.getMetric()
                    // The result of dispatch is cast to UserAgent, which is asked for a registry
                    // bound to expectedCdid. A null result leaves the fallback below to fill in
                    // the registry.
                    val mslCredRegistry: MSLUserCredentialRegistry? = (dispatch(957231643, AchievementsRepo.getMetric(), -957231639, metric2, metric, metric1, args) as UserAgent).getMSLUserCredentialRegistry(expectedCdid!!)
                    request.setUserCredentialRegistry(mslCredRegistry)

                    // the header keeps at most the first 5 characters of the CDID
                    val headerKeyHolder = arrayOfNulls<Any>(1)
                    decodeString(31 - (Process.myPid() shr 22), (30427 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(), TextUtils.getOffsetBefore("", 0) + 2261, headerKeyHolder)
                    // Worked example: "abcdefgh" becomes "abcde", while "abc" keeps all three
                    // characters because min(3, 5) is 3. The header is rewritten in place only
                    // after the registry has been set on the request.
                    nfaHeaders!![(headerKeyHolder[0] as String).intern()] = expectedCdid!!.substring(0, Math.min(expectedCdid.length, 5))
                }
            } catch (throwable: Exception) {
                val tagHolder = arrayOfNulls<Any>(1)
                decodeString((Process.myPid() shr 22) + 12, Color.green(0).toChar(), View.MeasureSpec.getSize(0) + 8, tagHolder)
                val logTag = (tagHolder[0] as String).intern()
                val messageHolder = arrayOfNulls<Any>(1)
                decodeString((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21, (42081 - MotionEvent.axisFromString("")).toChar(), (KeyEvent.getMaxKeyCode() shr 16) + 2317, messageHolder)
                Log.e(logTag, (messageHolder[0] as String).intern())
            }
        }
        // Reached when the request is not an Apollo request, its header value was empty, the keyed
        // lookup returned null or the block above threw. In those cases the no-argument
        // getMSLUserCredentialRegistry supplies the registry.
        if (request.getUserCredentialRegistry() == null) {
            val i1 = branchCounter + 35
            branchSeed = i1 % 128
            // The parity of the sum picks the branch: with branchCounter at 0 the sum is 35, which
            // is odd, so this branch sets the registry and returns early without the closing log.
            if (i1 % 2 != 0) {
                val args = arrayOf<Any?>(this)
                val metric = AchievementsRepo.getMetric()
                val metric1 = AchievementsRepo.getMetric()
                val metric2 = AchievementsRepo.getMetric()
                request.setUserCredentialRegistry((dispatch(957231643, AchievementsRepo.getMetric(), -957231639, metric2, metric, metric1, args) as UserAgent).let { it.getMSLUserCredentialRegistry(it.currentProfileGuid!!) })
                val i2 = branchCounter + 77
                branchSeed = i2 % 128
                val i3 = i2 % 2
                return
            }
            val args = arrayOf<Any?>(this)
            val metric = AchievementsRepo.getMetric()
            val metric1 = AchievementsRepo.getMetric()
            val metric2 = AchievementsRepo.getMetric()
            request.setUserCredentialRegistry((dispatch(957231643, AchievementsRepo.getMetric(), -957231639, metric2, metric, metric1, args) as UserAgent).let { it.getMSLUserCredentialRegistry(it.currentProfileGuid!!) })
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(TypedValue.complexToFloat(0).compareTo(0.0f) + 12, (-1 - ImageFormat.getBitsPerPixel(0)).toChar(), 8 - PointF.length(0.0f, 0.0f).compareTo(0.0f), tagHolder)
        val logTag = (tagHolder[0] as String).intern()
        // tag() comes from this class's TagSource role and is logged together with the registry
        // the request ended up with.
        val expectedCdid: String = getAgentName()
        val registry: MSLUserCredentialRegistry? = request.getUserCredentialRegistry()
        val prefixHolder = arrayOfNulls<Any>(1)
        decodeString(TypedValue.complexToFloat(0).compareTo(0.0f) + 8, (23434 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(), View.getDefaultSize(0, 0) + 2338, prefixHolder)
        val prefix = (prefixHolder[0] as String).intern()
        val separatorHolder = arrayOfNulls<Any>(1)
        decodeString(ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 51, ExpandableListView.getPackedPositionGroup(0L).toChar(), 2346 - KeyEvent.getDeadChar(0, 0), separatorHolder)
        Log.d(logTag, prefix + expectedCdid + (separatorHolder[0] as String).intern() + registry)
    }

    /**
     * Packs this and flag into the argument array and discards dispatch's result; the declared
     * exceptions let JSON, IO and MSL failures reach the caller.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun dispatchFlag(flag: Boolean) {
        val args = arrayOf<Any?>(this, flag)
        val metric = AchievementsRepo.getMetric()
        val metric1 = AchievementsRepo.getMetric()
        val metric2 = AchievementsRepo.getMetric()
        dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, metric2, metric, metric1, args)
    }

    /**
     * Returns false for a message that fails either check, and true once it has been acted on. A
     * true result does not mean the purge call succeeded, since errors from that call are only
     * logged.
     */
    private fun processMessage(message: JSONObject, purge: Boolean): Boolean {
        val i = 2 % 2
        val i1 = branchSeed + 87
        branchCounter = i1 % 128
        val i2 = i1 % 2
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(TextUtils.indexOf("", '0', 0, 0) + 13, View.getDefaultSize(0, 0).toChar(), 8 - View.MeasureSpec.getSize(0), tagHolder)
        val logTag = (tagHolder[0] as String).intern()
        val messageHolder = arrayOfNulls<Any>(1)
        decodeString(60 - TextUtils.indexOf("", '0', 0, 0), (2858 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(), 1737 - Process.getGidForName(""), messageHolder)
        Log.d(logTag, (messageHolder[0] as String).intern())

        val keyHolder = arrayOfNulls<Any>(1)
        decodeString(15 - View.getDefaultSize(0, 0), (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(), 1800 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), keyHolder)
        // Here message.toString takes a decoded key and returns a Boolean; false logs an error and
        // rejects the message without reading anything else from it.
        if (!message.has((keyHolder[0] as String).intern())) {
            val errorTagHolder = arrayOfNulls<Any>(1)
            decodeString(TextUtils.indexOf("", "", 0, 0) + 12, View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), 8 - (ViewConfiguration.getTouchSlop() shr 8), errorTagHolder)
            val errorTag = (errorTagHolder[0] as String).intern()
            val errorHolder = arrayOfNulls<Any>(1)
            decodeString(47 - TextUtils.getOffsetBefore("", 0), (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(), 1814 - KeyEvent.getDeadChar(0, 0), errorHolder)
            Log.e(errorTag, (errorHolder[0] as String).intern())
            return false
        }
        val valueKeyHolder = arrayOfNulls<Any>(1)
        decodeString(15 - (ViewConfiguration.getJumpTapTimeout() shr 16), Drawable.resolveOpacity(0, 0).toChar(), Color.argb(0, 0, 0, 0) + 1799, valueKeyHolder)
        // operationId is read from message through diff under a second decoded key.
        val operationId = message.optString((valueKeyHolder[0] as String).intern())
        // Rejects empty values and values that do not match Patterns.WEB_URL. The lowercased form,
        // built with the default locale, is used only for matching, while the log line shows the
        // value as it was read.
        if (StringUtils.isEmpty(operationId) || !Patterns.WEB_URL.matcher(operationId.lowercase(Locale.getDefault())).matches()) {
            val errorTagHolder = arrayOfNulls<Any>(1)
            decodeString(KeyEvent.normalizeMetaState(0) + 12, (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), 8 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0), errorTagHolder)
            val errorTag = (errorTagHolder[0] as String).intern()
            val prefixHolder = arrayOfNulls<Any>(1)
            decodeString(TextUtils.getOffsetBefore("", 0) + 57, (38788 - TextUtils.getOffsetAfter("", 0)).toChar(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1861, prefixHolder)
            val prefix = (prefixHolder[0] as String).intern()
            val suffixHolder = arrayOfNulls<Any>(1)
            decodeString(Drawable.resolveOpacity(0, 0) + 15, ((Process.getThreadPriority(0) + 20) shr 6).toChar(), 1918 - TypedValue.complexToFloat(0).compareTo(0.0f), suffixHolder)
            Log.e(errorTag, prefix + operationId + (suffixHolder[0] as String).intern())
            val i18 = branchSeed + 93
            branchCounter = i18 % 128
            if ((if (i18 % 2 != 0) 0 else 1) != 1) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return false
        }

        // purge chooses between a synchronous dispatch call on the current thread and a coroutine
        // launched on this agent. The method returns true in both cases and does not wait for the
        // coroutine.
        if (purge) {
            val i11 = branchSeed + 73
            branchCounter = i11 % 128
            val i12 = i11 % 2
            try {
                // the returned bytes are not used
                val args = arrayOf<Any?>(this, operationId, null, true)
                val metric1 = AchievementsRepo.getMetric()
                val metric2 = AchievementsRepo.getMetric()
                val metric3 = AchievementsRepo.getMetric()
                dispatch(1089952423, AchievementsRepo.getMetric(), -1089952416, metric3, metric1, metric2, args) as ByteArray?
            } catch (e: Throwable) {
                val errorTagHolder = arrayOfNulls<Any>(1)
                decodeString(13 - ViewConfiguration.getScrollFriction().compareTo(0.0f), TextUtils.getOffsetBefore("", 0).toChar(), 8 - (ViewConfiguration.getPressedStateDuration() shr 16), errorTagHolder)
                val errorTag = (errorTagHolder[0] as String).intern()
                val prefixHolder = arrayOfNulls<Any>(1)
                decodeString(Gravity.getAbsoluteGravity(0, 0) + 42, (Color.green(0) + 55793).toChar(), 1932 - TextUtils.lastIndexOf("", '0', 0, 0), prefixHolder)
                val prefix = (prefixHolder[0] as String).intern()
                val suffixHolder = arrayOfNulls<Any>(1)
                decodeString(14 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), KeyEvent.getModifierMetaStateMask().toByte() + 1976, suffixHolder)
                Log.logThrowable(errorTag, e, prefix + operationId + (suffixHolder[0] as String).intern())
            }
        } else {
            (this as CoroutineScope).launch {
                toRunnable(this@MslAgent).run()
            }
            val i11 = branchCounter + 51
            branchSeed = i11 % 128
            val i12 = i11 % 2
        }
        return true
    }

    /**
     * Assigned only by createMslClient. Reading it before then, as initMsl does at its client
     * check, throws UninitializedPropertyAccessException, which initMslSafely's Throwable branch
     * turns into a Status.
     */

    /**
     * Stays null until createMslClient stores the MslEnvironment here, which it does before trying
     * to create the client, so it is set even when client creation fails.
     */
    private var validator: com.netflix.msl.client.a.ClientCallbacks? = null

    /**
     * Supplies the Throwable-to-Status mapping in initMslSafely, receives error reports in
     * handleError, and is passed into MslEnvironment by createMslClient.
     */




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
        if (!client.isConnected()) {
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
                toRunnable(this@MslAgent).run()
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
        val flag1 = AchievementsRepo.getMetric()
        val flag2 = AchievementsRepo.getMetric()
        val flag3 = AchievementsRepo.getMetric()
        dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, flag3, flag1, flag2, args)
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

            val status = handleMslError(e)
            if (status != null) {

                // Report metric.
                logErrorEvent(status, getAgentName(), e)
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
            DeviceAuthEvents.shared.notifyReady(context)
            return CommonStatus.OK as Status
        } catch (e: Throwable) {
            val status = deviceAuth.value.toStatus(e)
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
            logErrorEvent(status, getAgentName(), e)
            return status
        }

        // With stateCounter at 1, after is 90, so stateMirror becomes 90.
        val after = stateCounter + 89
        stateMirror = after % 128
        val afterParity = after % 2

        // By this time we should be good to proceed.
        DeviceAuthEvents.shared.notifyReady(context)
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
            deviceAuth.value.reportError(ErrorSource.msl, StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE, error)
            return CommonStatus.WIDEVINE_ZERO_SIGNATURE as Status
        }
        deviceAuth.value.reportError(ErrorSource.msl, StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE, error)
        val status = CommonStatus.WIDEVINE_ZERO_SIGNATURE as Status
        throw NullPointerException()
    }

    /** Retry count. */

    /**
     * Read by sendRequest twice per request: once for the header from setIsValid and once for the
     * diff or putMetric call.
     */

    /** Main thread handler. */


    /** Pending task. */
    private val pendingTask: Runnable = Runnable { runPendingTask(this) }

    /**
     * Resolved only when userAgentOf reads value, so the UserAgent is created on the first such
     * read and reused after that.
     */
    private val userAgentLazy: Lazy<UserAgent> = lazy { serviceRegistry.getAgent(UserAgent::class.java)!! }

    /**
     * Checks the response for a retry request. Returns true when a retry
     * was scheduled and false when the response is to be handled directly.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun sendMetric(
        metric: JSONObject,
        retry: Boolean,
    ): Boolean {
        // decodeString writes its result into element 0 of this one-element array; that string is
        // interned and used as the key checked on metric.
        val keyArgs = arrayOfNulls<Any>(1)
        decodeString(
            ((Process.getThreadPriority(0) + 20) shr 6) + 5,
            (AndroidCharacter.getMirror('0').code + 35876).toChar(),
            1299 - TextUtils.indexOf("", '0', 0, 0),
            keyArgs,
        )
        // When this check fails, no retry is scheduled and retryCount is left unchanged, so the
        // caller handles the response directly.
        if (!metric.has((keyArgs[0] as String).intern())) {
            val next = flowCounter + 39
            flowGuard = next % 128
            return false
        }

        // Give up once the retry limit has been exceeded.
        if (++retryCount > MAX_RETRY) {
            // retryCount is incremented before the comparison, so with MAX_RETRY 5, requests 1 to
            // 5 pass and the sixth is the first one refused.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                12 - TextUtils.getOffsetBefore("", 0),
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                TextUtils.indexOf("", '0', 0) + 9,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 52,
                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                1304 - KeyEvent.getModifierMetaStateMask().toByte(),
                messageArgs,
            )
            // Logs the limit and the current count; returning false sends the response down the
            // normal handling path in processResponse.
            Log.warn(tag, (messageArgs[0] as String).intern(), MAX_RETRY, retryCount)
            return false
        }

        // Delay before the retry, sent in seconds and kept in milliseconds.
        val bodyKeyArgs = arrayOfNulls<Any>(1)
        decodeString(
            5 - (ViewConfiguration.getScrollBarSize() shr 8),
            (35972 - AndroidCharacter.getMirror('0').code).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 1300,
            bodyKeyArgs,
        )
        // The object returned by set is the one the delay key is looked up in on the next lines.
        val mslReq = metric.getJSONObject((bodyKeyArgs[0] as String).intern())
        val delayKeyArgs = arrayOfNulls<Any>(1)
        decodeString(
            Gravity.getAbsoluteGravity(0, 0) + 5,
            (34396 - View.MeasureSpec.getMode(0)).toChar(),
            1357 - (ViewConfiguration.getEdgeSlop() shr 16),
            delayKeyArgs,
        )
        // For example, a value of 3 gives 3000 ms, while a missing key gives -1 * 1000 = -1000,
        // which falls through to the immediate branch when retry is false.
        val future = mslReq.optInt((delayKeyArgs[0] as String).intern(), -1) * 1000
        // With retry set, the retry runs synchronously through dispatch and any delay in the
        // response is ignored.
        if (retry) {
            val complexToFloat = TypedValue.complexToFloat(0)
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                11 - KeyEvent.getModifierMetaStateMask().toByte(),
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                8 - (KeyEvent.getMaxKeyCode() shr 16),
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                18 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (33374 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                1362 - ExpandableListView.getPackedPositionType(0L),
                messageArgs,
            )
            Log.debug(tag, (messageArgs[0] as String).intern())
            // The agent and true are passed; runPendingTask builds the same dispatch call with
            // false.
            val dispatchArgs = arrayOf<Any?>(this, true)
            val seed0 = AchievementsRepo.getMetric()
            val seed1 = AchievementsRepo.getMetric()
            val seed2 = AchievementsRepo.getMetric()
            dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, seed2, seed0, seed1, dispatchArgs)
            val next = flowCounter + 41
            flowGuard = next % 128
        } else if (future > 0) {
            // A positive delay schedules the pending task on this agent's coroutine scope, and
            // sendMetric returns true without waiting for it.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                Color.red(0) + 12,
                View.resolveSize(0, 0).toChar(),
                TextUtils.getTrimmedLength("") + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                28 - KeyEvent.getDeadChar(0, 0),
                (22483 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).toChar(),
                1378 - MotionEvent.axisFromString(""),
                messageArgs,
            )
            // The logged value is the delay in milliseconds after the conversion above.
            Log.debug(tag, (messageArgs[0] as String).intern(), future)
            (this@MslAgent as CoroutineScope).launch {
                delay(future.toLong())
                runPendingTask(this@MslAgent)
            }
        } else {
            // A zero or negative delay, including a missing key, logs a warning and launches the
            // pending task with no delay.
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                13 - java.lang.Long.signum(SystemClock.uptimeMillis()),
                Color.blue(0).toChar(),
                8 - Drawable.resolveOpacity(0, 0),
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 30,
                ExpandableListView.getPackedPositionType(0L).toChar(),
                View.MeasureSpec.getSize(0) + 1407,
                messageArgs,
            )
            Log.warn(tag, (messageArgs[0] as String).intern())
            (this@MslAgent as CoroutineScope).launch {
                runPendingTask(this@MslAgent)
            }
        }
        // True from any of the three retry branches tells processResponse not to handle this
        // response further.
        return true
    }

    /**
     * Handles the response of a request, or passes it on when no retry was
     * scheduled for it.
     */
    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun processResponse(
        metric: JSONObject,
        timeout: Long,
        retry: Boolean,
    ) {
        val next = flowCounter + 51
        flowGuard = next % 128
        // When a retry was scheduled, only a warning is logged, and neither dispatch nor intercept
        // runs for this response.
        if (sendMetric(metric, retry)) {
            val after = flowGuard + 53
            flowCounter = after % 128
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 11,
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val messageArgs = arrayOfNulls<Any>(1)
            decodeString(
                37 - java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                (View.MeasureSpec.getMode(0) + 10549).toChar(),
                1014 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                messageArgs,
            )
            Log.warn(tag, (messageArgs[0] as String).intern())
            return
        }
        // Otherwise the agent, response and retry flag go through dispatch, and then intercept
        // receives the response together with the elapsed time measured in sendRequest.
        val dispatchArgs = arrayOf<Any?>(this, metric, retry)
        val seed0 = AchievementsRepo.getMetric()
        val seed1 = AchievementsRepo.getMetric()
        val seed2 = AchievementsRepo.getMetric()
        dispatch(-2109896572, AchievementsRepo.getMetric(), 2109896575, seed2, seed0, seed1, dispatchArgs)
        updateServerTime(metric, timeout)
    }

    /**
     * The helpers below take an agent as their first argument, or in an argument array, and share
     * the two counters across all agents.
     */


    /**
     * The MSL tokens of the last known user, with which that user can be authenticated again; null
     * when the client holds no user ID token for that user.
     */
    fun reauthorizationData(): RenewUserAuthenticationData? {
        val userId = userAgentLazy.value.let { it.getMSLUserCredentialRegistry(it.currentProfileGuid ?: return null) }?.getUserId() ?: return null
        val userIdToken = mslClient.getUser(userId) ?: return null
        return RenewUserAuthenticationData(userId, mslClient.getTokenStore().getMasterToken(), userIdToken)
    }

    companion object {
        /**
         * Counters shared by every MslAgent instance. Each update takes a running sum modulo 128,
         * so both stay within 0 to 127.
         */
        private var branchCounter = 1
        private var branchIndex = 0

        /**
         * Looks up an agent from this agent's provider under a decoded name and casts it to
         * UserAgent. A result of another type, or null, makes the cast throw instead of returning.
         */
        @JvmStatic
        private fun getUserAgent(agent: MslAgent): UserAgent {
            val i = 2 % 2
            val next = branchIndex + 19
            branchCounter = next % 128
            val parity = next % 2
            val agentProvider = agent.serviceRegistry
            val nameLength = TextUtils.lastIndexOf("", '0') + 10
            val nameKey = (52061 - KeyEvent.normalizeMetaState(0)).toChar()
            val nameOffset = KeyEvent.keyCodeFromString("") + 2540
            val nameText = arrayOfNulls<Any>(1)
            decodeString(nameLength, nameKey, nameOffset, nameText)
            val found = agentProvider.getAgentByName((nameText[0] as String).intern())
            val userAgent = found as UserAgent
            val nextCheck = branchIndex + 111
            branchCounter = nextCheck % 128
            if (nextCheck % 2 == 0) {
                throw NullPointerException()
            }
            return userAgent
        }

        /**
         * Array-in, object-out helper whose args[0] must be the MslAgent. It reports the
         * blacklisted device as a fatal MSL error and returns CommonStatus.DEVICE_BLACKLISTED as
         * Any?, which resolveErrorStatus casts back to Status.
         */
        /**
         * A response that asks for no retry ends the run of retries: args[0] is the agent, and
         * its retry count starts again from zero.
         */
        @JvmStatic
        private fun handleResponse(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            agent.retryCount = 0
            return null
        }

        @JvmStatic
        private fun handleBlacklistedDevice(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val i = 2 % 2
            val next = branchIndex + 81
            branchCounter = next % 128
            val parity = next % 2
            agent.errorReporter.reportError(ErrorSource.msl,
                    StatusCode.MSL_BLACKLISTED_DEVICE_FATAL, null)
            val status: Status = CommonStatus.DEVICE_BLACKLISTED
            val nextCheck = branchIndex + 21
            branchCounter = nextCheck % 128
            if (nextCheck % 2 == 0) {
                throw NullPointerException()
            }
            return status
        }

        /**
         * Reads the agent and allowRetry from args[0] and args[1]. It then sends a request with no
         * target and no payload, using the same dispatch arguments as sendRequest.
         */
        @JvmStatic
        private fun sendEmptyRequest(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val allowRetry = args[1] as Boolean
            val i = 2 % 2
            val next = branchIndex + 125
            branchCounter = next % 128
            if (next % 2 != 0) {
                // The flag read from args[1] is forwarded unchanged as the request's allowRetry
                // element.
                val requestArgs = arrayOf<Any?>(agent, null, null, allowRetry)
                val seed1 = AchievementsRepo.getMetric()
                val seed2 = AchievementsRepo.getMetric()
                val seed3 = AchievementsRepo.getMetric()
                val response = dispatch(1089952423, AchievementsRepo.getMetric(), -1089952416, seed3,
                        seed1, seed2, requestArgs) as ByteArray?
                val nextCheck = branchIndex + 55
                branchCounter = nextCheck % 128
                val parity = nextCheck % 2
                // On this path the method returns null, whatever bytes come back from the request.
                return null
            }
            val requestArgs = arrayOf<Any?>(agent, null, null, allowRetry)
            val seed1 = AchievementsRepo.getMetric()
            val seed2 = AchievementsRepo.getMetric()
            val seed3 = AchievementsRepo.getMetric()
            val response = dispatch(1089952423, AchievementsRepo.getMetric(), -1089952416, seed3, seed1,
                    seed2, requestArgs) as ByteArray?
            throw NullPointerException()
        }

        // Control-flow counters updated throughout the class
        private var flowIndex = 1
        /**
         * Kept in the companion object, so every MslAgent instance reads and writes the same two
         * counters, and each value stays between 0 and 127 because of the modulo 128.
         */
        private var flowState = 0

        /**
         * Builds a new BackoffConfig from fixed constants on every call, so callers never share
         * one config instance.
         */
        private fun createBackoffConfig(): BackoffConfig {
            return BackoffConfig(1000, 0.5, 2.0, 60000, 900000)
        }

        // Counters driving the opaque branch checks of this class.
        private var decodeCounter: Int = 0
        private var decodeToggle: Int = 1
        private var branchToggle: Int = 1
        private var guardCounter: Int = 1
        /**
         * Source table for decodeString, read at offset + position. It must be filled before the
         * first decode, since the !! throws NullPointerException while it is null.
         */
        private var encodedChars: CharArray? = null
        /**
         * Key passed to the per-character combining helper for every decoded string; changing it
         * changes every decoded tag and message.
         */
        private var decodeKey: Long = 0
        private var guardState: Int = 0

        // Decodes a string from encodedChars through reflectively resolved helpers and stores it in out[0].
        private fun decodeString(length: Int, salt: Char, offset: Int, out: Array<Any?>) {
            val counter = 2 % 2
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            val next = decodeCounter + 83
            decodeToggle = next % 128
            val parity = next % 2
            // Nothing in this loop changes state.index except the reflective call at the end, so
            // the loop ends only if that helper advances the index.
            while (state.index < length) {
                val step = decodeToggle + 123
                decodeCounter = step % 128
                val stepParity = step % 2
                val position = state.index
                val encoded = encodedChars!![offset + position]
                val mapped: Long = try {
                    val args = arrayOf<Any?>(encoded.code)
                    // Resolved Methods are cached in MethodCache under a fixed key, so resolve
                    // runs only when lookup finds nothing.
                    var method: Any? = MethodCache.lookup(1772997744)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = MethodCache.resolve(
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                            57 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), 121 - View.resolveSize(0, 0),
                            1538874869, false, "C", arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause lets the helper's own exception reach the caller.
                    throw e.cause ?: e
                }
                val index = position.toLong()
                val globalKey = decodeKey
                // Mixes the mapped value with the char's position, the shared decodeKey and the
                // salt, so the same encoded char decodes differently at different positions.
                val decoded: Long = try {
                    val args = arrayOf<Any?>(mapped, index, globalKey, salt.code)
                    var method: Any? = MethodCache.lookup(1728223476)
                    if (method == null) {
                        method = MethodCache.resolve(
                            KeyEvent.keyCodeFromString("").toChar(),
                            57 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            KeyEvent.getModifierMetaStateMask().toByte() + 122, 1427507569, false, "A",
                            arrayOf<Class<*>?>(
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Results are kept as Long until the second pass narrows them with
                // toInt().toChar(), which keeps only the low 16 bits.
                values[position] = decoded
                try {
                    // The same DecodeState object is passed as both arguments; this call is what
                    // moves state.index forward.
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.lookup(-1445822548)
                    if (method == null) {
                        val mirrored = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val base = 57 - (android.os.Process.myPid() shr 22)
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.resolve(
                            mirrored, base,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 121, -1681461719, false, "z",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The index is reset so the second pass walks the same positions from zero, again
            // relying on the helper to advance it.
            state.index = 0
            while (state.index < length) {
                chars[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.lookup(-1445822548)
                    if (method == null) {
                        method = MethodCache.resolve(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 57, 121 - Color.alpha(0),
                            -1681461719, false, "z", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Decodes a tag and a message, logs them at debug level and always returns true. When the
         * maximum volume is positive the tag length is 13 - 1 = 12. The message length is 0 + 30 =
         * 30, since PointF.length(0, 0) is zero. The message offset is -1 + 1990 = 1989, because
         * lastIndexOf on an empty string finds nothing.
         */
        private fun logAndAccept(): Boolean {
            val counter = 2 % 2
            val next = branchCounter + 5
            branchToggle = next % 128
            val parity = next % 2
            val maxVolume = AudioTrack.getMaxVolume()
            val tagLength = 13 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val elapsed = SystemClock.elapsedRealtime()
            val tagSalt = ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar()
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val tagOffset = (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 7
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagSalt, tagOffset, tagOut)
            val tag = (tagOut[0] as String).intern()
            val length = PointF.length(0.0f, 0.0f)
            val messageLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 30
            val messageSalt = ExpandableListView.getPackedPositionType(0L).toChar()
            val messageOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1990
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageSalt, messageOffset, messageOut)
            Log.debug(tag, (messageOut[0] as String).intern())
            val next2 = branchToggle + 39
            branchCounter = next2 % 128
            val parity2 = next2 % 2
            return true
        }

        /**
         * Fetches the LoggingAgent straight from the agent's registry instead of using the
         * loggingMetrics Lazy, so it returns whatever is registered at call time.
         */
        private fun lookupLoggingAgent(agent: MslAgent): LoggingAgent {
            val counter = 2 % 2
            val next = branchCounter + 3
            branchToggle = next % 128
            val parity = next % 2
            val loggingAgent = agent.serviceRegistry.getAgent(LoggingAgent::class.java)
            val next2 = branchToggle + 85
            branchCounter = next2 % 128
            val parity2 = next2 % 2
            return loggingAgent!!
        }

        // Routes to a static accessor selected by mixing the given keys.
        @JvmStatic
        fun dispatch(k0: Int, k1: Int, k2: Int, k3: Int, k4: Int, k5: Int, args: Array<Any?>): Any? {
            // Builds three bitwise masks from k0, k2 and k4. Together with a linear and a
            // quadratic term over all six keys, they produce the selector value below.
            val notK2 = k2.inv()
            val k2WithoutK4 = (notK2 or k4).inv()
            val notK0 = k0.inv()
            val notK4 = k4.inv()
            val notK4OrK2 = notK4 or k2
            val firstMask = (notK0 or k2).inv() or k2WithoutK4 or notK4OrK2.inv()
            val notK2OrK0 = notK2 or k0
            val secondMask = k2WithoutK4 or notK2OrK0.inv()
            val thirdMask = (k4 or notK2OrK0).inv() or (notK2 or notK0 or notK4).inv() or (notK4OrK2 or k0).inv()
            // Int multiplication and addition wrap on overflow, so these sums and the squares
            // below are in effect taken modulo 2^32 and never throw.
            val linear = k2 + k0 + k5 + -1254723898 * k3 + -1667789834 * k1
            val linearSquared = linear * linear
            val quadratic = k2 * -402395399 - 1316031342 + k0 * -402392591 + firstMask * -936 + secondMask * 1872 +
                thirdMask * 936 + k5 * -402393527 + k3 * -1219896714 + k1 * -610841306 + linearSquared * -825819136
            // Selector values 1 to 7 map to named helpers. Any other value falls to
            // trampolineAssign, so an unexpected key combination still returns a result instead of
            // failing.
            val result: Any?
            when (-534547663 * k2 + 1379663872 + -481802647 * k0 + -17581672 * firstMask + 35163344 * secondMask +
                17581672 * thirdMask + -499384320 * k5 + -1033371648 * k3 + -106430464 * k1 +
                1552875520 * linearSquared + quadratic * quadratic * -1063190528) {
                1 -> result = createMslClient(args)
                2 -> result = deviceAuthOf(args)
                3 -> result = handleResponse(args)
                4 -> result = userAgentOf(args)
                5 -> result = sendEmptyRequest(args)
                6 -> result = pendingTaskOf(args)
                7 -> result = sendRequest(args)
                else -> result = handleBlacklistedDevice(args)
            }
            return result
        }

        /**
         * args[0] must be an MslAgent or the cast throws ClassCastException. The method returns
         * that agent's DeviceAuthManager, creating it on first access.
         */
        private fun deviceAuthOf(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val counter = 2 % 2
            val next = branchCounter + 115
            branchToggle = next % 128
            val parity = next % 2
            val value = agent.deviceAuth.value
            val next2 = branchToggle + 81
            branchCounter = next2 % 128
            if (next2 % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        // counters updated by the branch bookkeeping of the members
        private var branchSeed: Int = 1
        /**
         * Each bookkeeping step adds a constant to one counter and stores the sum modulo 128 in
         * the other, so values stay within 0..127 while the sums are non-negative. For example,
         * processMessage turns a branchSeed of 1 into a branchCounter of 88. These are companion
         * fields, shared by all instances without synchronization.
         */

        @JvmStatic
        private fun getGraphqlMetrics(metric: MslAgent): DataRequestSender {
            val i = 2 % 2
            val i1 = branchSeed + 103
            branchCounter = i1 % 128
            val i2 = i1 % 2
            val registry: AgentRepository = metric.serviceRegistry
            val metrics: DataRequestSender
            if (i2 != 0) {
                val agent: Agent? = registry.getAgent(DataRequestSender::class.java)
                metrics = agent as DataRequestSender
                val i3 = 63 / 0
            } else {
                val agent: Agent? = registry.getAgent(DataRequestSender::class.java)
                metrics = agent as DataRequestSender
            }
            return metrics
        }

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
            val flag1 = AchievementsRepo.getMetric()
            val flag2 = AchievementsRepo.getMetric()
            val flag3 = AchievementsRepo.getMetric()
            // The dispatch result is cast to DeviceAuthConfig and becomes the input to MslConfig
            // on the next line.
            val deviceAuthConfig = dispatch(-1604182589, AchievementsRepo.getMetric(), 1604182591, flag3, flag1, flag2,
                configArgs) as DeviceAuthAgent
            val config = MslPlatformAdapter(deviceAuthConfig) as com.netflix.msl.client.a.ClientContext
            val userAgentArgs = arrayOf<Any?>(agent)
            val context = agent.context
            val flag4 = AchievementsRepo.getMetric()
            val flag5 = AchievementsRepo.getMetric()
            val flag6 = AchievementsRepo.getMetric()
            // The UserAgent obtained here is one of the five parts passed to MslEnvironment,
            // together with the context, service config, device auth and app info.
            val userAgent = dispatch(957231643, AchievementsRepo.getMetric(), -957231639, flag6, flag4, flag5,
                userAgentArgs) as UserAgent
            val serviceConfig = com.netflix.mediaclient.service.config.ServiceConfig(context)
            val deviceAuth = agent.deviceAuth.value
            val appInfo = agent.serviceRegistry.getAppLifecycleState()
            val clientContext = MslClientServiceProvider(context, userAgent, serviceConfig, deviceAuth,
                appInfo) as com.netflix.msl.client.a.ClientCallbacks
            agent.validator = clientContext
            // Client creation takes both the config and the environment. The specific ESN
            // migration catch must stay ahead of the Throwable catch, or the Throwable catch would
            // absorb it.
            val metrics = try {
                ClientFactory.createClient(config, clientContext)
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
                agent.logErrorEvent(status, agent.getAgentName(), e)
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
                agent.logErrorEvent(status, agent.getAgentName(), e)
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
            val flag1 = AchievementsRepo.getMetric()
            val flag2 = AchievementsRepo.getMetric()
            val flag3 = AchievementsRepo.getMetric()
            return dispatch(1353490350, AchievementsRepo.getMetric(), -1353490344, flag3, flag1, flag2, args) as Runnable
        }

        // Maximum number of retries.
        private const val MAX_RETRY = 5

        // Control-flow counters; the parity of their sums selects the branches taken.
        private var flowGuard = 1
        /**
         * Both counters stay in 0..127 because every update is taken modulo 128.
         */
        private var flowCounter = 0

        /**
         * Sends a request through the MSL client and returns the encoded
         * response. Arguments: agent, destination, payload, retry flag.
         */
        @JvmStatic
        @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
        private fun sendRequest(args: Array<Any?>): Any? {
            // Arguments are cast by position, so a wrong type or a short array throws before any
            // request is made.
            val agent = args[0] as MslAgent
            val destination = args[1] as String?
            val payload = args[2] as ByteArray?
            val retry = args[3] as Boolean
            val tagArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 11,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                Color.blue(0) + 8,
                tagArgs,
            )
            val tag = (tagArgs[0] as String).intern()
            val startArgs = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getScrollBarSize() shr 8) + 23,
                (8859 - TextUtils.getTrimmedLength("")).toChar(),
                java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 868,
                startArgs,
            )
            Log.debug(tag, (startArgs[0] as String).intern())
            // The check only advances the counter; mslClient is read on the next line in either
            // case.
            if (!agent::mslClient.isInitialized) {
                val next = flowCounter + 89
                flowGuard = next % 128
            }
            // The header is asserted non-null, so a null from setIsValid throws
            // NullPointerException before any network call.
            val header = agent.mslClient.createJson()!!
            val builder = StringBuilder(78)
            val prefixArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 34,
                (TextUtils.lastIndexOf("", '0', 0) + 13327).toChar(),
                KeyEvent.keyCodeFromString("") + 892,
                prefixArgs,
            )
            val builder1 = builder.append((prefixArgs[0] as String).intern()).append(destination)
            val separatorArgs = arrayOfNulls<Any>(1)
            decodeString(
                11 - View.combineMeasuredStates(0, 0),
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                927 - TextUtils.getOffsetBefore("", 0),
                separatorArgs,
            )
            Log.debug(tag, builder1.append((separatorArgs[0] as String).intern()).append(header).toString())
            // The timing covers only the client call, so the elapsed value excludes logging and
            // encoding.
            val start = Clock.now()
            val response: JSONObject
            // A non-empty destination goes to diff; an empty one goes to putMetric with only the
            // header.
            if (!StringUtils.isEmpty(destination)) {
                response = agent.mslClient.wrapJson(destination!!, header, emptyList())!!
            } else {
                val next = flowGuard + 37
                flowCounter = next % 128
                if (next % 2 != 0) {
                    // Throws ArithmeticException.
                    53 / 0
                }
                response = agent.mslClient.wrapMessage(header, emptyList())!!
            }
            // Passed on to processResponse as its timeout argument and from there to intercept.
            val elapsed = Clock.now() - start
            val builder2 = StringBuilder(47)
            val durationArgs = arrayOfNulls<Any>(1)
            decodeString(
                java.lang.Long.signum(SystemClock.elapsedRealtime()) + 23,
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 938,
                durationArgs,
            )
            val builder3 = builder2.append((durationArgs[0] as String).intern()).append(elapsed)
            val unitArgs = arrayOfNulls<Any>(1)
            decodeString(
                3 - Color.blue(0),
                (26707 - java.lang.Long.signum(SystemClock.elapsedRealtimeNanos())).toChar(),
                View.resolveSizeAndState(0, 0, 0) + 962,
                unitArgs,
            )
            Log.debug(tag, builder3.append((unitArgs[0] as String).intern()).toString())
            val builder4 = StringBuilder(65)
            val responseArgs = arrayOfNulls<Any>(1)
            decodeString(
                49 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                TextUtils.indexOf("", "", 0) + 965,
                responseArgs,
            )
            Log.verbose(tag, builder4.append((responseArgs[0] as String).intern()).append(response).toString())
            // The response is encoded before processResponse runs; if processResponse throws, the
            // exception propagates and these bytes are not returned.
            val bytes = response.toString().toByteArray(Charsets.UTF_8)
            agent.processResponse(response, elapsed, retry)
            return bytes
        }

        @JvmStatic
        private fun pendingTaskOf(args: Array<Any?>): Any? {
            // Returns the agent's pendingTask only when the new counter sum is odd. For example,
            // flowCounter 0 gives 101, which is odd, so the task is returned; flowCounter 27 gives
            // 128, which is even, so NullPointerException is thrown.
            val agent = args[0] as MslAgent
            val next = flowCounter + 101
            flowGuard = next % 128
            val parity = next % 2
            val task = agent.pendingTask
            if (parity == 0) {
                throw NullPointerException()
            }
            return task
        }

        @JvmStatic
        private fun userAgentOf(args: Array<Any?>): Any? {
            // The lazy is resolved before the parity check, so the UserAgent is created even on a
            // call that then throws. For example, flowGuard 1 gives 84, which is even, so the
            // value is returned.
            val agent = args[0] as MslAgent
            val next = flowGuard + 83
            flowCounter = next % 128
            val parity = next % 2
            val userAgent = agent.userAgentLazy.value
            if (parity != 0) {
                // Throws ArithmeticException.
                90 / 0
            }
            val after = flowCounter + 17
            flowGuard = after % 128
            return userAgent
        }

        @JvmStatic
        private fun runPendingTask(agent: MslAgent) {
            val next = flowGuard + 23
            flowCounter = next % 128
            try {
                val dispatchArgs = arrayOf<Any?>(agent, false)
                val seed0 = AchievementsRepo.getMetric()
                val seed1 = AchievementsRepo.getMetric()
                val seed2 = AchievementsRepo.getMetric()
                dispatch(1583622946, AchievementsRepo.getMetric(), -1583622941, seed2, seed0, seed1, dispatchArgs)
            } catch (e: Throwable) {
                val tagArgs = arrayOfNulls<Any>(1)
                decodeString(
                    (KeyEvent.getMaxKeyCode() shr 16) + 12,
                    View.combineMeasuredStates(0, 0).toChar(),
                    java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 7,
                    tagArgs,
                )
                val tag = (tagArgs[0] as String).intern()
                val messageArgs = arrayOfNulls<Any>(1)
                decodeString(
                    40 - Color.argb(0, 0, 0, 0),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 2500,
                    messageArgs,
                )
                Log.error(tag, e, (messageArgs[0] as String).intern())
                return
            }
            // This runs only after a successful dispatch. An odd sum throws NullPointerException
            // outside the try, so it is not caught here; for example, flowGuard 1 gives 16, which
            // is even, so the method returns normally.
            val after = flowGuard + 15
            flowCounter = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Counters that only steer the inserted control-flow branches

        /**
         * Reads an encoded value from a nested object of [json] and decodes it.
         *
         * @return the decoded bytes, or null if the value is absent, flagged or cannot be decoded.
         */
        private fun extractEncodedBytes(json: JSONObject): ByteArray? {
            val remainder = 2 % 2
            // flowState comes from flowCounter + 55 and the branch from its parity; with
            // flowCounter at 1 the sum is 56, flowState becomes 56 and branch 0 selects the else
            // path.
            val counterSum = flowCounter + 55
            flowState = counterSum % 128
            val branch = counterSum % 2
            var bytes: ByteArray? = null
            // Both paths only check that one top-level key exists and return null when it is
            // absent, so json.set below is reached only when the key is present. With a measure
            // spec of 0, resolveSize returns the requested size, so 19 shr 1 and 0 + 9 both give a
            // length of 9.
            if (branch != 0) {
                val length = 19 shr View.resolveSize(1, 0)
                val key = KeyEvent.keyCodeFromString("").toChar()
                val offset = 7295 % TextUtils.indexOf("", '-', 1)
                val out = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, out)
                // The cast reads the string that decodeString put in slot 0; this method has no
                // guard here, so anything it throws leaves the method.
                if (!json.has((out[0] as String).intern())) {
                    return null
                }
            } else {
                val length = View.resolveSize(0, 0) + 9
                val key = KeyEvent.keyCodeFromString("").toChar()
                val offset = TextUtils.indexOf("", '0', 0) + 1051
                val out = arrayOfNulls<Any>(1)
                decodeString(length, key, offset, out)
                if (!json.has((out[0] as String).intern())) {
                    return null
                }
            }
            // Each argument is built from a sign comparison that yields -1, 0 or 1 plus a
            // constant; a positive timeout, for example, gives a length of 1 + 8 = 9.
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val objectLength = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 8
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val objectKey = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
            val objectOffset = ExpandableListView.getPackedPositionGroup(0L) + 1050
            val objectOut = arrayOfNulls<Any>(1)
            decodeString(objectLength, objectKey, objectOffset, objectOut)
            // The object returned by json.set is the one all later lookups use.
            val nested = json.getJSONObject((objectOut[0] as String).intern())
            val flagLength = Gravity.getAbsoluteGravity(0, 0) + 5
            val flagKey = Gravity.getAbsoluteGravity(0, 0).toChar()
            val flagOffset = 1059 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val flagOut = arrayOfNulls<Any>(1)
            decodeString(flagLength, flagKey, flagOffset, flagOut)
            // When the flag key is present, the nested object carries a code instead of a usable
            // value: the code is logged and null is returned without the value ever being read.
            if (nested.has((flagOut[0] as String).intern())) {
                val pointLength = PointF.length(0.0f, 0.0f)
                val codeLength = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 5
                val codeKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val codeOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1059
                val logArgs = arrayOfNulls<Any>(1)
                val codeOut = arrayOfNulls<Any>(1)
                decodeString(codeLength, codeKey, codeOffset, codeOut)
                // The code falls back to 0 when its key is missing or not numeric, so the log line
                // always gets an integer.
                val code = nested.optInt((codeOut[0] as String).intern(), 0)
                val tagLength = 12 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val firstNanos = SystemClock.elapsedRealtimeNanos()
                val tagKey = (1 - (if (firstNanos < 0L) -1 else if (firstNanos == 0L) 0 else 1)).toChar()
                val secondNanos = SystemClock.elapsedRealtimeNanos()
                val tagOffset = (if (secondNanos < 0L) -1 else if (secondNanos == 0L) 0 else 1) + 7
                val tagOut = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagKey, tagOffset, tagOut)
                val tag = (tagOut[0] as String).intern()
                val thirdNanos = SystemClock.elapsedRealtimeNanos()
                val messageLength = 57 - (if (thirdNanos < 0L) -1 else if (thirdNanos == 0L) 0 else 1)
                val complexValue = TypedValue.complexToFloat(0)
                val messageKey = (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar()
                val messageOffset = TextUtils.indexOf("", "", 0, 0) + 1064
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageKey, messageOffset, messageOut)
                val message = (messageOut[0] as String).intern()
                // The code goes into slot 0 and is passed as varargs, so the message format
                // receives exactly one argument.
                logArgs[0] = code
                Log.logFormat(tag, message, *logArgs)
                return null
            }
            val valueLength = ExpandableListView.getPackedPositionChild(0L) + 8
            val valueKey = TextUtils.indexOf("", "", 0).toChar()
            val valueOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1120
            val valueOut = arrayOfNulls<Any>(1)
            decodeString(valueLength, valueKey, valueOffset, valueOut)
            // The null fallback makes a missing key take the early return below rather than
            // yielding an empty string.
            val encoded: String? = nested.optString((valueOut[0] as String).intern(), null)
            if (encoded == null) {
                // This path updates flowState but leaves flowCounter unchanged, so the next call
                // starts from the same counter.
                val missingSum = flowCounter + 63
                flowState = missingSum % 128
                val missingBranch = missingSum % 2
                val missingNanos = SystemClock.elapsedRealtimeNanos()
                val missingTagLength = 13 - (if (missingNanos < 0L) -1 else if (missingNanos == 0L) 0 else 1)
                val missingTagKey = Color.red(0).toChar()
                val missingTagOffset = 8 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val missingTagOut = arrayOfNulls<Any>(1)
                decodeString(missingTagLength, missingTagKey, missingTagOffset, missingTagOut)
                val missingTag = (missingTagOut[0] as String).intern()
                val missingMessageLength = 85 - View.MeasureSpec.getMode(0)
                val missingMessageKey = (android.os.Process.myPid() shr 22).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val missingMessageOffset = 1127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val missingMessageOut = arrayOfNulls<Any>(1)
                decodeString(missingMessageLength, missingMessageKey, missingMessageOffset, missingMessageOut)
                Log.logMessage(missingTag, (missingMessageOut[0] as String).intern())
                return null
            }
            // Before decoding, the raw encoded text is logged together with its tag and message.
            val decodeTagLength = View.resolveSizeAndState(0, 0, 0) + 12
            val decodeTagKey = Drawable.resolveOpacity(0, 0).toChar()
            val uptime = SystemClock.uptimeMillis()
            val decodeTagOffset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 7
            val decodeTagOut = arrayOfNulls<Any>(1)
            decodeString(decodeTagLength, decodeTagKey, decodeTagOffset, decodeTagOut)
            val decodeTag = (decodeTagOut[0] as String).intern()
            val decodeMessageLength = TextUtils.indexOf("", "", 0) + 46
            val decodeMessageKey = (AndroidCharacter.getMirror('0').code + 17242).toChar()
            val decodeMessageOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1212
            val decodeMessageOut = arrayOfNulls<Any>(1)
            decodeString(decodeMessageLength, decodeMessageKey, decodeMessageOffset, decodeMessageOut)
            Log.logWithValue(decodeTag, (decodeMessageOut[0] as String).intern(), encoded)
            // Any Throwable from decode is caught, Errors included; bytes is still null at that
            // point, so the catch block logs the throwable and returns null.
            try {
                bytes = EncodingUtils.decode(encoded)
            } catch (e: Throwable) {
                val errorNanos = SystemClock.elapsedRealtimeNanos()
                val errorTagLength = 13 - (if (errorNanos < 0L) -1 else if (errorNanos == 0L) 0 else 1)
                val errorTagKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                val errorTagOffset = 7 - TextUtils.indexOf("", '0', 0)
                val errorTagOut = arrayOfNulls<Any>(1)
                decodeString(errorTagLength, errorTagKey, errorTagOffset, errorTagOut)
                val errorTag = (errorTagOut[0] as String).intern()
                val errorComplex = TypedValue.complexToFloat(0)
                val errorMessageLength = (if (errorComplex > 0.0f) 1 else if (errorComplex == 0.0f) 0 else -1) + 42
                val maxVolume = AudioTrack.getMaxVolume()
                val errorMessageKey = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 55816).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val errorMessageOffset = 1258 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val errorMessageOut = arrayOfNulls<Any>(1)
                decodeString(errorMessageLength, errorMessageKey, errorMessageOffset, errorMessageOut)
                Log.logThrowable(errorTag, e, (errorMessageOut[0] as String).intern())
                return bytes
            }
            // Only the success path writes flowCounter back; starting from flowState 56 the sum is
            // 141, so flowCounter becomes 13 for the next call.
            val exitSum = flowState + 85
            flowCounter = exitSum % 128
            val exitBranch = exitSum % 2
            // bytes now holds what EncodingUtils.decode returned for the encoded value.
            return bytes
        }

    }
}
